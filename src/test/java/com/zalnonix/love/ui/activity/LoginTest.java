/*
 * Tests logging in on the login screen and again by itself at the next splash start. It checks the
 * global login flag, the saved password, the IM connection on ImServer and the name the My tab
 * shows. restart clears the in-memory login and the IM client but keeps storage, so a later splash
 * has only what SPUtils saved. The last test changes the password on the server alone, so the
 * saved password fails at start.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.mychat.ChatManager;
import com.zalnonix.love.util.SPUtils;

import org.junit.Test;

import stub.server.ImServer;

/** Logging in on the login screen, and again by itself at the next start. */
public class LoginTest extends AppTest {

    private static final String MOBILE = "13700000001";

    /**
     * Opens the login screen directly and fills both fields without tapping login, so callers can
     * check the button state or tap it themselves.
     */
    private ActivityLogin typeAccount(String mobile, String password) {
        ActivityLogin login = launch(ActivityLogin.class);
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, password);
        return login;
    }

    /** The name that the My tab of a main screen shows, once it has loaded. */
    static String myTabName(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.self);
        // Right after the tab switch the main container may still be empty.
        waitFor("the My tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.rl_main) != null);
        TextView name = null;
        // More than one tab fragment can have a view; only a visible one holding tv_my_name is
        // taken, and the last such match wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().findViewById(R.id.tv_my_name) != null) {
                name = f.getView().findViewById(R.id.tv_my_name);
            }
        }
        // Copied into an effectively final local so the lambda below can read it.
        TextView shown = name;
        // The name is filled only after the profile data loads, so empty text means not loaded
        // yet.
        waitFor("the name on the My tab", () -> shown.getText().length() > 0);
        return shown.getText().toString();
    }

    @Test
    public void aUserLogsInAndSeesTheirAccount() throws Exception {
        String id = register(MOBILE, "1", "30");
        ActivityLoginOrReg choice = launch(ActivityLoginOrReg.class);
        click(choice, R.id.btn_login);
        ActivityLogin login = next(ActivityLogin.class);
        type(login, R.id.et_phone, MOBILE);
        type(login, R.id.et_pwd, PASSWORD);
        // The button is enabled here with both fields filled; the next test shows it disabled with
        // an empty phone.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        click(login, R.id.btn_login);
        // The login answers asynchronously; the login screen finishing marks the move to the main
        // screen.
        waitFor("the main screen", login::isFinishing);
        assertEquals("登录成功", toast());

        assertTrue(GlobalParams.isLogin);
        assertEquals(id, GlobalParams.myUserId);
        // The password is kept under "my_pwd", which the start-up login in the third test relies
        // on.
        assertEquals(PASSWORD, SPUtils.getString(app(), "my_pwd", ""));
        waitFor("the IM connection", () -> ImServer.online(id));
        assertEquals("用户0001", myTabName(next(MainActivity.class)));
    }

    @Test
    public void aWrongPasswordOrPhoneIsShownAndNothingIsSaved() throws Exception {
        register(MOBILE, "1", "30");
        ActivityLogin login = typeAccount("", PASSWORD);
        // An empty phone keeps the button disabled even with a password typed.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        // A too-short number is refused on the device: the toast is checked at once, with no wait.
        type(login, R.id.et_phone, "12345");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号", toast());

        type(login, R.id.et_phone, MOBILE);
        type(login, R.id.et_pwd, "abc1234");
        click(login, R.id.btn_login);
        // Only the server can reject the password, so the test waits for its toast.
        waitFor("the server's answer", () -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(GlobalParams.isLogin);
        // Nothing of the failed attempt is saved; is_login stays false.
        assertFalse(SPUtils.getBoolean(app(), "is_login", false));
    }

    /** The process ends with the user logged in; the next start has only what was saved. */
    private void restart() {
        // Closes the IM client so the server sees the user go offline, as the end of the process
        // would.
        ChatManager.getInstance().getGimClient().shutDown();
        ChatManager.getInstance().unChatGim();
        // Only the in-memory flag is cleared; the account saved by SPUtils stays for the next
        // start.
        GlobalParams.isLogin = false;
        // Marks the agreement as accepted, so the next splash is not held at the agreement dialog.
        SPUtils.setBoolean(app(), "is_agree", true);
    }

    @Test
    public void theSavedAccountLogsInAgainAtStart() throws Exception {
        register(MOBILE, "2", "26");
        String id = login(MOBILE);
        restart();
        // The old session must end first, so the later online check proves a new connection from
        // the start-up login.
        waitFor("the IM connection to close", () -> !ImServer.online(id));

        ActivitySplash splash = launch(ActivitySplash.class);
        waitFor("the login at start", splash::isFinishing);
        assertEquals("用户0001", myTabName(next(MainActivity.class)));
        assertTrue(GlobalParams.isLogin);
        waitFor("the IM connection", () -> ImServer.online(id));
    }

    @Test
    public void aSavedPasswordThatNoLongerWorksLeadsToLoginOrRegister() throws Exception {
        register(MOBILE, "2", "26");
        String id = login(MOBILE);
        restart();
        // Changes the password on the server only; the device still holds the old one.
        assertEquals(200, call(API.LOGIN.CHANGE_PWD, "userId", id, "oldPassword", PASSWORD,
                "password", "xyz789").getInt("errNum"));

        ActivitySplash splash = launch(ActivitySplash.class);
        waitFor("the login at start", splash::isFinishing);
        // The failed start-up login leads to the login-or-register screen, and the saved login
        // flag is cleared.
        next(ActivityLoginOrReg.class);
        assertFalse(GlobalParams.isLogin);
        assertFalse(SPUtils.getBoolean(app(), "is_login", false));
    }
}
