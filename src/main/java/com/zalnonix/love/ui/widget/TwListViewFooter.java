package com.zalnonix.love.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonix.love.R;

/**
 * Load-more row under a TwListView: a hint text that the screens set ("点击查看更多", "没有更多了"),
 * swapped for a spinner while a page loads. Hidden, it takes no height.
 */
public class TwListViewFooter extends LinearLayout {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_LOADING = 2;

    private View mContentView;
    private View mProgressBar;
    private TextView mHintView;

    public TwListViewFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
        mContentView = findViewById(R.id.xlistview_footer_content);
        mProgressBar = findViewById(R.id.xlistview_footer_progressbar);
        mHintView = findViewById(R.id.xlistview_footer_hint_textview);
    }

    public void setState(int state) {
        boolean loading = state == STATE_LOADING;
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        mHintView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    public void hide() {
        mContentView.setVisibility(View.GONE);
    }

    public void show() {
        mContentView.setVisibility(View.VISIBLE);
    }

    public TextView getmHintView() {
        return mHintView;
    }
}
