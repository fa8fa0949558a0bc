/*
 * Drives the one-to-one chat screen from end to end. Each test registers the user and one or more
 * peers, and may seed earlier messages with ImServer.route. It then opens SingleChatActivity with
 * the peer's id and name as intent extras and works its views. Assertions compare the rows on
 * screen with what the history endpoint still holds for each side and with what the peer received.
 * The list is always read through rows(list, n) with the row count expected at that point, and
 * that count shrinks or grows as messages are sent, withdrawn or deleted.
 */
package com.zalnonix.love.mychat.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gx.gim.packet.MessageClass.Message;
import com.zalnonix.love.R;
import com.zalnonix.love.mychat.ChatManager;
import com.zalnonix.love.mychat.ChatTest;

import org.json.JSONArray;
import org.junit.Test;

import java.util.List;

import stub.server.ImServer;

/** One-to-one chat: history, text and emoji, images and their preview, withdraw and delete, live messages. */
public class SingleChatActivityTest extends ChatTest {

    /**
     * The two extras carry the peer; the last test shows that launching with no extras, or with
     * the user's own id as the peer, finishes the screen with a toast.
     */
    private SingleChatActivity open(Peer peer) {
        return launch(SingleChatActivity.class, new Intent(app(), SingleChatActivity.class)
                .putExtra("list_skip_single_chat_to_id", peer.id)
                .putExtra("list_skip_single_chat_to_name", peer.name));
    }

    /**
     * Returns the "data" array of the history reply for the pair; the order of the ids matters,
     * since after local deletes the withdraw test expects 0 for (me, peer) but 2 for (peer, me).
     */
    private static JSONArray history(String fromId, String toId) throws Exception {
        return im("/im/single/getHistoryMsg", "fromId", fromId, "toId", toId).getJSONArray("data");
    }

