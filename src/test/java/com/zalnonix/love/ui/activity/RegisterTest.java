/*
 * Tests registration in three screens. The first takes sex and age, the second phone, SMS code,
 * the agreement box and a password, and the third takes sex and age for the account, then logs in
 * and opens the main screen. pickAge turns the age wheel with synthetic touch events, and the SMS
 * code is read from StubServer. The error cases check the order of the local checks, the server's
 * answer to a wrong code, and a phone that is already registered.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.util.SPUtils;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

import stub.server.ImServer;
import stub.server.StubServer;

/** Registration: sex and age, phone with its SMS code and a password, then sex and age for the account. */
public class RegisterTest extends AppTest {

    private static final String MOBILE = "13900000001";

    /** Drags the age wheel up by `rows` rows and lets it settle, as a finger does. */
    static void pickAge(Activity screen, int rows) {
        View picker = screen.findViewById(R.id.easyPickView);
        // A row counts as 40 dp in pixels: at density 1.5 one row is 60 px, so 7 rows drag from y
        // 200 to 200 - 420 = -220.
        float row = 40 * screen.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // Down, a move within 100 ms, then the finger held at the end until the up at 1000 ms, so
        // the release carries little speed.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 200 - rows * row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 10, 200 - rows * row, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 200 - rows * row, 0));
        // Lets a second of main-looper time pass so the wheel settles and reports its row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Checks the given sex radio button, then drags the age wheel by rows.
     */
    private static void choose(Activity screen, int sex, int rows) {
        ((RadioButton) screen.findViewById(sex)).setChecked(true);
        pickAge(screen, rows);
    }

    /** The phone step, from typing the number to the tap on 注册. */
    private static void submitPhone(ActivityRegister screen, String mobile, String code, String password) {
        // Every field is retyped, so a call can change just one value from the last one.
        type(screen, R.id.et_phone, mobile);
        type(screen, R.id.et_code, code);
        type(screen, R.id.et_pwd, password);
        click(screen, R.id.btn_ok);
    }

    @Test
    public void aNewUserRegistersAndReachesTheMainScreenLoggedIn() throws Exception {
        ActivityLoginOrReg choice = launch(ActivityLoginOrReg.class);
        click(choice, R.id.btn_register);
        ActivityRegisterBefore before = next(ActivityRegisterBefore.class);
        // Woman and seven rows up, which the server records as SEX "2" and AGE "25", as asserted
        // at the end.
        choose(before, R.id.rb_woman, 7);
        click(before, R.id.btn_next);

        ActivityRegister register = next(ActivityRegister.class);
        type(register, R.id.et_phone, MOBILE);
        click(register, R.id.tv_code);
        waitFor("the SMS code", () -> StubServer.smsCode(MOBILE) != null);
        // Once a code has been sent, the code button is disabled.
        assertFalse(register.findViewById(R.id.tv_code).isEnabled());
        ((CheckBox) register.findViewById(R.id.cb_readme)).setChecked(true);
        submitPhone(register, MOBILE, StubServer.smsCode(MOBILE), PASSWORD);
        waitFor("the second step", register::isFinishing);

        ActivityRegisterAfter after = next(ActivityRegisterAfter.class);
        choose(after, R.id.rb_woman, 7);
        click(after, R.id.btn_next);
        waitFor("the main screen", after::isFinishing);
        next(MainActivity.class);

        assertTrue(GlobalParams.isLogin);
        assertEquals(PASSWORD, SPUtils.getString(app(), "my_pwd", ""));
        // Reads the account back through the login API to check what the server stored.
        JSONObject me = call(API.LOGIN.LOGIN, "mobile", MOBILE, "password", PASSWORD).getJSONObject("retData");
        assertEquals(me.getString("ID"), GlobalParams.myUserId);
        assertEquals("2", me.getString("SEX"));
        assertEquals("25", me.getString("AGE"));
        waitFor("the IM session", () -> ImServer.online(GlobalParams.myUserId));
    }

    @Test
    public void sexAndAgeMustBeChosen() {
        ActivityRegisterBefore before = launch(ActivityRegisterBefore.class);
        click(before, R.id.btn_next);
        // Sex is checked before age, and neither failure starts another screen.
        assertEquals("请先选择性别", toast());
        ((RadioButton) before.findViewById(R.id.rb_man)).setChecked(true);
        click(before, R.id.btn_next);
        assertEquals("请选择年龄", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void thePhoneStepShowsWhatIsWrong() throws Exception {
        ActivityRegister register = launch(ActivityRegister.class);
        // A seven-digit number is refused on the device before any code is asked for.
        type(register, R.id.et_phone, "1390000");
        click(register, R.id.tv_code);
        assertEquals("请输入正确的手机号", toast());

        // With the agreement box unticked, that toast comes before the code or password is
        // checked.
        submitPhone(register, MOBILE, "123456", PASSWORD);
        assertEquals("请勾选同意服务协议与隐私协议", toast());

        ((CheckBox) register.findViewById(R.id.cb_readme)).setChecked(true);
        // A password of letters only breaks the local rule, so no request is made.
        submitPhone(register, MOBILE, "123456", "abcdefg");
        assertEquals("密码为6-20位，至少含数字/字母/字符2种组合", toast());

        type(register, R.id.et_phone, MOBILE);
        click(register, R.id.tv_code);
        waitFor("the SMS code", () -> StubServer.smsCode(MOBILE) != null);
        // Picks a six-digit code that differs from the recorded one.
        String wrong = StubServer.smsCode(MOBILE).equals("000000") ? "111111" : "000000";
        submitPhone(register, MOBILE, wrong, PASSWORD);
        waitFor("the server's answer", () -> "验证码错误".equals(toast()));
        // After the server rejects the code, the submit button is enabled again.
        assertTrue(register.findViewById(R.id.btn_ok).isEnabled());
        assertFalse(GlobalParams.isLogin);
    }

    @Test
    public void aRegisteredPhoneGetsNoNewCode() throws Exception {
        // The phone is registered before the screen opens.
        register(MOBILE, "1", "30");
        ActivityRegister register = launch(ActivityRegister.class);
        type(register, R.id.et_phone, MOBILE);
        click(register, R.id.tv_code);
        // The server sends no code for a taken phone; the button comes back with its retry label
        // and nothing is recorded.
        waitFor("the code button back", () -> register.findViewById(R.id.tv_code).isEnabled());
        assertEquals("重新获取", text(register, R.id.tv_code));
        assertNull(StubServer.smsCode(MOBILE));
    }
}
