/*
 * Static helpers for screens: the version name and code read from the package manager for the
 * running package, with fallbacks when the lookup fails, dp-to-pixel conversion, showing and
 * hiding the soft keyboard, and bottom-navigation label settings.
 */
package com.zalnonix.love.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * 界面相关工具
 */
public class ActivityUtil {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string when the package lookup fails or the package has no version name, so
        // callers never get null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Zero when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Looks up the app's own package; if the lookup throws NameNotFoundException it prints the
     * stack trace and returns null, which both getters above handle.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int dip2px(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 弹出软键盘（焦点所在的输入框）
     */
    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a focused view the keyboard is requested for that view; with none, the keyboard is
        // toggled by force and not attached to any view.
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void closeSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field only provides its window's token; the keyboard of that window is hidden
        // whether or not this field has focus.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 底部导航：所有条目都显示文字，选中时不位移
     */
    public static void disableShiftMode(BottomNavigationView view) {
        // Labels show on every item, and items do not shift sideways when selected.
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
