/*
 * Tests the messages tab's two lists. tab launches MainActivity, selects the messages item, drains
 * the main looper and picks the requested list fragment out of MsgFragment's child fragments. Data
 * is put on the stub IM server beforehand through ImServer.route, joinGroup and the peers' own
 * messages. Results are checked both on screen and through the server's HTTP endpoints.
 */
package com.zalnonix.love.mychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnonix.love.R;
import com.zalnonix.love.mychat.act.GroupChatActivity;
import com.zalnonix.love.mychat.act.SingleChatActivity;
import com.zalnonix.love.mychat.fragment.GroupChatListFragment;
import com.zalnonix.love.mychat.fragment.SingleChatListFragment;
import com.zalnonix.love.ui.activity.MainActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.server.ImServer;

/** The messages tab: the one-to-one and the group conversation lists. */
public class MsgFragmentTest extends ChatTest {

    /**
     * Set by tab on every call, so it holds the activity of the latest tab call.
     */
    private MainActivity main;

    private <T extends Fragment> T tab(Class<T> list) {
        main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.msg);
        // Without draining the main looper, the fragment transactions of the tab switch may not
        // have run, and the search below would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (list.isInstance(child)) {
                        return list.cast(child);
                    }
                }
            }
        }
        // Reached when no MsgFragment holds a child of the requested class.
        throw new AssertionError("no " + list.getSimpleName());
    }

    @Test
    public void conversationsNewestFirstFollowNewMessagesAndOpenTheChat() throws Exception {
        String me = me("13800000011");
        Peer li = peer("13800000012");
        Peer wang = peer("13800000013");
        long now = System.currentTimeMillis();
        ImServer.route(single(li.id, li.name, me, "你好", now - 120_000));
        ImServer.route(single(me, "", wang.id, "周末见", now - 60_000));

        SingleChatListFragment list = tab(SingleChatListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_single_list);
        View first = rows(rows, 2).get(0);
        assertEquals(wang.name, text(first, R.id.item_single_list_chat_name));
        assertEquals("周末见", text(first, R.id.item_single_list_chat_content));
        assertEquals("你好", text(rows(rows, 2).get(1), R.id.item_single_list_chat_content));

        li.say(me, "在吗");
        // rows waits for two rows each time it is called, so the lambda rereads the top row as the
        // list rebinds.
        waitFor("the new message on top", () -> "在吗".equals(text(rows(rows, 2).get(0), R.id.item_single_list_chat_content)));
        assertEquals(li.name, text(rows(rows, 2).get(0), R.id.item_single_list_chat_name));

        // The top row is now li's, so the chat it opens must carry his name.
        rows(rows, 2).get(0).performClick();
        SingleChatActivity chat = next(SingleChatActivity.class);
        assertEquals(li.name, text(chat, R.id.tv_single_chat_title));
    }

    @Test
    public void aDeletedConversationLeavesTheList() throws Exception {
        String me = me("13800000021");
        Peer li = peer("13800000022");
        ImServer.route(single(li.id, li.name, me, "你好", System.currentTimeMillis()));
        SingleChatListFragment list = tab(SingleChatListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_single_list);
        TextView empty = list.getView().findViewById(R.id.tv_empty_img);
        rows(rows, 1);
        assertEquals(View.GONE, empty.getVisibility());

        // A long press asks for confirmation in a dialog added under this tag to the list's child
        // fragment manager.
        rows(rows, 1).get(0).performLongClick();
        assertEquals("是否删除?", confirm(list.getChildFragmentManager(), "single_chat_list_fm"));
        waitFor("the empty list", () -> empty.getVisibility() == View.VISIBLE);
        // The adapter is empty too, not only the empty view switched on.
        assertEquals(0, rows.getAdapter().getItemCount());
        // deleted for me alone
        assertEquals(1, im("/im/single/getHistoryMsg", "fromId", li.id, "toId", me).getJSONArray("data").length());
    }

    @Test
    public void withoutConversationsBothListsShowTheEmptyView() throws Exception {
        me("13800000031");
        SingleChatListFragment single = tab(SingleChatListFragment.class);
        waitFor("the empty one-to-one list", () ->
                single.getView().findViewById(R.id.tv_empty_img).getVisibility() == View.VISIBLE);
        // Keeps the last GroupChatListFragment found among the siblings of the one-to-one list.
        Fragment group = null;
        for (Fragment f : single.getParentFragment().getChildFragmentManager().getFragments()) {
            group = f instanceof GroupChatListFragment ? f : group;
        }
        View groupEmpty = group.getView().findViewById(R.id.tv_empty_img);
        waitFor("the empty group list", () -> groupEmpty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void groupsAreListedLeftAndCleared() throws Exception {
        String me = me("13800000041");
        Peer li = peer("13800000042");
        joinGroup(me);
        joinGroup(li.id);
        joinGroup(me, "2", "event_group_2");
        // the message comes after the second group was made (the clock only moves when told)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        li.sayInGroup("大家好");
        // The server must have stored li's message for me before the list is opened.
        waitFor("the group message", () -> groupHistory(me).length() == 1);

        GroupChatListFragment list = tab(GroupChatListFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.recycler_group_list);
        // With two groups, the one holding li's message comes first.
        View first = rows(rows, 2).get(0);
        assertEquals(GROUP_NAME, text(first, R.id.item_group_list_chat_name));
        assertEquals("大家好", text(first, R.id.item_group_list_chat_content));

        first.performClick();
        assertEquals(GROUP_NAME, text(next(GroupChatActivity.class), R.id.tv_group_chat_title));

        // 退出群组 on the second group
        choose(list, rows(rows, 2).get(1), 1);
        // After leaving, one row remains, and the server's list of group conversations for me no
        // longer names the second group.
        View left = rows(rows, 1).get(0);
        assertEquals(GROUP_NAME, text(left, R.id.item_group_list_chat_name));
        assertFalse(im("/im/single/getCommList", "userId", me, "type", "2").toString().contains("event_group_2"));

        // 删除群组 deletes my copy of the group's messages: the group leaves the list until the next one
        choose(list, left, 0);
        // Deleting removes only my copy: my history is empty while li's keeps its message.
        rows(rows, 0);
        assertEquals(0, groupHistory(me).length());
        assertEquals(1, groupHistory(li.id).length());
        // A new group message brings the group back, showing that text.
        li.sayInGroup("还在吗");
        assertEquals("还在吗", text(rows(rows, 1).get(0), R.id.item_group_list_chat_content));
    }

    @Test
    public void aGroupMenuOpenWhenTheScreenIsRebuiltCloses() throws Exception {
        joinGroup(me("13800000051"));
        GroupChatListFragment list = tab(GroupChatListFragment.class);
        // The long press opens the group menu before the rebuild.
        rows(list.getView().findViewById(R.id.recycler_group_list), 1).get(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // as when the phone is turned: the menu comes back without its group
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is that menu, and after recreate it must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Wraps the checked exception so the call can be used inside waitFor lambdas.
     */
    private static JSONArray groupHistory(String userId) {
        try {
            return im("/im/group/getGroupHistoryMsg", "fromId", userId, "groupId", GROUP).getJSONArray("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Long-presses a group row and taps an entry of its menu. */
    private static void choose(GroupChatListFragment list, View row, int entry) {
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("");
        RecyclerView entries = menu.getDialog().findViewById(R.id.rvTextList);
        // Waits for the menu's three entries and clicks the chosen one. performClick returns true
        // only when that entry has a click listener.
        assertTrue(rows(entries, 3).get(entry).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
