/*
 * Wraps PermissionUtils so a caller can ask for the camera, storage or location permission group
 * with one call and a callback that runs on grant. Each request attaches a rationale hook, which
 * hands the request to DialogHelper's rationale dialog, and a result callback. On a grant the
 * callback notifies the caller. On a denial it shows the app-settings dialog if any permission was
 * denied forever. The three public methods pass no denial listener, so for them a denial reaches
 * only the dialogs.
 */
package com.zalnonix.love.presenter;

import com.zalnonix.love.util.PermissionUtils;

import java.util.List;

public class PermissionHelper {

    public static void requestCamera(OnPermissionGrantedListener listener) {
        request(listener, "android.permission-group.CAMERA");
    }

    public static void requestStorage(OnPermissionGrantedListener listener) {
        request(listener, "android.permission-group.STORAGE");
    }

    public static void requestLocation(OnPermissionGrantedListener listener) {
        request(listener, "android.permission-group.LOCATION");
    }

    /**
     * Delegates with a null denial listener; the full overload checks both listeners for null
     * before calling them.
     */
    private static void request(final OnPermissionGrantedListener listener, String... permissions) {
        request(listener, null, permissions);
    }

    /**
     * @param grantedListener 成功回调，可为null
     * @param deniedListener  失败回调，可为null
     * @param permissions     申请的权限
     */
    private static void request(final OnPermissionGrantedListener grantedListener,
                                final OnPermissionDeniedListener deniedListener,
                                String... permissions) {
        // The rationale hook and the result callback are both attached to the builder before
        // request() is called.
        PermissionUtils.permission(permissions)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        DialogHelper.showRationaleDialog(shouldRequest);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        if (grantedListener != null) {
                            grantedListener.onPermissionGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The settings dialog appears only when the forever-denied list is
                        // non-empty. The denial listener, when set, runs whether or not that
                        // dialog was shown.
                        if (!permissionsDeniedForever.isEmpty()) {
                            DialogHelper.showOpenAppSettingDialog();
                        }
                        if (deniedListener != null) {
                            deniedListener.onPermissionDenied();
                        }
                    }
                })
                .request();
    }

    /**
     * Called with no arguments, so the receiver learns only that the request succeeded, not which
     * permissions were granted.
     */
    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    public interface OnPermissionDeniedListener {
        void onPermissionDenied();
    }

}
