/*
 * Exercises the chat manager against the stub IM server. It covers the binding a login creates and
 * a logout removes, a second login replacing the first connection, notifications for messages
 * outside the open chat and the screens they open, the unread badge for messages kept while
 * offline, and the forced logout when the same user binds elsewhere. Notifications are read
 * through Robolectric's notification manager shadow.
 */
package com.zalnonix.love.mychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnonix.love.R;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.ChatEntity;
import com.zalnonix.love.model.dao.ChatEntityHelper;
import com.zalnonix.love.mychat.act.GroupChatActivity;
import com.zalnonix.love.mychat.act.SingleChatActivity;
import com.zalnonix.love.ui.activity.ActivityLoginOrReg;
import com.zalnonix.love.ui.activity.ActivitySet;
import com.zalnonix.love.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;

import stub.server.ImServer;
import stub.server.StubServer;

/** The IM session of a login, notifications of new messages, the unread badge (drawn natively). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatManagerTest extends ChatTest {

    /**
     * Looked up on each call, so the lambdas passed to waitFor read the current notifications.
     */
    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Joins title and text the way shown compares them; for example, title 用户0322 and text 你好 give
     * "用户0322: 你好".
     */
    private static String title(Notification n) {
        return n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT);
    }

    /** The notification shown once it has this title and text. */
    private static Notification shown(String titleAndText) {
        // The count must be exactly one, so a later message passes only if its notification
        // replaces the previous one rather than adding a second.
        waitFor("the notification " + titleAndText, () -> notifications().size() == 1
                && title(notifications().getAllNotifications().get(0)).equals(titleAndText));
        return notifications().getAllNotifications().get(0);
    }

    @Test
    public void loginBindsTheUserAndLogoutClosesTheSession() throws Exception {
        String me = me("13800000301");
        assertTrue(ImServer.online(me));
        ChatEntity row = ChatEntityHelper.getDao().getSession().getChatEntityDao().load(me);
        assertEquals("用户0301", row.getNickname());

        ActivitySet settings = launch(ActivitySet.class);
        // For a logged-in user this button logs out; the IM unbind is awaited before the login
        // flag is checked.
        click(settings, R.id.btn_login_or_login_out);
        waitFor("the unbind", () -> !ImServer.online(me));
        assertFalse(GlobalParams.isLogin);
    }

    @Test
    public void aNewLoginStopsTheOldConnection() throws Exception {
        String first = me("13800000311");
        String second = register("13800000312", "2", "26");
        login("13800000312");
        waitFor("the second bind", () -> ImServer.online(second));
        // the IM server restarts: only the current login's client connects and binds again
        StubServer.stop();
        StubServer.start();
        waitFor("the reconnection", () -> ImServer.online(second));
        // Once the second client is back, a short pause gives the first one time to bind again if
        // it were still running, so its absence is not judged too early.
        Thread.sleep(500);
        assertFalse(ImServer.online(first));
    }

    @Test
    public void messagesForAChatNotOpenAreNotifiedAndOpenIt() throws Exception {
        String me = me("13800000321");
        Peer li = peer("13800000322");
        Peer wang = peer("13800000323");
        // Both users join the event group so that a group message from li reaches me later.
        joinGroup(me);
        joinGroup(li.id);
        launch(MainActivity.class);

        li.say(me, "你好");
        shown(li.name + ": 你好");
        wang.say(me, "在吗");
        // Sending the notification's content intent acts as a tap, and it must open the one-to-one
        // chat with wang showing his single message.
        shown(wang.name + ": 在吗").contentIntent.send();
        SingleChatActivity chat = next(SingleChatActivity.class);
        assertEquals(wang.name, text(chat, R.id.tv_single_chat_title));
        rows(chat.findViewById(R.id.recycler_chat_list), 1);

        // nothing for the chat that is open; the group's name for a group message
        ChatManager.getInstance().clearNotification(app());
        // With wang's chat open, a new message from him only adds a row and raises no
        // notification.
        wang.say(me, "看到了吗");
        rows(chat.findViewById(R.id.recycler_chat_list), 2);
        assertEquals(0, notifications().size());
        li.sayInGroup("大家好");
        shown(GROUP_NAME + ": 大家好").contentIntent.send();
        GroupChatActivity group = next(GroupChatActivity.class);
        assertEquals(GROUP_NAME, text(group, R.id.tv_group_chat_title));

        // A copy of a one-to-one message with its type set to 2 and a URL body, routed straight
        // through the server; its notification text is [图片] rather than the URL.
        ImServer.route(single(li.id, li.name, me, "http://im.example/files/avatar.png", System.currentTimeMillis())
                .toBuilder().setType(2).build());
        shown(li.name + ": [图片]");
    }

    @Test
    public void theBadgeShowsMessagesThatCameWhileAway() throws Exception {
        // Registered but not logged in, so the user is offline when li writes.
        String me = register("13800000331", "1", "28");
        Peer li = peer("13800000332");
        li.say(me, "你好");
        // Waits until the server holds exactly one offline message for this still-offline user.
        waitFor("the offline message", () -> !ImServer.online(me) && offline(me) == 1);
        // Verification and login come only after the message is stored, so it can only arrive as
        // an offline message.
        verify(me, "13800000331");
        login("13800000331");
        MainActivity main = launch(MainActivity.class);
        View dot = main.findViewById(R.id.tv_unread_msg);
        waitFor("the badge", () -> dot.getVisibility() == View.VISIBLE);
        // drawn in the window, the dot's centre shows the dot, not the bottom bar over it
        View window = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        int[] at = new int[2];
        // getLocationInWindow gives the dot's top-left corner in window coordinates; adding half
        // its size gives the centre pixel read below.
        dot.getLocationInWindow(at);
        assertEquals(Color.parseColor("#f53d79"), screen.getPixel(at[0] + dot.getWidth() / 2, at[1] + dot.getHeight() / 2));
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.msg);
        // Opening the messages tab hides the badge.
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void aLoginElsewhereEndsThisOne() throws Exception {
        String me = me("13800000341");
        launch(MainActivity.class);
        // A second client bound as the same user counts as a login elsewhere for the app.
        online(me, "用户0341");
        waitFor("the logout", () -> !GlobalParams.isLogin);
        next(ActivityLoginOrReg.class);
        assertEquals("登陆失效 请重新登陆", toast());
    }

    /**
     * Wraps the checked exception in an AssertionError so the call fits inside a waitFor lambda.
     */
    private static int offline(String userId) {
        try {
            return im("/im/single/getOfflineMsgCount", "fromId", userId).getInt("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
