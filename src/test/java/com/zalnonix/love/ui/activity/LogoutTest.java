package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.presenter.RegisterPresenter;
import com.zalnonix.love.ui.view.RegisterView;
import com.zalnonix.love.util.SPUtils;

import org.junit.Test;

import java.lang.reflect.Proxy;

import stub.server.ImServer;
import stub.server.StubServer;

/** Logging out from the settings that the My tab opens. */
public class LogoutTest extends AppTest {

    private static final String MOBILE = "13500000001";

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
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_my_vip_verify).getVisibility());
        openSettings(main);
        ActivitySet set = next(ActivitySet.class);
        assertEquals("退出登录", text(set, R.id.btn_login_or_login_out));

        click(set, R.id.btn_login_or_login_out);
        assertTrue(set.isFinishing());
        assertFalse(GlobalParams.isLogin);
        assertEquals("", SPUtils.getUserId(app()));
        assertFalse(SPUtils.getBoolean(app(), "is_login", false));
        waitFor("the IM connection to close", () -> !ImServer.online(id));
        waitFor("the logged-out My tab", () -> "请先登录".equals(LoginTest.myTabName(main)));
        assertEquals(View.GONE, main.findViewById(R.id.tv_my_vip_verify).getVisibility());
    }

    @Test
    public void aJustRegisteredUserCanLogOut() throws Exception {
        assertEquals(200, call(API.LOGIN.GET_CODE, "mobile", MOBILE, "source", "1").getInt("errNum"));
        assertEquals(201, call(API.LOGIN.REGISTER_V103, "mobile", MOBILE, "password", PASSWORD,
                "verifyCode", StubServer.smsCode(MOBILE)).getInt("errNum"));
        RegisterView view = (RegisterView) Proxy.newProxyInstance(RegisterView.class.getClassLoader(),
                new Class<?>[]{RegisterView.class}, (proxy, method, args) -> null);
        new RegisterPresenter(view).loginAddExtra(MOBILE, "30", "1", PASSWORD);
        waitFor("the registration", () -> GlobalParams.isLogin);

        ActivitySet set = launch(ActivitySet.class);
        click(set, R.id.btn_login_or_login_out);
        assertTrue(set.isFinishing());
        assertFalse(GlobalParams.isLogin);
    }
}
