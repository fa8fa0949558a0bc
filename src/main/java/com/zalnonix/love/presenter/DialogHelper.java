/*
 * Shows two permission dialogs on whichever activity AppManager reports as current, so callers
 * need no Context. The rationale dialog passes the user's choice back through the ShouldRequest
 * callback, and the settings dialog sends the user to this app's system details page. Both return
 * quietly when no activity is current.
 */
package com.zalnonix.love.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zalnonix.love.util.AppManager;
import com.zalnonix.love.util.PermissionUtils;

/**
 * 权限说明与去设置的对话框，显示在当前界面上
 */
public class DialogHelper {

    public static void showRationaleDialog(final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        Activity activity = AppManager.getAppManager().currentActivity();
        // With no activity to show on, the request is answered "no" at once, so the permission
        // flow still gets its single answer instead of waiting.
        if (activity == null) {
            shouldRequest.again(false);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("需要此权限才能使用该功能，是否重新申请？")
                .setPositiveButton("确定", (dialog, which) -> shouldRequest.again(true))
                .setNegativeButton("取消", (dialog, which) -> shouldRequest.again(false))
                .setCancelable(false)
                .show();
    }

    public static void showOpenAppSettingDialog() {
        final Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("权限已被拒绝，请到设置中打开")
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .setNegativeButton("取消", null)
                .show();
    }
}
