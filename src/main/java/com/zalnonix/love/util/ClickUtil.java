/*
 * Rejects a click that comes less than a second after the last accepted click, using one static
 * timestamp that all callers share.
 */
package com.zalnonix.love.util;

/**
 * 防止重复点击
 */
public class ClickUtil {

    // 两次点击的最小间隔
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts at 0, so the very first call is never fast.
     */
    private static long lastClickTime;

    /**
     * 距上一次点击不足 1 秒时返回 true
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // Only accepted clicks move the timestamp: after one accepted at 1000 ms, a click at 1500
        // is fast and leaves it at 1000, so a click at 2100 is 1100 ms later and accepted.
        boolean fast = curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!fast) {
            lastClickTime = curClickTime;
        }
        return fast;
    }
}
