/*
 * Checks the settings screen, with a local test server standing in for the app's backend and an
 * operator endpoint that publishes app versions. It reaches the screen from the My tab and opens
 * the about, privacy and agreement pages. It shares the server's text, checks for updates in a
 * dialog fragment tagged "1" that is optional or forced, sizes and clears the picture cache, and
 * closes the account. Feedback and report forms check their input before sending.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.ui.activity.web.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The settings screen: pages, share, update check, cache, leaving, feedback, report (change password and log out: LogoutTest, PasswordTest). */
public class ActivitySetTest extends AppTest {

    private static final String ME = "13800000011";

    /** The operator publishes a newer version than the app's 1. */
    private static void publish(int versionNum, String force) throws Exception {
        // The version name is "1." plus the number, so version 2 shows as V1.2 in the prompt;
        // force "force" makes the update mandatory.
        JSONObject o = call("http://api.example/admin/publishUpdate", "versionNum", "" + versionNum,
                "versionName", "1." + versionNum, "content", "修复了已知问题", "versionUrl",
                "http://app.example/files/love.apk", "alert", "alert", "force", force);
        assertEquals(200, o.getInt("errNum"));
    }

    @Test
    public void reachedFromTheMyTabItShowsTheAccountAndOpensThePages() throws Exception {
        register(ME, "1", "28");
        login(ME);
        // Selecting the My tab item builds that tab; the wait below lets its settings icon appear.
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.self);
        waitFor("the My tab", () -> main.findViewById(R.id.iv_my_setting) != null);
        click(main, R.id.iv_my_setting);
        ActivitySet set = next(ActivitySet.class);
        assertEquals(ME, text(set, R.id.tv_phone));
        // The app itself is version 1, shown as "版本1.0".
        assertEquals("版本1.0", text(set, R.id.tv_version));
        assertEquals("退出登录", text(set, R.id.btn_login_or_login_out));

