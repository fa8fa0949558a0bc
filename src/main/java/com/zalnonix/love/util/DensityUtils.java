/*
 * Converts dp to whole pixels, rounding half up by adding 0.5 before truncating.
 */
package com.zalnonix.love.util;

import android.content.Context;

/**
 * 单位转换
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
