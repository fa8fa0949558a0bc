package com.zalnonix.love.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with pull-to-refresh and load-more. Row 0 is always the TwListViewHeader, so data rows
 * start at position 1; the footer row comes after the data once an adapter is set.
 * <p>
 * Pulling down at the top grows the header; released past the refresh height it stays open and
 * onRefresh is called until stopRefresh. A tap on the footer, or pulling up at the bottom, calls
 * onLoadMore once until stopLoadMore. Both work only while enabled; load-more starts disabled and
 * its footer hidden.
 */
public class TwListView extends ListView {
    private static final float OFFSET_RATIO = 1.8f;

    private final int mRefreshHeight;
    private final int mPullLoadDelta;
    private float mLastY = -1;
    private float mPullUp;
    private IXListViewListener mListViewListener;

    private TwListViewHeader mHeaderView;
    private int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;

    private TwListViewFooter mFooterView;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady;

    public TwListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (60 * density);
        mPullLoadDelta = (int) (50 * density);
        mHeaderView = new TwListViewHeader(context);
        addHeaderView(mHeaderView);
        mFooterView = new TwListViewFooter(context);
        mFooterView.hide();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so that it stays the last row.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(TwListViewFooter.STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * Ends a refresh: the header closes. Does nothing when no refresh is running.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setState(TwListViewHeader.STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    /**
     * Ends a load: the footer shows its hint again. Does nothing when no load is running.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(TwListViewFooter.STATE_NORMAL);
        }
    }

    public TwListViewFooter getmFooterView() {
        return mFooterView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0 && (mHeaderHeight > 0 || deltaY > 0)) {
                    setHeaderHeight(Math.max(0, (int) (mHeaderHeight + deltaY / OFFSET_RATIO)));
                    if (!mPullRefreshing) {
                        mHeaderView.setState(mHeaderHeight > mRefreshHeight
                                ? TwListViewHeader.STATE_READY : TwListViewHeader.STATE_NORMAL);
                    }
                    setSelection(0);
                } else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    mPullUp -= deltaY;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mHeaderHeight > 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && mHeaderHeight > mRefreshHeight) {
                        mPullRefreshing = true;
                        mHeaderView.setState(TwListViewHeader.STATE_REFRESHING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                } else if (mPullUp > mPullLoadDelta) {
                    startLoadMore();
                }
                mPullUp = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(TwListViewFooter.STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        mHeaderHeight = height;
        mHeaderView.setVisiableHeight(height);
    }

    /**
     * Puts the header at its resting height: open at the refresh height while refreshing, closed
     * otherwise.
     */
    private void resetHeaderHeight() {
        setHeaderHeight(mPullRefreshing ? Math.min(mHeaderHeight, mRefreshHeight) : 0);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
