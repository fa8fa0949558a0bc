/*
 * Tests logging out from the settings screen that the My tab's settings icon opens. The first test
 * checks that logout clears the flag, the user id and the saved login, and closes the IM session
 * on ImServer. It also checks that the still-open main screen's My tab turns to its logged-out
 * state. The second test logs out when the login was read back from storage with no IM client.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.mychat.ChatManager;
import com.zalnonix.love.util.SPUtils;

import org.junit.Test;

import stub.server.ImServer;

/** Logging out from the settings that the My tab opens. */
public class LogoutTest extends AppTest {

    private static final String MOBILE = "13500000001";

    /**
     * Taps the settings icon of every visible fragment whose view holds one; callers select the My
     * tab first through myTabName.
     */
    private static void openSettings(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().findViewById(R.id.iv_my_setting) != null) {
                f.getView().findViewById(R.id.iv_my_setting).performClick();
            }
        }
    }

    @Test
    public void logoutClosesImAndTheTabsShowTheLoggedOutState() throws Exception {
        register(MOBILE, "1", "30");
        String id = login(MOBILE);
        waitFor("the IM connection", () -> ImServer.online(id));
        MainActivity main = launch(MainActivity.class);
        assertEquals("用户0001", LoginTest.myTabName(main));
        // The vip-verify view shows only while logged in; the last assert checks it is gone after
        // logout.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_my_vip_verify).getVisibility());
        openSettings(main);
        ActivitySet set = next(ActivitySet.class);
        // The button reads as logout only while a user is logged in.
        assertEquals("退出登录", text(set, R.id.btn_login_or_login_out));

        click(set, R.id.btn_login_or_login_out);
        // Settings close on the tap itself, with no wait.
        assertTrue(set.isFinishing());
        assertFalse(GlobalParams.isLogin);
        assertEquals("", SPUtils.getUserId(app()));
        assertFalse(SPUtils.getBoolean(app(), "is_login", false));
        waitFor("the IM connection to close", () -> !ImServer.online(id));
        // The main screen stays open, and its My tab must refresh itself to the logged-out text,
        // so the test polls myTabName.
        waitFor("the logged-out My tab", () -> "请先登录".equals(LoginTest.myTabName(main)));
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_vip_verify).getVisibility());
    }

    @Test
    public void aLoginRestoredWithoutImCanLogOut() throws Exception {
        register(MOBILE, "1", "30");
        login(MOBILE);
        // the process restarted on the settings: the login read back from storage, no IM client
        ChatManager.getInstance().unChatGim();

        // Settings are launched directly, with no main screen and no IM client; the logout must
        // still finish.
        ActivitySet set = launch(ActivitySet.class);
        click(set, R.id.btn_login_or_login_out);
        assertTrue(set.isFinishing());
        assertFalse(GlobalParams.isLogin);
    }
}
