/*
 * Checks that after the left height wheel is spun down and back to where it started, a pick on the
 * right wheel is the value shown once the choice is confirmed.
 */
package com.zalnonix.love.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.ui.activity.ActivitySearchHighLevel;

import org.junit.Test;

/** The height wheels of the advanced search. */
public class FragmentSearchByConditionsTest extends AppTest {

    /** Drags a wheel by `rows` rows upwards, which moves its selection down the list. */
    public static void spin(WheelPicker wheel, int rows) {
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Each row is taken as a fifth of the measured height, so with a height of 500 a spin of 2
        // moves the finger to y = -200; negative rows drag downwards.
        float y = -rows * wheel.getMeasuredHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // One down, one move and one up event at the same instant make a single drag from y 0 to
        // y.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void aHeightPickedAfterTheLeftWheelWentBackToAnyIsTheOneShown() {
        ActivitySearchHighLevel high = launch(ActivitySearchHighLevel.class);
        FragmentSearchByConditions conditions = (FragmentSearchByConditions) high.getSupportFragmentManager().getFragments().get(0);
        click(high, R.id.rl_height);
        spin(high.findViewById(R.id.wp_left), 11);
        spin(high.findViewById(R.id.wp_left), -11);
        spin(high.findViewById(R.id.wp_right), 1);
        // Entry 1 of listR must be 150厘米, the one the right wheel landed on after one row.
        assertEquals("150厘米", conditions.listR.get(1));
        click(high, R.id.btn_ok);
        assertEquals("150厘米以下", text(high, R.id.tv_height));
    }
}
