/*
 * Passes each scroll position change on to one optional listener, with the same current and
 * previous offsets the ScrollView itself receives.
 */
package com.zalnonix.love.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each change of its scroll position to the listener set on it.
 */
public class MyScrollView extends ScrollView {
    /**
     * At most one listener; setting another replaces it, and null stops reporting.
     */
    private OnMyScrollChangeListener listener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMyScrollChangeListener(OnMyScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class handles the scroll first, then the listener gets the new (l, t) and the
        // previous (oldl, oldt) offsets; with no listener set, nothing is reported.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnMyScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
