/*
 * Keeps two numbers for its position: curIndex, the item in the middle row, and offsetY, how far
 * the list is drawn from rest. moveBy is the single place where they change during a drag or an
 * animation, so every index change passes through it and is reported there. onTouchEvent feeds
 * finger movement to moveBy; on release, settle picks a target from the release velocity and runs
 * a ValueAnimator that feeds moveBy again. When that animator ends without being cancelled,
 * offsetY is zeroed and the final index is reported.
 */
package com.zalnonix.love.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalnonix.love.R;

import java.util.ArrayList;

/**
 * Vertical wheel picker over a list of texts. The chosen item sits in the middle row, starting at
 * index 0. Dragging moves the list; on release it glides (further after a quick swipe) and settles
 * on the nearest item. onScrollChanged reports each new middle index on the way, onScrollFinished
 * the index where it settled.
 */
public class EasyPickerView extends View {
    /**
     * Rows visible at once; it sets the measured height and how many neighbours onDraw paints.
     */
    private static final int VIEW_COUNT = 5;
    /**
     * On release the list carries on as far as it would travel in this many seconds at the release
     * speed.
     */
    private static final float FLING_SECONDS = 0.25f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final float textSize;
    private final int textColor;
    private final int selectedColor;
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Index of the item in the middle row; it stays within 0 and the list size minus one whenever
     * the list is not empty.
     */
    private int curIndex;
    /** Distance in pixels by which the list is drawn below its resting place. */
    private float offsetY;
    /**
     * Raw y of the previous touch event, so each move applies only the distance since then.
     */
    private float lastY;
    private VelocityTracker velocityTracker;
    /**
     * The settle animation; a new touch cancels it before the drag begins.
     */
    private ValueAnimator animator;
    private OnScrollChangedListener listener;

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Row height in pixels; at density 2 each row is 80 px.
        itemHeight = 40 * density;
        textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        textColor = ContextCompat.getColor(context, R.color.rgb_a0a0a0);
        selectedColor = ContextCompat.getColor(context, R.color.rgb_f53d79);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(ArrayList<String> dataList) {
        // The given list is kept, not copied; null becomes an empty list, and the picker returns
        // to index 0 at rest without telling the listener.
        this.dataList = dataList == null ? new ArrayList<String>() : dataList;
        curIndex = 0;
        offsetY = 0;
        requestLayout();
        invalidate();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall unless the parent imposes a size: at 80 px rows the preferred height is
        // 400 px.
        int height = resolveSize((int) (itemHeight * VIEW_COUNT), heightMeasureSpec);
        // Measured at the largest size drawn, 1.25 times the base size, so the widest item fits
        // when it sits in the middle row.
        paint.setTextSize(textSize * 1.25f);
        float maxWidth = 0;
        for (String s : dataList) {
            maxWidth = Math.max(maxWidth, paint.measureText(s));
        }
        int width = resolveSize((int) maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // 5 / 2 + 1 = 3, so seven rows from −3 to +3 are painted, one more at each edge than are
        // visible, so rows sliding in while offsetY is non-zero are already drawn.
        int half = VIEW_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = curIndex + i;
            if (index < 0 || index >= dataList.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + offsetY;
            // Items shrink and fade with their distance from the middle row.
            float ratio = Math.max(0f, 1f - Math.abs(y - centerY) / (itemHeight * half));
            // With ratio 1 in the middle the text is 1.25 times the base size; one row away the
            // ratio is 2/3, giving about 1.17 times the size and alpha 195; three or more rows
            // away the ratio is 0, giving the base size and alpha 76.
            paint.setTextSize(textSize * (1f + 0.25f * ratio));
            paint.setColor(index == curIndex ? selectedColor : textColor);
            // Alpha is set after setColor because setColor also replaces the paint's alpha with
            // the colour's own.
            paint.setAlpha((int) (255 * (0.3f + 0.7f * ratio)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent plus descent puts the text's
            // visual centre on y, not its baseline.
            canvas.drawText(dataList.get(index), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to pick the touch is not consumed, so it passes to other views.
        if (dataList.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling makes the animation's end listener skip the reset and
                // onScrollFinished, so the new drag starts from wherever the glide stopped.
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give the velocity in pixels per second, the unit settle expects.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                // Recycled and cleared at the end of each gesture; the next touch obtains a fresh
                // tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                settle(velocity);
                break;
        }
        return true;
    }

    /**
     * Moves the list by dy pixels, stepping the middle index whenever the list passes half a row.
     * At either end it goes at most half a row past the last item.
     */
    private void moveBy(float dy) {
        offsetY += dy;
        int old = curIndex;
        // Example with 80 px rows at index 5: offsetY 0 and dy +130 give 130, which passes 40, so
        // the index goes to 4 and offsetY to 50; that still passes 40, so the index goes to 3 and
        // offsetY to −30.
        while (offsetY > itemHeight / 2 && curIndex > 0) {
            curIndex--;
            offsetY -= itemHeight;
        }
        while (offsetY < -itemHeight / 2 && curIndex < dataList.size() - 1) {
            curIndex++;
            offsetY += itemHeight;
        }
        // Only at either end can offsetY still lie outside ±half a row here; the clamp stops it
        // there, so at index 0 a downward drag stops at +40 px.
        offsetY = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offsetY));
        // Reported at most once per call, with the final index, even when several rows passed in
        // one step.
        if (old != curIndex && listener != null) {
            listener.onScrollChanged(curIndex);
        }
        invalidate();
    }

    /**
     * Glides to the item that the release velocity points at and rests there.
     */
    private void settle(float velocity) {
        // Example with 80 px rows: offsetY 10 and a release velocity of −1000 px/s give travel 10
        // − 250 = −240, which rounds to −3 rows, so the target is curIndex + 3 before clamping.
        float travel = offsetY + velocity * FLING_SECONDS;
        int target = curIndex - Math.round(travel / itemHeight);
        target = Math.max(0, Math.min(dataList.size() - 1, target));
        // Pixels to move so that the target row rests in the middle: from index 5 to 8 with
        // offsetY 10 this is −240 − 10 = −250.
        final float distance = (curIndex - target) * itemHeight - offsetY;
        animator = ValueAnimator.ofFloat(0f, distance);
        // 150 ms plus 40 ms per row of travel, capped at 600 ms: −250 px over 80 px rows gives 150
        // + 125 = 275 ms. A zero distance still runs for 150 ms and then reports the finish.
        animator.setDuration((long) Math.min(600, 150 + Math.abs(distance) / itemHeight * 40));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // The part of the distance already applied, so each frame passes moveBy only the new
            // increment and moveBy advances the index as rows go by.
            private float done;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                moveBy(value - done);
                done = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Zeroes any leftover float error so the list rests exactly on the item.
                offsetY = 0;
                invalidate();
                if (listener != null) {
                    listener.onScrollFinished(curIndex);
                }
            }
        });
        animator.start();
    }

    /**
     * onScrollChanged fires during drags and glides whenever the middle item changes;
     * onScrollFinished fires only when a glide finishes without being cancelled.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int curIndex);

        void onScrollFinished(int curIndex);
    }
}
