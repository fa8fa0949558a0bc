/*
 * Builds a runtime permission request from permission names and group names, expanding each group
 * into its member permissions. request() checks what is already granted. When everything is
 * granted, the callback runs at once. Otherwise the instance is parked in the static sInstance and
 * a PermissionActivity is started from the application context. That activity can first show the
 * rationale listener, then asks the system, recomputes granted, denied and denied-forever from the
 * result, and reports to the FullCallback. Only one pending request can be held at a time, because
 * starting a new one overwrites sInstance.
 */
package com.zalnonix.love.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.zalnonix.love.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请：权限组（如 android.permission-group.LOCATION）展开为其中的权限，
 * 未授权时由透明的 PermissionActivity 发起申请（需在清单中注册）
 */
public class PermissionUtils {

    /**
     * This holds the request between request() and PermissionActivity. It is cleared when the
     * result arrives, so a stale request is not handled twice.
     */
    private static PermissionUtils sInstance;

    /**
     * The expanded permissions, without duplicates, in first-seen order.
     */
    private final List<String> mPermissions = new ArrayList<>();
    private OnRationaleListener mOnRationaleListener;
    private FullCallback mFullCallback;

    /**
     * These lists are refilled by getPermissionsStatus on every check and handed to the callback
     * as they are.
     */
    private final List<String> mPermissionsGranted = new ArrayList<>();
    private final List<String> mPermissionsDenied = new ArrayList<>();
    private final List<String> mPermissionsDeniedForever = new ArrayList<>();

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /**
     * Duplicates from overlapping arguments are dropped. For example, the LOCATION group plus
     * ACCESS_FINE_LOCATION gives two entries, FINE and COARSE, not three.
     */
    private PermissionUtils(String... permissions) {
        for (String permission : permissions) {
            for (String p : getPermissions(permission)) {
                if (!mPermissions.contains(p)) {
                    mPermissions.add(p);
                }
            }
        }
    }

    /**
     * Only the camera, storage and location groups are expanded here. Any other string passes
     * through unchanged as one permission.
     */
    private static List<String> getPermissions(String permission) {
        switch (permission) {
            case "android.permission-group.CAMERA":
                return Arrays.asList("android.permission.CAMERA");
            case "android.permission-group.STORAGE":
                return Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            case "android.permission-group.LOCATION":
                return Arrays.asList("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            default:
                return Arrays.asList(permission);
        }
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        mOnRationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mFullCallback = callback;
        return this;
    }

    /**
     * The first check passes a null activity, so the denied-forever list stays empty until the
     * system has answered.
     */
    public void request() {
        getPermissionsStatus(null);
        if (mPermissionsDenied.isEmpty()) {
            requestCallback();
            return;
        }
        // This must be set before the activity starts, because the activity's onCreate reads it.
        sInstance = this;
        Intent intent = new Intent(MyApplication.getInstance, PermissionActivity.class);
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance.startActivity(intent);
    }

    private void getPermissionsStatus(Activity activity) {
        mPermissionsGranted.clear();
        mPermissionsDenied.clear();
        mPermissionsDeniedForever.clear();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(MyApplication.getInstance, permission) == PackageManager.PERMISSION_GRANTED) {
                mPermissionsGranted.add(permission);
            } else {
                mPermissionsDenied.add(permission);
                // This runs only after the system's answer. At that point, a denied permission
                // with no rationale to show was refused with "don't ask again", so it counts as
                // denied forever.
                if (activity != null && !activity.shouldShowRequestPermissionRationale(permission)) {
                    mPermissionsDeniedForever.add(permission);
                }
            }
        }
    }

    /**
     * 全部授权时 onGranted，否则 onDenied
     */
    private void requestCallback() {
        // With no callback set, the outcome is discarded.
        if (mFullCallback == null) {
            return;
        }
        if (mPermissionsDenied.isEmpty()) {
            mFullCallback.onGranted(mPermissionsGranted);
        } else {
            mFullCallback.onDenied(mPermissionsDeniedForever, mPermissionsDenied);
        }
    }

    /**
     * Returns true when the listener was shown a rationale. The listener then decides, through
     * again(), whether to ask the system. When this returns false, the caller asks right away.
     */
    private boolean rationale(final Activity activity) {
        if (mOnRationaleListener == null) {
            return false;
        }
        for (String permission : mPermissionsDenied) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                mOnRationaleListener.rationale(new OnRationaleListener.ShouldRequest() {
                    @Override
                    public void again(boolean again) {
                        if (again) {
                            // Asks for all denied permissions, not only the one that needed a
                            // rationale.
                            activity.requestPermissions(mPermissionsDenied.toArray(new String[0]), 1);
                        } else {
                            // Declining ends the request without asking. Because the status was
                            // last computed with a null activity, onDenied receives an empty
                            // denied-forever list here.
                            AppManager.getAppManager().finishActivity(activity);
                            requestCallback();
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    public static class PermissionActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            AppManager.getAppManager().addActivity(this);
            // With no pending request, for example when the activity is recreated, it closes
            // without asking.
            if (sInstance == null) {
                finish();
                return;
            }
            if (!sInstance.rationale(this)) {
                requestPermissions(sInstance.mPermissionsDenied.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils utils = sInstance;
            // The field is cleared before the callback runs, so the callback can start a new
            // request without it being wiped.
            sInstance = null;
            // 先结束本界面，回调中的对话框显示在其下的界面上
            AppManager.getAppManager().finishActivity(this);
            if (utils != null) {
                // The status is recomputed with this activity, so the denied-forever list can now
                // be filled.
                utils.getPermissionsStatus(this);
                utils.requestCallback();
            }
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            AppManager.getAppManager().finishActivity(this);
        }
    }

    public interface OnRationaleListener {

        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    /**
     * onGranted fires only when nothing is denied. Otherwise onDenied receives the denied-forever
     * list, which is a subset of the full denied list.
     */
    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