        click(set, R.id.ll_about);
        ActivityWebViewDefault about = next(ActivityWebViewDefault.class);
        // The about screen loads the about URL, and fetching that URL directly confirms the server
        // serves the about page there.
        assertEquals(API.Home.ABOUT, shadowOf(about.webView).getLastLoadedUrl());
        try (okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(API.Home.ABOUT).build()).execute()) {
            assertTrue(page.body().string().contains("<title>关于我们</title>"));
        }
        click(set, R.id.ll_private);
        // Privacy and agreement open in a different web view screen from the about page.
        assertEquals("https://app.example/appinterface/marrySys/privacy", started(WebViewActivity.class).getStringExtra("url"));
        click(set, R.id.ll_user_deal);
        assertEquals("https://app.example/appinterface/marrySys/agreement", started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void shareHandsTheServersTextToTheShareSheet() {
        ActivitySet set = launch(ActivitySet.class);
        click(set, R.id.ll_share);
        // The share text comes from the server, so the chooser starts only after the reply
        // arrives.
        waitFor("the share sheet", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Love 婚恋交友", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Love 婚恋交友\n真诚交友，认真婚恋，快来一起脱单吧！\nhttp://api.example/appinterface/marrySys/about",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkUpdateSaysLatestUntilANewerVersionIsPublished() throws Exception {
        ActivitySet set = launch(ActivitySet.class);
        click(set, R.id.ll_update);
        waitFor("the answer", () -> "当前已是最新版本".equals(toast()));
        // With no newer version, the answer is a toast and no prompt fragment is added.
        assertNull(set.getSupportFragmentManager().findFragmentByTag("1"));

        publish(2, "");
        click(set, R.id.ll_update);
        waitFor("the update prompt", () -> set.getSupportFragmentManager().findFragmentByTag("1") != null);
        DialogFragment prompt = (DialogFragment) set.getSupportFragmentManager().findFragmentByTag("1");
        Dialog dialog = prompt.getDialog();
        assertEquals("豫工惠婚恋V1.2正式发布，每一次更新都是对你爱的表达！",
                ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("修复了已知问题", ((android.widget.TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // A non-forced update can be dismissed, and the later button closes it.
        assertTrue(prompt.isCancelable());
        dialog.findViewById(R.id.tv_ok).performClick();
        // Confirming opens the published APK URL with ACTION_VIEW.
        Intent download = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app.example/files/love.apk", download.getDataString());
        dialog.findViewById(R.id.iv_later).performClick();
        waitFor("the prompt to close", () -> set.getSupportFragmentManager().findFragmentByTag("1") == null);
    }

    @Test
    public void aForcedUpdateCannotBePutOff() throws Exception {
        publish(3, "force");
        ActivitySet set = launch(ActivitySet.class);
        click(set, R.id.ll_update);
        waitFor("the update prompt", () -> set.getSupportFragmentManager().findFragmentByTag("1") != null);
        DialogFragment prompt = (DialogFragment) set.getSupportFragmentManager().findFragmentByTag("1");
        assertFalse(prompt.isCancelable());
        // A forced update hides the later button and cannot be cancelled.
        assertEquals(View.GONE, prompt.getDialog().findViewById(R.id.iv_later).getVisibility());
    }

    @Test
    public void clearCacheShowsTheSizeThenEmptiesTheCache() throws Exception {
        File dir = new File(app().getCacheDir(), "pictures");
        assertTrue(dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
            // 3072 zero bytes in the cache's pictures folder show as 3072 / 1024 = 3.00KB.
            out.write(new byte[3072]);
        }
        ActivitySet set = launch(ActivitySet.class);
        assertEquals("缓存大小：3.00KB", text(set, R.id.tv_cache));
        click(set, R.id.ll_cache);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's negative button is the one that clears the cache.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the cache to clear", () -> true);
        // Clearing removes the folder itself, not only its files.
        assertFalse(dir.exists());
        assertEquals("缓存大小：0.00KB", text(set, R.id.tv_cache));
    }

    @Test
    public void leavingAfterFindingAPartnerClosesTheAccount() throws Exception {
        register(ME, "2", "26");
        login(ME);
        ActivitySet set = launch(ActivitySet.class);
        click(set, R.id.ll_remove_id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        waitFor("the answer", () -> set.isFinishing());
        assertEquals("恭喜脱单，祝您幸福！", toast());
        assertFalse(GlobalParams.isLogin);
        started(ActivityLogin.class);
        // The account no longer exists, so logging in with the same mobile and password reports
        // the number as unregistered.
        JSONObject again = call(API.LOGIN.LOGIN, "mobile", ME, "password", PASSWORD, "identity", "user");
        assertEquals("该手机号未注册", again.getString("retMsg"));
    }

    @Test
    public void leavingNeedsALogin() {
        ActivitySet set = launch(ActivitySet.class);
        assertEquals("登录", text(set, R.id.btn_login_or_login_out));
        click(set, R.id.ll_remove_id);
        assertEquals("请先登录", toast());
        started(ActivityLogin.class);
        // Without a login, the screen sends the user to log in and never shows the confirm dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void feedbackIsSentOnceItHasText() throws Exception {
        register(ME, "1", "30");
        login(ME);
        ActivitySet set = launch(ActivitySet.class);
        click(set, R.id.ll_feedback);
        ActivityFeedback feedback = next(ActivityFeedback.class);
        // An empty form is refused with a toast, and the screen stays open.
        click(feedback, R.id.btn_ok);
        assertEquals("请输入反馈内容", toast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.et_content, "希望增加视频聊天");
        type(feedback, R.id.et_contact, "wx:abc");
        click(feedback, R.id.btn_ok);
        waitFor("the answer", () -> feedback.isFinishing());
        assertEquals("感谢您的反馈", toast());
    }

    @Test
    public void reportNeedsACategoryAndAnExistingUser() throws Exception {
        String other = register("13800000012", "2", "25");
        register(ME, "1", "30");
        login(ME);
        ActivitySet set = launch(ActivitySet.class);
        click(set, R.id.ll_report);
        ActivityReport report = next(ActivityReport.class);
        ListView reasons = report.findViewById(R.id.lv);
        // The report screen loads 5 categories from the server.
        waitFor("the categories", () -> reasons.getAdapter().getCount() == 5);
        click(report, R.id.btn_ok);
        assertEquals("请选择举报类别", toast());

        shadowOf(reasons).performItemClick(1);
        // Category 1 is shown as "虚假资料" in the reason label.
        assertEquals("举报类别：虚假资料", text(report, R.id.tv_reason));
        type(report, R.id.et_user_id, "99999");
        click(report, R.id.btn_ok);
        // An id no user has is refused by the server, and the form stays open.
        waitFor("the refusal", () -> "被举报的用户不存在".equals(toast()));
        assertFalse(report.isFinishing());

        // The same form is resent with the real user's id and a description.
        type(report, R.id.et_user_id, other);
        type(report, R.id.et_content, "资料照片是网图");
        click(report, R.id.btn_ok);
        waitFor("the answer", () -> report.isFinishing());
        assertEquals("举报成功，我们会尽快处理", toast());
    }
}
