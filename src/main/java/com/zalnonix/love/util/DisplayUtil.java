/*
 * Paints the activity's status bar a solid color from a color resource by switching the window to
 * draw its own system-bar backgrounds.
 */
package com.zalnonix.love.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏
 */
public class DisplayUtil {

    /**
     * 状态栏设为指定颜色
     */
    public static void initSystemBar(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // While the translucent-status flag is set, the color passed to setStatusBarColor is not
        // applied, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect when the window draws the system-bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
