package com.zalnonix.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.mychat.ChatManager;
import com.zalnonix.love.presenter.LoginPresenter;
import com.zalnonix.love.ui.view.SimpleLoginViewImpl;
import com.zalnonix.love.util.ClickUtil;
import com.zalnonix.love.util.DateUtil;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.MD5Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import stub.server.StubServer;

/**
 * Base of the job tests: the app under Robolectric against stubs/server, started in this JVM on
 * loopback (the host names of the app resolve there through stubs/hosts). Each test begins with an
 * empty server and a logged-out app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String PASSWORD = "abc123";

    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * A class of another graphics mode (ChatManagerTest draws natively) runs in a Robolectric sandbox
     * with a server of its own on the same ports: each class frees them.
     */
    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    @Before
    public void forgetTheLastTap() throws Exception {
        // ClickUtil and PictureSelector drop a tap soon after the one before; each test's clock starts anew
        for (Class<?> tapped : new Class<?>[]{ClickUtil.class, DoubleUtils.class}) {
            Field last = tapped.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        }
    }

    @After
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        ChatManager.getInstance().unChatGim();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, its clock following the real one, until the condition holds: the
     * server answers on other threads.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens a screen as the system does (created, started, resumed). */
    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(app(), screen));
    }

    /** The screen the app asked for last, without opening it, after checking that it is this one. */
    protected static Intent started(Class<?> screen) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that the app asked for last, after checking that it is this one. */
    protected <T extends Activity> T next(Class<T> screen) {
        return launch(screen, started(screen));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + screen.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void tap(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The adapter of a list's data rows (its header and footer rows left out). */
    private static ListAdapter data(ListView lv) {
        ListAdapter a = lv.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The number of data rows of the list. */
    protected static int count(ListView lv) {
        ListAdapter a = data(lv);
        return a == null ? 0 : a.getCount();
    }

    /**
     * Each data row of the list as the list draws it: the texts of these views joined by "|", a
     * view that isn't shown counting as "".
     */
    protected static List<String> rows(ListView lv, int... textIds) {
        List<String> rows = new ArrayList<>();
        ListAdapter a = data(lv);
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View row = a.getView(i, null, lv);
            List<String> texts = new ArrayList<>();
            for (int id : textIds) {
                TextView t = row.findViewById(id);
                texts.add(t.getVisibility() == View.VISIBLE ? t.getText().toString() : "");
            }
            rows.add(String.join("|", texts));
        }
        return rows;
    }

    /** The row on screen at this adapter position (header rows included), scrolled to. */
    protected static View at(ListView lv, int position) {
        lv.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** Data row index (from 0) of the list, on screen. */
    protected static View row(ListView lv, int index) {
        return at(lv, lv.getHeaderViewsCount() + index);
    }

    /** Taps data row index of the list. */
    protected static void tapRow(ListView lv, int index) {
        int position = index + lv.getHeaderViewsCount();
        lv.performItemClick(data(lv).getView(index, null, lv), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Calls an endpoint as the app's presenters do (MyHttpParams' token, a form POST, multipart
     * when a field's value is a File, a Des3 body) and returns the decoded answer; used to set up
     * what a test needs before its own job.
     */
    protected static JSONObject call(String url, Object... fields) throws Exception {
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        FormBody.Builder form = new FormBody.Builder();
        boolean files = false;
        List<Object> all = new ArrayList<>(Arrays.asList("token", MD5Util.md5(DateUtil.getToday() + "huiyuan"),
                "system", "android"));
        all.addAll(Arrays.asList(fields));
        for (int i = 0; i < all.size(); i += 2) {
            String name = (String) all.get(i);
            Object value = all.get(i + 1);
            if (value instanceof File) {
                files = true;
                File file = (File) value;
                multipart.addFormDataPart(name, file.getName(), RequestBody.create(null, file));
            } else {
                form.add(name, (String) value);
                multipart.addFormDataPart(name, (String) value);
            }
        }
        Request request = new Request.Builder().url(url).post(files ? multipart.build() : form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            return new JSONObject(body.startsWith("{") ? body : Des3.decode(body));
        }
    }

    /** The picture selector's answer as PictureSelector hands it back: these images, compressed. */
    protected static Intent picked(File... files) {
        List<LocalMedia> list = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setMimeType("image/png");
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            list.add(media);
        }
        return PictureSelector.putIntentResult(list);
    }

    /** A small picture file, as the picture selector hands one over. */
    protected static File picture(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A user registered through the account endpoints, as ActivityRegister and
     * ActivityRegisterAfter do; returns the new user's id.
     */
    protected static String register(String mobile, String sex, String age) throws Exception {
        assertEquals(200, call(API.LOGIN.GET_CODE, "mobile", mobile, "source", "1").getInt("errNum"));
        String code = StubServer.smsCode(mobile);
        assertEquals(201, call(API.LOGIN.REGISTER_V103, "mobile", mobile, "password", PASSWORD,
                "verifyCode", code).getInt("errNum"));
        JSONObject done = call(API.LOGIN.REGISTER_AFTER_V103, "mobile", mobile, "age", age, "sex", sex,
                "password", PASSWORD);
        assertEquals(200, done.getInt("errNum"));
        return done.getJSONObject("retData").getString("ID");
    }

    /**
     * A registered user with this nickname and these profile fields (EDITMYINFOS names, option
     * keys), set as the profile editor sends them; returns the id.
     */
    protected static String user(String mobile, String sex, String age, String nickname, String... fields) throws Exception {
        String id = register(mobile, sex, age);
        List<Object> all = new ArrayList<>(Arrays.asList("userId", id, "nickname", nickname));
        all.addAll(Arrays.asList(fields));
        assertEquals(200, call(API.UserInfo.EDITMYINFOS, all.toArray()).getInt("errNum"));
        return id;
    }

    /**
     * A single-member application (姓名 张三, 郑州一厂, 工程师, 170 cm) sent through the wizard's
     * endpoints: the data with a photo, then, when proof, the proof that sends it for review.
     */
    protected static void apply(String userId, String mobile, boolean proof) throws Exception {
        String photo = call(API.AloneVIP.USER_INFO_PHOTO, "userId", userId,
                "userpicFile", picture("photo.png")).getString("retData");
        assertEquals(200, call(API.AloneVIP.USER_INFO_NOW, "userId", userId, "userpic", photo, "name", "张三",
                "idcard", "410102199001011234", "height", "170", "companyname", "郑州一厂", "job", "工程师",
                "mobile", mobile).getInt("errNum"));
        if (proof) {
            assertEquals(200, call(API.AloneVIP.USER_INFO_UPLOAD_TESTIFY, "userId", userId,
                    "idcardFile", picture("idcard.png"), "applyFile", picture("apply.png")).getInt("errNum"));
        }
    }

    /** A single member's verification: the application, passed by the review of the server's operator. */
    protected static void verify(String userId, String mobile) throws Exception {
        apply(userId, mobile, true);
        assertTrue(StubServer.vipReview(userId, true, ""));
    }

    /** A registered and verified single member (aged 28); returns the id. */
    protected static String member(String mobile, String sex) throws Exception {
        String id = register(mobile, sex, "28");
        verify(id, mobile);
        return id;
    }

    /**
     * Logs out whoever is logged in, then logs in through LoginPresenter, as ActivityLogin does;
     * returns the user's id.
     */
    protected static String login(String mobile) {
        if (GlobalParams.isLogin) {
            ChatManager.getInstance().unChatGim();
            UserHelper.loginOut();
        }
        new LoginPresenter(new SimpleLoginViewImpl()).login(mobile, PASSWORD, "user");
        waitFor("login of " + mobile, () -> GlobalParams.isLogin);
        return GlobalParams.myUserId;
    }
}
