package com.zalnonix.love.mychat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gx.gim.client.core.GimClient;
import com.gx.gim.client.core.GimConfig;
import com.gx.gim.client.core.GimContext;
import com.gx.gim.client.emitter.MessagEmitter;
import com.gx.gim.client.listener.ChannelStatusListener;
import com.gx.gim.message.AppKeyEnum;
import com.gx.gim.message.MessageBodyTypeEnum;
import com.gx.gim.message.MessageGenerate;
import com.gx.gim.message.MessagePlatformEnum;
import com.gx.gim.packet.MessageClass.Message;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The chat tests' base: the app's user, other users with gim clients of their own, event groups. */
public abstract class ChatTest extends AppTest {

    /** The event of data.json whose group the tests join. */
    protected static final String EVENT = "1";
    protected static final String GROUP = "event_group_1";
    protected static final String GROUP_NAME = "冬日暖心交友会";

    private final List<Peer> peers = new ArrayList<>();

    /** Another user: a gim client bound as him, keeping what it reads. */
    public static final class Peer {
        public final String id;
        public final String name;
        /** Every chat message that reached this user, in order. */
        public final List<Message> read = new CopyOnWriteArrayList<>();
        private final GimClient client;
        private volatile MessagEmitter emitter;

        Peer(String id, String name) {
            this.id = id;
            this.name = name;
            client = new GimClient(new GimConfig().host("im.chat.example").port(10000), new ChannelStatusListener() {
                @Override
                public void channelAdd(GimContext context, String service) {
                    context.gimBind.bind(id, name, "", AppKeyEnum.ums_love.getCode(), m -> emitter = new MessagEmitter(context));
                }

                @Override
                public void channelClose(String service) {
                }

                @Override
                public void channelFalid(Throwable cause) {
                }
            }).channelReadListener(read::add);
            new Thread(client::start).start();
            waitFor("the bind of " + id, () -> emitter != null);
        }

        public Message say(String toId, String text) {
            Message m = MessageGenerate.getInstance().createSingleMsgReq(AppKeyEnum.ums_love.getCode(),
                    MessagePlatformEnum.android.getCode(), MessageBodyTypeEnum.text.getCode(), id, name, "", toId, text);
            emitter.send(m);
            return m;
        }

        public Message sayInGroup(String text) {
            Message m = MessageGenerate.getInstance().createGroupMsgReq(AppKeyEnum.ums_love.getCode(), GROUP, GROUP_NAME,
                    "", id, name, "", MessagePlatformEnum.android.getCode(), MessageBodyTypeEnum.text.getCode(), text);
            emitter.send(m);
            return m;
        }

        /** The n-th message read (from 1), once it is there. */
        public Message received(int n) {
            waitFor(n + " messages for " + id, () -> read.size() >= n);
            return read.get(n - 1);
        }
    }

    @After
    public void closePeers() {
        for (Peer p : peers) {
            p.client.shutDown();
        }
    }

    /** The app's user: registered, verified (the messages tab asks for it) and logged in with his IM bound. */
    protected String me(String mobile) throws Exception {
        String id = member(mobile, "1");
        login(mobile);
        waitFor("the IM bind", () -> ChatManager.getInstance().getEmitter() != null);
        return id;
    }

    /** Another registered user, online with a gim client of his own. */
    protected Peer peer(String mobile) throws Exception {
        return online(register(mobile, "2", "26"), "用户" + mobile.substring(7));
    }

    /** A gim client bound as this user. */
    protected Peer online(String id, String name) {
        Peer p = new Peer(id, name);
        peers.add(p);
        return p;
    }

    /** The user signs up for EVENT and joins its group, as the event screens do. */
    protected static void joinGroup(String userId) throws Exception {
        joinGroup(userId, EVENT, GROUP);
    }

    protected static void joinGroup(String userId, String event, String group) throws Exception {
        assertEquals(200, call(API.EVENT.SIGN_UP, "userId", userId, "MARRYUSERID", userId, "HUODONGID", event)
                .getInt("errNum"));
        assertEquals(200, call(API.EVENT.JOIN_GROUP, "userId", userId, "GROUPID", group).getInt("errNum"));
    }

    /** A message kept by the IM server as if a client had sent it at this time. */
    protected static Message single(String fromId, String fromName, String toId, String text, long time) {
        return MessageGenerate.getInstance().createSingleMsgReq(AppKeyEnum.ums_love.getCode(),
                MessagePlatformEnum.android.getCode(), MessageBodyTypeEnum.text.getCode(), fromId, fromName, "", toId, text)
                .toBuilder().setMsgTime(time).build();
    }

    /** What an IM HTTP endpoint answers (plain JSON). */
    protected static JSONObject im(String path, String... fields) throws Exception {
        JSONObject o = call("http://im.example" + path, (Object[]) fields);
        assertEquals(o.toString(), "0", o.getString("success"));
        return o;
    }

    /** The row views of a list (null where out of sight), once it has n rows and shows the last. */
    protected static List<View> rows(RecyclerView list, int n) {
        waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n
                && (n == 0 || list.getLayoutManager().findViewByPosition(n - 1) != null));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rows.add(list.getLayoutManager().findViewByPosition(i));
        }
        return rows;
    }

    /** Taps the chat's picture button and hands back a compressed photo, as PictureSelector returns it. */
    protected static void pick(Activity chat, int button, String name) throws Exception {
        click(chat, button);
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, picked(picture(name)));
    }

    /** A finger held on the view past the long-press time, then lifted. */
    protected static void longPress(View view) {
        press(view, ViewConfiguration.getLongPressTimeout() + 300);
    }

    /** A finger put on the view, held for ms, lifted; then the time a double tap would take. */
    protected static void press(View view, long ms) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        long up = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    /** Taps the confirm button of the hint dialog with this tag and returns its question. */
    protected static String confirm(FragmentManager fm, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) fm.findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, d);
        String question = ((TextView) d.getDialog().findViewById(R.id.tvHintContent)).getText().toString();
        d.getDialog().findViewById(R.id.tvHintConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return question;
    }
}
