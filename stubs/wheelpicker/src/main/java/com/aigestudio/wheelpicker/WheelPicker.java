// Stand-in for WheelPicker (com.aigestudio.wheelpicker.WheelPicker), which no registry serves: a
// view showing a list of items around the selected one. A drag moves the selection by the rows
// dragged, a tap on a row above or below selects that row; each change is reported to the
// OnItemSelectedListener.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowHeight;
    private final int touchSlop;
    private List<?> data = Collections.emptyList();
    private int selected;
    private OnItemSelectedListener onItemSelectedListener;
    private float downY;
    private float dragOffset;
    private boolean dragging;

    /**
     * The attributes are only passed on to View here, so styling set in XML has no effect; the
     * library reads its own attributes from them, such as item text size and visible item count,
     * while this stub always uses 16sp text and five rows.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        rowHeight = Math.round(paint.getTextSize() * 2.2f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The list is kept, not copied: callers refill it and call setData again. */
    public void setData(List<?> data) {
        this.data = data != null ? data : Collections.emptyList();
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        requestLayout();
        invalidate();
    }

    /** Selects a row without reporting it to the listener. */
    public void setSelectedItemPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selected;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
        }
        int width = Math.round(textWidth) + rowHeight + getPaddingLeft() + getPaddingRight();
        int height = VISIBLE_ROWS * rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, paint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, paint);
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        int rows = VISIBLE_ROWS / 2 + 1 + (int) Math.abs(dragOffset / rowHeight);
        for (int i = selected - rows; i <= selected + rows; i++) {
            if (i < 0 || i >= data.size()) {
                continue;
            }
            float y = centerY + (i - selected) * rowHeight + dragOffset;
            paint.setColor(Math.abs(y - centerY) < rowHeight / 2f ? 0xFF333333 : 0xFF999999);
            canvas.drawText(String.valueOf(data.get(i)), centerX, y - textOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    dragOffset = event.getY() - downY;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                int target;
                // The release only snaps to the row that the drag distance rounds to. The library
                // instead tracks velocity and flings with a scroller before it settles on a row.
                if (dragging) {
                    target = selected - Math.round(dragOffset / rowHeight);
                } else {
                    float centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
                    target = selected + Math.round((event.getY() - centerY) / rowHeight);
                    performClick();
                }
                dragOffset = 0;
                select(target);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private void select(int position) {
        position = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
        if (position != selected) {
            selected = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, data.get(position), position);
            }
        }
    }
}