    /**
     * Wraps history for use inside waitFor lambdas, which cannot throw checked exceptions; any
     * failure is rethrown as an unchecked AssertionError.
     */
    private static int count(String fromId, String toId) {
        try {
            return history(fromId, toId).length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void historyThenTextAndEmojiReachThePeer() throws Exception {
        String me = me("13800000101");
        Peer li = peer("13800000102");
        long now = System.currentTimeMillis();
        // Seeds the peer's greeting a minute ago and the user's reply 30 seconds ago, so the
        // screen should open with a left row followed by a right row.
        ImServer.route(single(li.id, li.name, me, "你好", now - 60_000));
        ImServer.route(single(me, "", li.id, "你好呀", now - 30_000));

        SingleChatActivity chat = open(li);
        assertEquals(li.name, text(chat, R.id.tv_single_chat_title));
        RecyclerView list = chat.findViewById(R.id.recycler_chat_list);
        List<View> rows = rows(list, 2);
        assertEquals("你好", text(rows.get(0), R.id.item_left_chat_content));
        assertEquals("你好呀", text(rows.get(1), R.id.item_right_chat_content));
        // The reply comes only 30 seconds after the greeting, and its row is expected to show no
        // time label.
        assertEquals(View.GONE, rows.get(1).findViewById(R.id.item_right_chat_time).getVisibility());

        type(chat, R.id.edit_input_text, "周末一起爬山");
        click(chat, R.id.iv_chat_emoji);
        RecyclerView emoji = chat.findViewById(R.id.recycler_emoji);
        // The grid fills after the click, so the wait needs more than two children before child
        // index 2 can be clicked.
        waitFor("the emoji grid", () -> emoji.getVisibility() == View.VISIBLE && emoji.getChildCount() > 2);
        emoji.getChildAt(2).performClick();
        // The emoji at grid position 2 is appended to the text already typed, not substituted for
        // it.
        assertEquals("周末一起爬山😂", text(chat, R.id.edit_input_text));
        click(chat, R.id.tv_chat_send_btn);

        Message got = li.received(2);
        assertEquals("周末一起爬山😂", got.getBody());
        assertEquals(me, got.getFromId());
        // Type 1 marks a text message; the image test expects type 2 for a picture.
        assertEquals(1, got.getType());
        // A successful send clears the input and adds the message as the third row.
        assertEquals("", text(chat, R.id.edit_input_text));
        assertEquals("周末一起爬山😂", text(rows(list, 3).get(2), R.id.item_right_chat_content));
    }

    @Test
    public void anImageIsUploadedSentAndPreviewed() throws Exception {
        me("13800000111");
        Peer li = peer("13800000112");
        SingleChatActivity chat = open(li);
        // Choosing chat.png from the image button should upload it and send its upload URL to the
        // peer as the message body.
        pick(chat, R.id.iv_chat_img, "chat.png");

        Message got = li.received(1);
        assertEquals(2, got.getType());
        assertTrue(got.getBody(), got.getBody().startsWith("http://im.example/upload/"));
        View image = rows(chat.findViewById(R.id.recycler_chat_list), 1).get(0).findViewById(R.id.item_right_chat_img_content);
        image.performClick();
        // Lets the click's posted fragment transaction commit before the preview is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment preview = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("single_pre_pic_fm");
        assertTrue(preview.getDialog().isShowing());
        ImageView big = preview.getDialog().findViewById(R.id.photoView);
        waitFor("the picture", () -> big.getDrawable() != null);
        press(big, 50);
        // After the press on the large picture, the preview fragment is no longer registered under
        // its tag.
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("single_pre_pic_fm"));
    }

    @Test
    public void ownRecentMessagesAreWithdrawnOthersDeletedForMeAlone() throws Exception {
        String me = me("13800000121");
        Peer li = peer("13800000122");
        long now = System.currentTimeMillis();
        // The peer's picture is 20 minutes old and the user's text is 10 minutes old; type 2 makes
        // the picture render as a left image row, which is used at the end of the test.
        Message picture = single(li.id, li.name, me, "http://im.example/files/avatar.png", now - 20 * 60_000)
                .toBuilder().setType(2).build();
        ImServer.route(picture);
        ImServer.route(single(me, "", li.id, "早上好", now - 10 * 60_000));
        SingleChatActivity chat = open(li);
        RecyclerView list = chat.findViewById(R.id.recycler_chat_list);
        rows(list, 2);
        type(chat, R.id.edit_input_text, "发错了");
        click(chat, R.id.tv_chat_send_btn);
        li.received(2);

        // Long-pressing the message just sent offers a withdraw. Confirming it removes the row and
        // leaves the peer's copy at 2 messages, so the withdrawn one is gone from that side too.
        rows(list, 3).get(2).findViewById(R.id.item_right_chat_content).performLongClick();
        assertEquals("是否撤回消息?", confirm(chat.getSupportFragmentManager(), "group_cancel_msg_hint_fm"));
        rows(list, 2);
        assertEquals(2, history(li.id, me).length());

        // The 10-minute-old own message gets the delete prompt instead of the withdraw prompt, so
        // the age of a message decides which action is offered.
        rows(list, 2).get(1).findViewById(R.id.item_right_chat_content).performLongClick();
        assertEquals("是否删除消息?", confirm(chat.getSupportFragmentManager(), "group_remove_msg_hint_fm"));
        rows(list, 1);

        // a long press on the peer's picture asks to delete it and opens no preview
        longPress(rows(list, 1).get(0).findViewById(R.id.item_left_chat_img_content));
        assertNull(chat.getSupportFragmentManager().findFragmentByTag("single_pre_pic_fm"));
        assertEquals("是否删除消息?", confirm(chat.getSupportFragmentManager(), "group_remove_msg_hint_fm"));
        rows(list, 0);
        // After both deletes, the user's own copy is empty while the peer still holds both
        // messages: deleting only affects the side that asked.
        assertEquals(0, history(me, li.id).length());
        assertEquals(2, history(li.id, me).length());
    }

    @Test
    public void thePeersMessagesAppearLive() throws Exception {
        String me = me("13800000131");
        Peer li = peer("13800000132");
        Peer wang = peer("13800000133");
        SingleChatActivity chat = open(li);
        RecyclerView list = chat.findViewById(R.id.recycler_chat_list);
        rows(list, 0);
        // A message from a third peer is awaited in storage first, so when li's message shows up
        // as the only row, wang's message has already arrived and was not added to this chat.
        wang.say(me, "我是小王");
        waitFor("小王's message", () -> count(me, wang.id) == 1);
        li.say(me, "在吗");
        assertEquals("在吗", text(rows(list, 1).get(0), R.id.item_left_chat_content));
    }

    @Test
    public void noChatWithoutAPeerWithOneselfEmptyTextOrIm() throws Exception {
        String me = me("13800000141");
        Peer li = peer("13800000142");
        // With no extras there is no peer, so the screen shows an error toast and finishes.
        SingleChatActivity nobody = launch(SingleChatActivity.class);
        assertEquals("消息错误 请重新登陆获取", toast());
        assertTrue(nobody.isFinishing());

        SingleChatActivity self = launch(SingleChatActivity.class, new Intent(app(), SingleChatActivity.class)
                .putExtra("list_skip_single_chat_to_id", me));
        assertEquals("不可以与自己聊天", toast());
        assertTrue(self.isFinishing());

        SingleChatActivity chat = open(li);
        // Sending with an empty input is expected to add nothing; the final checks on the row
        // count and the peer's inbox cover this send as well.
        click(chat, R.id.tv_chat_send_btn);
        // Ends the IM session and waits until the server sees the user offline; a non-empty send
        // is then refused with a login-expired toast, and nothing is shown or delivered.
        ChatManager.getInstance().unChatGim();
        waitFor("the end of the IM session", () -> !ImServer.online(me));
        type(chat, R.id.edit_input_text, "你好");
        click(chat, R.id.tv_chat_send_btn);
        assertEquals("登录过期请重新登陆", toast());
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.recycler_chat_list)).getAdapter().getItemCount());
        assertTrue(li.read.isEmpty());
    }
}
