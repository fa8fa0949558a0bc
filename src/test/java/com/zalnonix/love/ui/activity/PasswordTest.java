/*
 * Tests finding a forgotten password again by SMS code and changing it from settings. Each result
 * is checked against the server through loginErr. askCode runs the first recovery step until
 * StubServer holds a code, and the reset screen then logs the user in. Error cases cover an
 * unregistered phone, a wrong code, mismatched new passwords, a wrong old password, and opening
 * the change screen while logged out.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.util.SPUtils;

import org.junit.Test;

import stub.server.ImServer;
import stub.server.StubServer;

/** A forgotten password found again by SMS code, and a password changed from the settings. */
public class PasswordTest extends AppTest {

    private static final String MOBILE = "13600000001";
    private static final String NEW_PASSWORD = "new#2468";

    /**
     * Calls the login API directly, past the screens; the asserts treat 200 as the password
     * working and 400 as rejected.
     */
    private static int loginErr(String password) throws Exception {
        return call(API.LOGIN.LOGIN, "mobile", MOBILE, "password", password).getInt("errNum");
    }

    /** The first step up to the tap on 下一步, with the code that the server sent. */
    private ActivityForgetPwd askCode(ActivityLogin login) {
        click(login, R.id.tv_forget_pwd);
        ActivityForgetPwd forget = next(ActivityForgetPwd.class);
        type(forget, R.id.et_phone, MOBILE);
        click(forget, R.id.tv_code);
        // The code is read from what StubServer recorded; it stays null until the app asks for
        // one.
        waitFor("the SMS code", () -> StubServer.smsCode(MOBILE) != null);
        return forget;
    }

    @Test
    public void aForgottenPasswordIsResetAndTheUserLoggedIn() throws Exception {
        String id = register(MOBILE, "1", "30");
        ActivityForgetPwd forget = askCode(launch(ActivityLogin.class));
        type(forget, R.id.et_code, StubServer.smsCode(MOBILE));
        click(forget, R.id.btn_ok);
        // A correct code finishes the recovery screen and starts the reset screen.
        waitFor("the reset screen", forget::isFinishing);

        ActivityResetPwd reset = next(ActivityResetPwd.class);
        type(reset, R.id.et_pwd, NEW_PASSWORD);
        type(reset, R.id.et_pwd2, NEW_PASSWORD);
        click(reset, R.id.btn_ok);
        // The reset screen logs in with the new password and opens the main screen.
        waitFor("the main screen", reset::isFinishing);
        next(MainActivity.class);

        assertEquals("登录成功", toast());
        assertTrue(GlobalParams.isLogin);
        assertEquals(NEW_PASSWORD, SPUtils.getString(app(), "my_pwd", ""));
        assertEquals(200, loginErr(NEW_PASSWORD));
        // The old PASSWORD no longer logs in.
        assertEquals(400, loginErr(PASSWORD));
        waitFor("the IM session", () -> ImServer.online(id));
    }

    @Test
    public void findingThePasswordShowsWhatIsWrong() throws Exception {
        ActivityLogin login = launch(ActivityLogin.class);
        click(login, R.id.tv_forget_pwd);
        ActivityForgetPwd forget = next(ActivityForgetPwd.class);
        type(forget, R.id.et_phone, MOBILE);
        click(forget, R.id.tv_code);
        // For an unregistered phone the server sends no code and the code button is enabled again
        // for a retry.
        waitFor("the server's answer", () -> "该手机号未注册".equals(toast()));
        assertTrue(forget.findViewById(R.id.tv_code).isEnabled());

        register(MOBILE, "1", "30");
        // askCode reuses the login screen launched at the start, which is still open.
        forget = askCode(login);
        // Picks a six-digit code that differs from the recorded one, whatever that is.
        String wrong = StubServer.smsCode(MOBILE).equals("000000") ? "111111" : "000000";
        type(forget, R.id.et_code, wrong);
        click(forget, R.id.btn_ok);
        waitFor("the server's answer", () -> "验证码错误".equals(toast()));
        assertFalse(forget.isFinishing());

        // The mismatch is caught on the device: the toast is there without a wait, and the server
        // still accepts the old password.
        ActivityResetPwd reset = launch(ActivityResetPwd.class);
        type(reset, R.id.et_pwd, NEW_PASSWORD);
        type(reset, R.id.et_pwd2, NEW_PASSWORD + "x");
        click(reset, R.id.btn_ok);
        assertEquals("两次输入密码不一致", toast());
        assertEquals(200, loginErr(PASSWORD));
    }

    /**
     * Reaches the change screen as a user does, through the settings row.
     */
    private ActivityChangePwd changeFromSettings() {
        ActivitySet set = launch(ActivitySet.class);
        click(set, R.id.ll_change_pwd);
        return next(ActivityChangePwd.class);
    }

    /**
     * Fills the old, new and repeated passwords, then submits.
     */
    private static void typeChange(ActivityChangePwd change, String old, String pwd, String pwd2) {
        type(change, R.id.et_old_pwd, old);
        type(change, R.id.et_pwd, pwd);
        type(change, R.id.et_pwd2, pwd2);
        click(change, R.id.btn_ok);
    }

    @Test
    public void aLoggedInUserChangesThePassword() throws Exception {
        register(MOBILE, "2", "24");
        login(MOBILE);
        ActivityChangePwd change = changeFromSettings();
        typeChange(change, PASSWORD, NEW_PASSWORD, NEW_PASSWORD);
        // Success closes the change screen only after the server answers.
        waitFor("the server's answer", change::isFinishing);

        assertEquals("密码修改成功", toast());
        // The saved password follows the change, so the start-up login keeps working.
        assertEquals(NEW_PASSWORD, SPUtils.getString(app(), "my_pwd", ""));
        assertEquals(200, loginErr(NEW_PASSWORD));
        assertEquals(400, loginErr(PASSWORD));
    }

    @Test
    public void changingThePasswordShowsWhatIsWrong() throws Exception {
        // While logged out, the settings row refuses with a toast and opens the login screen
        // instead.
        ActivitySet set = launch(ActivitySet.class);
        click(set, R.id.ll_change_pwd);
        assertEquals("请先登录", toast());
        next(ActivityLogin.class);

        register(MOBILE, "2", "24");
        login(MOBILE);
        ActivityChangePwd change = changeFromSettings();
        typeChange(change, PASSWORD, NEW_PASSWORD, "other#2468");
        // The mismatch is found before any request, so the toast is checked at once.
        assertEquals("两次输入密码不一致", toast());

        typeChange(change, "abc999", NEW_PASSWORD, NEW_PASSWORD);
        // Only the server finds the old password wrong; the screen stays open and the password is
        // unchanged.
        waitFor("the server's answer", () -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());
        assertEquals(200, loginErr(PASSWORD));
    }
}
