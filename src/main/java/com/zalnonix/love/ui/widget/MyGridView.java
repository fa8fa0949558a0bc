package com.zalnonix.love.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {

    OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }
    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits. With
        // AT_MOST the grid measures every row at full height, so it never scrolls internally.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    public interface OnTouchInvalidPositionListener {
        /**
         * 触摸抬起在无效位置时回调
         *
         * @param motionEvent
         *            The masked action of the motion event.
         * @return True if the event is consumed, false otherwise.
         */
        public boolean onTouchInvalidPosition(int motionEvent);
    }

    public void setOnTouchInvalidPositionListener(
            OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener this behaves exactly like a plain GridView.
        if (mTouchInvalidPosListener == null) {
            return super.onTouchEvent(event);
        }

        // Disabled checks run first, so a disabled grid never reports a lift to the listener.
        if (!isEnabled()) {   //当前控件是否有效。有效   是否有效，可否点击，可否长按
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();    //返回点击事件或者长按事件，响应这些事件，就直接return
        }

        if (event.getActionMasked() ==  MotionEvent.ACTION_UP) {
            // ACTION_UP on an invalid position is also reported to the listener
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            // A lift that lands between or after the cells has no item position. super still runs
            // so the grid finishes its own touch handling. The listener's return value then
            // decides whether the event counts as consumed.
            if (position == INVALID_POSITION) {
                super.onTouchEvent(event);
                return mTouchInvalidPosListener
                        .onTouchInvalidPosition(event.getActionMasked());
            }
        }

        // If we have gotten this far, dispatch the event normally.
        return super.onTouchEvent(event);
    }

}
