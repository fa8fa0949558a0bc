/*
 * A pull-to-refresh header whose visible height is set from outside and which spins an icon while
 * refreshing. Its inner container starts at zero height and grows through setVisiableHeight.
 * setState records normal, ready or refreshing, and starts or stops the spin to match.
 */
package com.zalnonix.love.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnonix.love.R;

public class TwListViewHeader extends LinearLayout {

    private LinearLayout mContainer;
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;
    private int mState = STATE_NORMAL;
    private ImageView xlistview_star;
    private final int ROTATE_ANIM_DURATION = 800;
    private Animation mRotateAnim;


    public TwListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public TwListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * A height of 0 hides the header until setVisiableHeight is called. Bottom gravity keeps the
     * content against the lower edge as the header grows.
     */
    private void initView(Context context) {
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        mContainer = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.xlistview_header_tw, null);
        addView(mContainer, lp);
        setGravity(Gravity.BOTTOM);
        xlistview_star = (ImageView) findViewById(R.id.xlistview_star);

        // Makes one full turn about the icon's centre every 800 ms at constant speed. It repeats
        // Integer.MAX_VALUE times, so it keeps turning until clearAnimation stops it.
        mRotateAnim = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateAnim.setRepeatCount(Integer.MAX_VALUE);
        mRotateAnim.setInterpolator(new LinearInterpolator());
        mRotateAnim.setFillAfter(true);
    }

    public void setState(int state) {
        // Setting the current state again does nothing, so repeated refreshing calls do not
        // restart the spin.
        if (state == mState)
            return;

        switch (state) {
            case STATE_NORMAL:
                xlistview_star.clearAnimation();
                break;
            case STATE_READY:
                // Ready only records the state and leaves the icon as it is.
                break;
            case STATE_REFRESHING:
                xlistview_star.clearAnimation();
                xlistview_star.startAnimation(mRotateAnim);
                break;
        }
        mState = state;
    }


    public void setVisiableHeight(int height) {
        // Negative heights are clamped to 0.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) mContainer
                .getLayoutParams();
        lp.height = height;
        mContainer.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // Returns the laid-out height, which may lag behind a value just set until the next layout
        // pass.
        return mContainer.getHeight();
    }


    public int getmState() {
        return mState;
    }
}
