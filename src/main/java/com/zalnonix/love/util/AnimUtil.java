/*
 * Builds one fade-and-slide animation for a view, in or out, and runs it right after setting the
 * view's visibility to VISIBLE or GONE.
 */
package com.zalnonix.love.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 回到顶部按钮的显示/隐藏动画
 */
public class AnimUtil {

    public static void showToTop(Context context, View view) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(toTopAnim(true));
    }

    public static void dismissToTop(Context context, View view) {
        view.setVisibility(View.GONE);
        view.startAnimation(toTopAnim(false));
    }

    private static Animation toTopAnim(boolean show) {
        AnimationSet set = new AnimationSet(true);
        // Showing fades from transparent to opaque; hiding does the reverse.
        set.addAnimation(new AlphaAnimation(show ? 0f : 1f, show ? 1f : 0f));
        // Showing slides up from one own height below into place; hiding slides from place down by
        // one own height.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, show ? 1f : 0f, Animation.RELATIVE_TO_SELF, show ? 0f : 1f));
        // Both parts run together over 300 ms; the set was built with true, so they share its
        // interpolator.
        set.setDuration(300);
        return set;
    }
}
