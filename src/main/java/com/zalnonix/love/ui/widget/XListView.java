package com.zalnonix.love.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh and load-more list of TwListView under the name the event list's layout
 * uses; its IXListViewListener is TwListView's.
 */
public class XListView extends TwListView {

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
