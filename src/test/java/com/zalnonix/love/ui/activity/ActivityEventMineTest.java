/*
 * Robolectric test of the My events screen, reached from the My tab of MainActivity. tab() finds a
 * list by the type argument of its FragmentMyEvent: 1 all, 2 ongoing, 3 ended, as used here. tap()
 * clicks a view inside one row and then runs the main looper. One test checks the rows of three
 * sign-ups and each row action: the sign-in gate, the detail, the route, the group join and chat,
 * and the on-site sign-in.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnonix.love.R;
import com.zalnonix.love.mychat.act.GroupChatActivity;
import com.zalnonix.love.ui.fragment.FragmentMyEvent;

import org.junit.Test;

import java.util.Arrays;

/** My events, from the My tab: the sign-ups by state, and each row's actions. */
public class ActivityEventMineTest extends EventTest {

    /**
     * Set in the test before tab() is called; tab() reads its fragments.
     */
    private ActivityEventMine mine;

    private ListView tab(int type) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            // Matches on the type argument, because all three tabs are instances of
            // FragmentMyEvent.
            if (f instanceof FragmentMyEvent && f.getArguments().getInt("type") == type) {
                return f.getView().findViewById(R.id.lv);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static void tap(ListView lv, int index, int id) {
        row(lv, index).findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsMySignUpsWithTheirActions() throws Exception {
        String id = member("13800000051", "1");
        signUp(id, "1", "1");
        signUp(id, "2", "1");
        signUp(id, "3", "1");
        login("13800000051");
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.self);
        waitFor("the My tab", () -> main.findViewById(R.id.tv_my_activity) != null);
        forgetStarted();
        main.findViewById(R.id.tv_my_activity).performClick();
        mine = next(ActivityEventMine.class);

        ListView all = tab(1);
        waitFor("my events", () -> count(all) == 3);
        // Rows come in descending event id order: row 0 is event 3, row 1 event 2, row 2 event 1,
        // as the eventId checks below confirm.
        assertEquals(Arrays.asList("读书分享会", "周末户外徒步联谊", "冬日暖心·单身青年交友会"), rows(all, R.id.tv_title));
        assertEquals(Arrays.asList("现场签到", "现场签到", "已报名"), rows(all, R.id.tv_sign_left));
        assertEquals(Arrays.asList("/10)", "/15)", "/20)"), rows(all, R.id.tv_male_max));
        assertEquals("1", rows(all, R.id.tv_male).get(0));
        waitFor("the ongoing tab", () -> count(tab(2)) == 3);
        // The ended tab has no events, so the test waits for its empty view and checks that it is
        // visible.
        waitFor("the ended tab", () -> tab(3).getEmptyView() != null);
        assertEquals(View.VISIBLE, tab(3).getEmptyView().getVisibility());

        // Row 0 is event 3, whose sign-in has closed.
        tap(all, 0, R.id.ll_sign_left);
        assertEquals("抱歉，签到已截止", toast());
        forgetStarted();
        tap(all, 2, R.id.ll_event_mine_root);
        assertEquals("1", next(ActivityEventDetails.class).getIntent().getStringExtra("eventId"));
        tap(all, 2, R.id.ll_address);
        assertEquals("郑州市金水区花园路88号青年活动中心", text(next(ActivityEventRoute.class), R.id.tv_address));

        // The first tap joins the group and its label turns to 免费进入群聊; the second tap opens the
        // chat.
        tap(all, 2, R.id.ll_sign_group);
        waitFor("the join", () -> rows(all, R.id.tv_event_group_state).get(2).equals("免费进入群聊"));
        tap(all, 2, R.id.ll_sign_group);
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("event_group_1", chat.getStringExtra("list_skip_group_chat_group_id"));

        grantCamera();
        // Row 1 is event 2, where sign-in is open; after the scan its label becomes 逛一逛, and the
        // same button then opens the participant list.
        tap(all, 1, R.id.ll_sign_left);
        scan(mine, SIGN_IN_2);
        next(ActivityCode.class);
        waitFor("the sign-in", () -> rows(all, R.id.tv_sign_left).get(1).equals("逛一逛"));
        assertEquals("签到成功", text(next(ActivitySignResult.class), R.id.tv_sign_title));
        tap(all, 1, R.id.ll_sign_left);
        Intent people = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityLoveEventDetailTakePartInList.class.getName(), people.getComponent().getClassName());
        assertEquals("2", people.getStringExtra("eventId"));
    }
}
