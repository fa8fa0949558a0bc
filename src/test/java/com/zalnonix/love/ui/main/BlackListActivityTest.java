/*
 * Blocks two users through the menu on their profile screens, then checks BlackListActivity. It
 * checks the rows in block order, a row tap opening that user's profile, and the removal dialog
 * with both cancel and confirm. It also checks that a dialog closes itself after the activity is
 * recreated, and that the empty view shows when no one is blocked.
 */
package com.zalnonix.love.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.activity.ActivityDetailsTa;
import com.zalnonix.love.ui.activity.ProfileTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The blacklist: users blocked from their profile, opened and removed again. */
public class BlackListActivityTest extends ProfileTestBase {

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so both are done
     * by hand on a 1000 by 2000 area before rows are read by position.
     */
    private static RecyclerView laidOut(BlackListActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv_black_list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    private static final String TAG = "black_list_remove_dialog";

    /** Taps "移除" on the first row; returns the confirm dialog. */
    private static DialogFragment remove(BlackListActivity screen, RecyclerView rv) {
        // Needs the list laid out, since findViewHolderForAdapterPosition returns null for a
        // position without a holder.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_cancel_black).performClick();
        waitFor("the confirm dialog", () -> screen.getSupportFragmentManager().findFragmentByTag(TAG) != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    private static int users(BlackListActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv_black_list);
        // Counts the adapter's data list rather than views, so it works before any layout.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    @Test
    public void aBlockedUserIsListedOpenedAndRemoved() throws Exception {
        String her = user("13900000002", "2", "26", "小美");
        String other = user("13900000003", "2", "27", "小芳");
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        // Each block finishes the profile screen, which the wait checks before moving to the next
        // user.
        for (String id : new String[]{her, other}) {
            ActivityDetailsTa ta = profile(id);
            click(ta, R.id.rl_right);
            menuItem("加入黑名单");
            waitFor("the block", ta::isFinishing);
        }

        BlackListActivity screen = launch(BlackListActivity.class);
        waitFor("the blacklist", () -> users(screen) == 2);
        RecyclerView rv = laidOut(screen);
        assertEquals("小美", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_tv_user_name)).getText().toString());
        // A tap on the second row opens the second blocked user's profile by id.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(other, started(ActivityDetailsTa.class).getStringExtra("userId"));

        DialogFragment confirm = remove(screen, rv);
        assertEquals("确定移除吗?", ((TextView) confirm.getDialog().findViewById(R.id.tvHintContent)).getText().toString());
        // Cancelling must close the dialog and keep both users.
        confirm.getDialog().findViewById(R.id.tvHintCancel).performClick();
        waitFor("the dialog closed", () -> screen.getSupportFragmentManager().findFragmentByTag(TAG) == null);
        assertEquals(2, users(screen));
        // Confirming on a fresh dialog removes the first row and leaves the other user first.
        remove(screen, rv).getDialog().findViewById(R.id.tvHintConfirm).performClick();
        waitFor("the removal", () -> users(screen) == 1);
        assertEquals("小芳", ((TextView) laidOut(screen).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_tv_user_name)).getText().toString());

        // the phone turned while asking: the rebuilt dialog has lost its user and closes
        remove(screen, laidOut(screen));
        // Recreating while the dialog is up rebuilds it; after the main looper runs, the latest
        // dialog must no longer be showing.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyBlacklistShowsTheEmptyView() throws Exception {
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        BlackListActivity screen = launch(BlackListActivity.class);
        waitFor("the empty list", () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout)
                screen.findViewById(R.id.refresh_view)).isRefreshing());
        assertEquals(0, users(screen));
        RecyclerView rv = laidOut(screen);
        android.view.View empty = rv.getChildAt(0);
        // Descends through first children of the empty view until a TextView is reached; the loop
        // assumes there is one.
        while (!(empty instanceof TextView)) {
            empty = ((android.view.ViewGroup) empty).getChildAt(0);
        }
        assertEquals("暂无数据", ((TextView) empty).getText().toString());
    }
}
