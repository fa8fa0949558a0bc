/*
 * Tests the list of people who joined an event, built on EventTest helpers. Members sign up
 * through the server, the event details screen opens the list, and the checks cover paging by
 * footer click, search fired by the keyboard's search action, the sex filter popup, row taps that
 * open profiles, and the group chat bar. pickFromPopup takes the newest window from Robolectric's
 * window manager shadow and searches it depth-first for the menu's ListView.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.mychat.act.GroupChatActivity;
import com.zalnonix.love.ui.widget.TwListView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;
import java.util.List;

/** The participants of an event: paged, searched, filtered by sex; a row opens the profile; the group bar. */
public class ActivityLoveEventDetailTakePartInListTest extends EventTest {

    /**
     * Depth-first search that checks v itself first and returns the first ListView found, or null;
     * for a leaf view the loop never runs because the instanceof test fails.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Picks item index of the popup menu that the screen shows last. */
    private static void pickFromPopup(ActivityLoveEventDetailTakePartInList screen, int index) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The last window in the list is the one added most recently, which is the popup that the
        // sex button has just opened.
        ListView menu = find(windows.get(windows.size() - 1));
        // performItemClick needs a row view, so one is built from the adapter; the index serves as
        // both position and id.
        menu.performItemClick(menu.getAdapter().getView(index, null, menu), index, index);
    }

    private static void search(ActivityLoveEventDetailTakePartInList people, String text) {
        // The search runs on the IME search action, not while typing, so the action is sent by
        // hand after the text is set.
        type(people, R.id.et_search, text);
        ((TextView) people.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void pagesSearchesAndFiltersTheParticipants() throws Exception {
        String me = member("13800000041", "1");
        signUp(me, "1", "1");
        // Eleven more members are numbered 13800000101 to 13800000111. Odd i gets sex "2" and even
        // i gets "1", which gives six women (i = 1, 3, 5, 7, 9, 11) and five men. With me that
        // makes 12 participants, matching the total checked below and the six rows after the women
        // filter.
        for (int i = 1; i <= 11; i++) {
            String sex = i % 2 == 1 ? "2" : "1";
            signUp(register(String.format("138000001%02d", i), sex, "30"), "1", sex);
        }
        login("13800000041");
        ActivityEventDetails details = launch(ActivityEventDetails.class,
                new Intent(app(), ActivityEventDetails.class).putExtra("eventId", "1"));
        waitFor("the event", () -> text(details, R.id.tv_total).equals("已参加12人"));
        // Clears the recorded activity starts so that next() returns the list opened by the "more"
        // button.
        forgetStarted();
        click(details, R.id.rl_more);
        ActivityLoveEventDetailTakePartInList people = next(ActivityLoveEventDetailTakePartInList.class);
        TwListView lv = people.findViewById(R.id.lv);

        // A page holds 10 rows: the first page shows 10, the footer click loads the last 2, and
        // the footer then reads that there is no more.
        waitFor("the first page", () -> count(lv) == 10);
        assertEquals("用户0041", rows(lv, R.id.tv_nickname).get(0));
        assertEquals("1", rows(lv, R.id.tv_sign_number).get(0));
        assertEquals("点击查看更多", lv.getmFooterView().getmHintView().getText().toString());
        lv.getmFooterView().performClick();
        waitFor("the second page", () -> count(lv) == 12);
        assertEquals("没有更多了", lv.getmFooterView().getmHintView().getText().toString());

        search(people, "0105");
        waitFor("the search", () -> rows(lv, R.id.tv_nickname).equals(Collections.singletonList("用户0105")));
        search(people, "无此人");
        waitFor("no match", () -> count(lv) == 0);
        assertEquals(View.VISIBLE, people.findViewById(R.id.ll_default).getVisibility());

        // An empty search goes back to the first page of everyone, which is 10 rows again.
        search(people, "");
        waitFor("everyone", () -> count(lv) == 10);
        click(people, R.id.rl_sex);
        // Popup item 2 leaves the six sex "2" members, so member 0111 (i = 11, odd) must be among
        // them.
        pickFromPopup(people, 2);
        waitFor("the women", () -> count(lv) == 6);
        assertTrue(rows(lv, R.id.tv_nickname).contains("用户0111"));

        // Under the filter the first row is someone else, so the other user's profile opens with
        // the event id. After the filter is reset to item 0, the first row is me, and my own
        // profile opens with my User object.
        tapRow(lv, 0);
        Intent profile = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityDetailsTa.class.getName(), profile.getComponent().getClassName());
        assertEquals("1", profile.getStringExtra("huodongid"));
        click(people, R.id.rl_sex);
        pickFromPopup(people, 0);
        waitFor("everyone again", () -> count(lv) == 10);
        tapRow(lv, 0);
        assertEquals(me, ((User) next(ActivityDetailsSelf.class).getIntent().getSerializableExtra("user")).getUserId());
    }

    @Test
    public void theGroupBarJoinsThenOpensTheChat() throws Exception {
        String me = member("13800000042", "2");
        signUp(me, "2", "2");
        login("13800000042");
        ActivityLoveEventDetailTakePartInList people = launch(ActivityLoveEventDetailTakePartInList.class,
                new Intent(app(), ActivityLoveEventDetailTakePartInList.class).putExtra("eventId", "2")
                        .putExtra("rongyunState", "1").putExtra("rongyunGroupId", "event_group_2")
                        .putExtra("rongyunGroupName", "周末徒步联谊"));
        // rongyunState "1" from the extras shows the join label. The first tap joins and moves the
        // server state to "2"; the second tap opens the group chat with the group id and name from
        // the extras.
        assertEquals("免费加入群聊", text(people, R.id.tv_group_state));
        click(people, R.id.ll_join_group);
        waitFor("the join", () -> text(people, R.id.tv_group_state).equals("免费进入群聊"));
        assertEquals("2", detail(me, "2").getString("rongyunState"));

        forgetStarted();
        click(people, R.id.ll_join_group);
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("event_group_2", chat.getStringExtra("list_skip_group_chat_group_id"));
        assertEquals("周末徒步联谊", chat.getStringExtra("list_skip_group_chat_group_name"));
    }
}
