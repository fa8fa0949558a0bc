/*
 * Tests the group chat screen of event group 1. open launches it with the extras the group list
 * passes. said builds a timestamped text message from a peer, to be routed onto the server
 * beforehand, and history reads a user's stored copy of the group's messages. Each test has me and
 * one or two peers join the group before opening, then checks the rows on screen, what the peers'
 * clients read and what the server keeps.
 */
package com.zalnonix.love.mychat.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gx.gim.message.AppKeyEnum;
import com.gx.gim.message.MessageGenerate;
import com.gx.gim.packet.MessageClass.Message;
import com.zalnonix.love.R;
import com.zalnonix.love.mychat.ChatTest;

import org.json.JSONArray;
import org.junit.Test;

import java.util.List;

import stub.server.ImServer;

/** Group chat in an event's group: history, sending, live updates, images, withdraw and delete. */
public class GroupChatActivityTest extends ChatTest {

    /**
     * The screen gets the group's id, name and picture path from these extras.
     */
    private GroupChatActivity open() {
        return launch(GroupChatActivity.class, new Intent(app(), GroupChatActivity.class)
                .putExtra("list_skip_group_chat_group_id", GROUP)
                .putExtra("list_skip_group_chat_group_name", GROUP_NAME)
                .putExtra("list_skip_group_chat_group_head", "files/event1.png"));
    }

    private static Message said(Peer from, String text, long time) {
        return MessageGenerate.getInstance().createGroupMsgReq(AppKeyEnum.ums_love.getCode(), GROUP, GROUP_NAME, "",
                from.id, from.name, "", "android", 1, text).toBuilder().setMsgTime(time).build();
    }

    private static JSONArray history(String userId) throws Exception {
        return im("/im/group/getGroupHistoryMsg", "fromId", userId, "groupId", GROUP).getJSONArray("data");
    }

    @Test
    public void historyThenMessagesGoBothWays() throws Exception {
        String me = me("13800000201");
        Peer li = peer("13800000202");
        Peer wang = peer("13800000203");
        joinGroup(me);
        joinGroup(li.id);
        joinGroup(wang.id);
        long now = System.currentTimeMillis();
        // Two messages a minute apart, the later one a minute before now, form the history shown
        // on opening.
        ImServer.route(said(li, "大家好", now - 120_000));
        ImServer.route(said(wang, "你们好", now - 60_000));

        GroupChatActivity chat = open();
        assertEquals(GROUP_NAME, text(chat, R.id.tv_group_chat_title));
        RecyclerView list = chat.findViewById(R.id.recycler_group_chat_list);
        List<View> rows = rows(list, 2);
        assertEquals("大家好", text(rows.get(0), R.id.item_group_left_chat_content));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.item_group_left_chat_time).getVisibility());
        assertEquals("你们好", text(rows.get(1), R.id.item_group_left_chat_content));
        // a minute after the one before: no time label
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.item_group_left_chat_time).getVisibility());

        type(chat, R.id.edit_group_input_text, "周六见");
        click(chat, R.id.tv_chat_group_send_btn);
        // Each peer's second read message is expected to be mine, after the one routed from the
        // other peer.
        for (Peer p : new Peer[]{li, wang}) {
            Message got = p.received(2);
            assertEquals(7, got.getReqType());
            assertEquals(GROUP, got.getGroupId());
            assertEquals(me, got.getFromId());
            assertEquals("周六见", got.getBody());
        }
        // My own message appears as a right-hand row at the end of the list.
        assertEquals("周六见", text(rows(list, 3).get(2), R.id.item_group_right_chat_content));

        li.sayInGroup("好的");
        assertEquals("好的", text(rows(list, 4).get(3), R.id.item_group_left_chat_content));
        // wang's third read is li's message, so a group message from one peer reaches the other
        // peers too.
        assertEquals("好的", wang.received(3).getBody());
    }

    @Test
    public void imagesAreSentAndMessagesWithdrawnOrDeleted() throws Exception {
        String me = me("13800000211");
        Peer li = peer("13800000212");
        joinGroup(me);
        joinGroup(li.id);
        ImServer.route(said(li, "大家好", System.currentTimeMillis() - 60_000));
        GroupChatActivity chat = open();
        RecyclerView list = chat.findViewById(R.id.recycler_group_chat_list);
        rows(list, 1);

        // pick answers the picture chooser with group.png, and li's client must then receive a
        // message whose body is an upload URL on the IM server.
        pick(chat, R.id.iv_chat_group_img, "group.png");
        Message got = li.received(1);
        assertEquals(2, got.getType());
        assertTrue(got.getBody(), got.getBody().startsWith("http://im.example/upload/"));

        // a long press on my new picture offers to withdraw it, and opens no preview
        longPress(rows(list, 2).get(1).findViewById(R.id.item_right_group_chat_img_content));
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("group_pre_pic_fm"));
        // Confirming the withdrawal removes my picture's row, and li's history on the server keeps
        // only the first message.
        assertEquals("是否撤回消息?", confirm(chat.getSupportFragmentManager(), "group_cancel_msg_hint_fm"));
        rows(list, 1);
        assertEquals(1, history(li.id).length());

        // Deleting li's message removes it from my list and from my server history only; li still
        // has his copy.
        rows(list, 1).get(0).findViewById(R.id.item_group_left_chat_content).performLongClick();
        assertEquals("是否删除消息?", confirm(chat.getSupportFragmentManager(), "group_remove_msg_hint_fm"));
        rows(list, 0);
        assertEquals(0, history(me).length());
        assertEquals(1, history(li.id).length());
    }
}
