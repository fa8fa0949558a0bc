/*
 * Tests ActivityCode, which gets the scanned text as its "code" extra. For SIGN_IN_2, the sign-in
 * code of event "2", the result depends on the user's state: an alert before sign-up, sign-in
 * after it, and the shake page once signed in. Plain text is shown on the page, and other URLs are
 * handed to the system as ACTION_VIEW.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnonix.love.R;

import org.junit.Test;

/** What a scanned code leads to: the organiser's sign-in code on the app's server answered by type, or other text. */
public class ActivityCodeTest extends EventTest {

    private ActivityCode scanned(String code) {
        // Forgets earlier started activities, so next() and getNextStartedActivity only see what
        // this scan starts.
        forgetStarted();
        return launch(ActivityCode.class, new Intent(app(), ActivityCode.class).putExtra("code", code));
    }

    @Test
    public void theSignInCodeAlertsBeforeSignUpAndOpensTheShakePageAfterSignIn() throws Exception {
        String id = member("13800000031", "2");
        login("13800000031");

        ActivityCode code = scanned(SIGN_IN_2);
        waitFor("the answer", code::isFinishing);
        assertEquals("您还没有报名该活动，请先报名", toast());
        // Before sign-up the scan only shows an alert; the event's total stays "0".
        assertEquals("0", detail(id, "2").getString("total"));

        signUp(id, "2", "2");
        code = scanned(SIGN_IN_2);
        waitFor("the sign-in", code::isFinishing);
        // After signing up, the same code signs the user in, and the event's buttonState becomes
        // "4".
        assertEquals("4", detail(id, "2").getString("buttonState"));

        code = scanned(SIGN_IN_2);
        waitFor("the shake page", code::isFinishing);
        String url = next(ActivityWebViewDefault.class).getIntent().getStringExtra("url");
        // Once signed in, a third scan opens the shake page for event 2, carrying the user's id.
        assertTrue(url, url.startsWith("http://api.example/appinterface/marrySys/shake?activityId=2&userId=" + id + "&nikename="));
    }

    @Test
    public void aWrongSignInCodeIsRefused() throws Exception {
        member("13800000032", "1");
        login("13800000032");
        // An altered sign-in code is refused with a toast, and the page stays open.
        ActivityCode code = scanned(SIGN_IN_2.replace("k2m4d", "xxxxx"));
        waitFor("the refusal", () -> "无效的签到二维码".equals(toast()));
        assertFalse(code.isFinishing());
    }

    @Test
    public void textIsShownAndOtherLinksOpenInTheBrowser() {
        ActivityCode code = scanned("会员卡 No.0012");
        assertEquals("会员卡 No.0012", text(code, R.id.tv_code));
        assertEquals("扫描结果", text(code, R.id.tv_title));

        // An empty scan shows a retry message in place of the text.
        assertEquals("扫描结果为空,请重试", text(scanned(""), R.id.tv_code));

        code = scanned("https://example.org/poster");
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/poster", browser.getDataString());
        assertTrue(code.isFinishing());

        // A sign-in path on another host is only a link: the user's id goes to no one.
        String elsewhere = SIGN_IN_2.replace("api.example", "app.example");
        scanned(elsewhere);
        // The whole scanned string is passed unchanged as the browser intent's data.
        assertEquals(elsewhere, shadowOf(app()).getNextStartedActivity().getDataString());
    }
}
