/*
 * Checks the matchmaker recommendation screen for a logged-in man. It shows three women in three
 * slots, skips a man, and greets every still-checked pick over the IM server with a random line
 * from the say_hi array. Success is confirmed by reading each pair's chat history from the IM
 * server's history endpoint. The IM connection has to be up before greeting, and a single back
 * press moves on to the main screen exactly once.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.CheckBox;

import com.zalnonix.love.R;
import com.zalnonix.love.mychat.ChatManager;

import org.json.JSONArray;
import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.ImServer;

/** The matchmaker's picks: users of the other sex, greeted over IM in one go. */
public class ActivityRecommendTest extends ProfileTestBase {

    /** The messages between two users, as the chat screen fetches them. */
    private static JSONArray greetings(String from, String to) {
        try {
            // The history query passes the receiver as fromId and the sender as toId.
            return call("http://im.chat-host.example/im/single/getHistoryMsg", "appKey", "ums-love",
                    "fromId", to, "toId", from).getJSONArray("data");
        } catch (Exception e) {
            // Wrapping the checked exception lets this be called inside waitFor's condition
            // lambdas.
            throw new AssertionError(e);
        }
    }

    @Test
    public void greetsTheCheckedPicksOverIm() throws Exception {
        Map<String, String> ids = new HashMap<>();
        // Three women become the expected picks, keyed by nickname so a shown name can be mapped
        // back to its user id.
        for (String[] u : new String[][]{{"13900000002", "小美"}, {"13900000003", "小芳"}, {"13900000004", "小丽"}}) {
            ids.put(u[1], user(u[0], "2", "26", u[1]));
        }
        // A second man is registered and must not be among the picks for a man.
        user("13900000005", "1", "30", "阿强");
        String me = user("13900000001", "1", "28", "大壮");
        login("13900000001");
        // Greetings go out over the IM connection, so the test waits until the IM server sees this
        // user online and the chat manager has its emitter.
        waitFor("the IM connection", () -> ImServer.online(me) && ChatManager.getInstance().getEmitter() != null);

        ActivityRecommend screen = launch(ActivityRecommend.class);
        assertEquals("红娘推荐", text(screen, R.id.tv_title));
        // Waits until the last slot holds one of the three names, meaning the picks have loaded.
        waitFor("the picks", () -> text(screen, R.id.tv2).length() > 0 && ids.containsKey(text(screen, R.id.tv2)));
        List<String> shown = Arrays.asList(text(screen, R.id.tv0), text(screen, R.id.tv1), text(screen, R.id.tv2));
        assertTrue(shown.containsAll(ids.keySet()));

        // The picks start checked; tapping the second picture unchecks its box, so that pick must
        // receive no greeting.
        click(screen, R.id.iv1);
        assertFalse(((CheckBox) screen.findViewById(R.id.cb1)).isChecked());
        click(screen, R.id.ll_say_hi);
        started(MainActivity.class);
        // Only the first and third picks, still checked, each receive exactly one message.
        waitFor("the greetings", () -> greetings(me, ids.get(shown.get(0))).length() == 1
                && greetings(me, ids.get(shown.get(2))).length() == 1);
        assertEquals(0, greetings(me, ids.get(shown.get(1))).length());
        String body = greetings(me, ids.get(shown.get(0))).getJSONObject(0).getString("msg");
        // The message text is one of the say_hi array's lines.
        assertTrue(body, Arrays.asList(screen.getResources().getStringArray(R.array.say_hi)).contains(body));
    }

    @Test
    public void oneBackPressGoesOnToTheMainScreenOnce() throws Exception {
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityRecommend screen = launch(ActivityRecommend.class);
        // A full press, down then up, is dispatched as one back press.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        started(MainActivity.class);
        // Only one main-screen start may follow the back press.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
