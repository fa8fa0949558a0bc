/*
 * Tests the My tab of MainActivity on the ProfileTestBase helpers. myTab switches the bottom
 * navigation to R.id.self, finds the MyFragment by type and waits until the summary shows the
 * nickname. It also keeps the activity in main, which the avatar test needs to deliver picker
 * results. The tests cover the logged-in summary, log-out through LoginOutEvent, the login and
 * verification gates in front of the menu, each entry of a verified member, and avatar upload.
 */
package com.zalnonix.love.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.luck.picture.lib.PictureSelectorActivity;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.LoginOutEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.ui.activity.ActivityDetailsSelf;
import com.zalnonix.love.ui.activity.ActivityEventMine;
import com.zalnonix.love.ui.activity.ActivityJudgeAloneVIP;
import com.zalnonix.love.ui.activity.ActivityLogin;
import com.zalnonix.love.ui.activity.ActivityLoveLikeList;
import com.zalnonix.love.ui.activity.ActivityLoveMyPics;
import com.zalnonix.love.ui.activity.ActivityLoveWhoSeeMe;
import com.zalnonix.love.ui.activity.ActivityMyCircle;
import com.zalnonix.love.ui.activity.ActivityMyGift;
import com.zalnonix.love.ui.activity.ActivitySet;
import com.zalnonix.love.ui.activity.MainActivity;
import com.zalnonix.love.ui.activity.ProfileTestBase;
import com.zalnonix.love.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;

/** The My tab: one's summary, its menu behind the gates, and changing the avatar. */
public class MyFragmentTest extends ProfileTestBase {

    /**
     * Set by myTab; receiveResult calls on it only work after myTab has run.
     */
    private MainActivity main;

    /** The main screen on its My tab, once the summary has loaded. */
    private MyFragment myTab(String nickname) {
        main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.self);
        // Idling commits the tab switch, so MyFragment is among the fragments searched next.
        shadowOf(Looper.getMainLooper()).idle();
        MyFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                tab = (MyFragment) f;
            }
        }
        View view = tab.getView();
        // The summary loads asynchronously; the nickname in tv_my_name shows it has arrived.
        waitFor("my summary", () -> nickname.equals(text(view, R.id.tv_my_name)));
        return tab;
    }

    /**
     * Counts the adapter's data rather than laid-out children, so no layout is needed.
     */
    private static int photos(View tab) {
        RecyclerView wall = tab.findViewById(R.id.rv_photo_wall);
        return ((BaseQuickAdapter<?, ?>) wall.getAdapter()).getData().size();
    }

    @Test
    public void theTabShowsNameCharmCompletenessAndPhotoWall() throws Exception {
        String me = user("13900000001", "1", "28", "大壮", "height", "178");
        String her = user("13900000002", "2", "26", "小美");
        // Two pictures go to the wall, and one gift from her with giftId "2" is expected to bring
        // the charm to 20.
        call(API.LOGIN.UPLOAD_MY_PIC2, "userId", me, "file0", picture("a.png"));
        call(API.LOGIN.UPLOAD_MY_PIC2, "userId", me, "file0", picture("b.png"));
        call(API.GIFTS.GIVE_GIFT, "userId", her, "receiverId", me, "giftId", "2", "giftNum", "1");
        // Read from the server before login, so completeness is checked against the server's own
        // figure rather than a fixed percentage.
        String integrity = call(API.UserInfo.MY_DATA_PAGE, "userId", me).getJSONObject("retData").getString("wanzhengdu");
        login("13900000001");

        View tab = myTab("大壮").getView();
        assertEquals("魅力值：20", text(tab, R.id.tv_my_charm));
        assertEquals("完整度：" + integrity + " %", text(tab, R.id.tv_my_integrity));
        waitFor("the photo wall", () -> photos(tab) == 2);
        // A plain user() account is unverified, so the verify entry shows; after verify() it is
        // gone.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_my_vip_verify).getVisibility());

        // Tapping the name sends the whole User, serialized, to ActivityDetailsSelf.
        tap(tab, R.id.tv_my_name);
        User sent = (User) started(ActivityDetailsSelf.class).getSerializableExtra("user");
        assertEquals(me, sent.getUserId());
        assertEquals("大壮", sent.getNickname());
        assertEquals("20", sent.getCharmvalue());
    }

    @Test
    public void loggingOutEmptiesTheTabAndItsEntriesAskToLogIn() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        call(API.LOGIN.UPLOAD_MY_PIC2, "userId", me, "file0", picture("a.png"));
        login("13900000001");
        View tab = myTab("大壮").getView();
        waitFor("the photo wall", () -> photos(tab) == 1);

        // as ActivitySet's log-out does
        UserHelper.loginOut();
        // The stored login is cleared before the event is posted, so when the tab handles the
        // event no member is stored.
        EventBus.getDefault().post(new LoginOutEvent());
        waitFor("the logged-out tab", () -> "请先登录".equals(text(tab, R.id.tv_my_name)));
        assertEquals("请先登录", toast());
        // Everything loaded for the member is emptied rather than left over: texts are blank, the
        // wall is empty and the verify entry is gone.
        assertEquals("", text(tab, R.id.tv_my_charm));
        assertEquals("", text(tab, R.id.tv_my_integrity));
        assertEquals(0, photos(tab));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_my_vip_verify).getVisibility());

        tap(tab, R.id.tv_look_me);
        started(ActivityLogin.class);
        // The black list asks for login only by toast. getNextStartedActivity removes each intent
        // it returns, so the loop both checks and drains them.
        tap(tab, R.id.tv_black_list);
        assertEquals("请先登录", toast());
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(BlackListActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void anUnverifiedMemberIsSentToVerification() throws Exception {
        // A logged-in but unverified member: five entries and the first like cell go to
        // ActivityJudgeAloneVIP, while the black list still opens.
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        View tab = myTab("大壮").getView();
        for (int id : new int[]{R.id.tv_look_me, R.id.tv_receive_gift, R.id.tv_my_space, R.id.tv_my_activity,
                R.id.tv_my_vip_verify}) {
            tap(tab, id);
            started(ActivityJudgeAloneVIP.class);
        }
        likeCell(tab, 0);
        started(ActivityJudgeAloneVIP.class);
        tap(tab, R.id.tv_black_list);
        started(BlackListActivity.class);
    }

    /**
     * findViewHolderForAdapterPosition only finds laid-out holders, so the row is measured and
     * laid out by hand, 1000 by 300, before the click; measure(0, 0) passes unspecified specs.
     */
    private static void likeCell(View tab, int position) {
        RecyclerView cells = tab.findViewById(R.id.rv_attention);
        cells.measure(0, 0);
        cells.layout(0, 0, 1000, 300);
        cells.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aVerifiedMemberOpensEachEntry() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        // verify() makes the member verified, so each entry opens its own screen.
        verify(me, "13900000001");
        login("13900000001");
        View tab = myTab("大壮").getView();
        assertEquals(View.GONE, tab.findViewById(R.id.tv_my_vip_verify).getVisibility());

        // Like cells 0 to 3 open ActivityLoveLikeList with loveType "2", "3", "1" and "4" in that
        // order.
        String[] loveTypes = {"2", "3", "1", "4"};
        for (int i = 0; i < 4; i++) {
            likeCell(tab, i);
            assertEquals(loveTypes[i], started(ActivityLoveLikeList.class).getStringExtra("loveType"));
        }
        // entries and screens are parallel arrays: the tap on entries[i] must start screens[i].
        int[] entries = {R.id.iv_my_setting, R.id.tv_photo_album_title, R.id.tv_look_me, R.id.tv_receive_gift,
                R.id.tv_my_space, R.id.tv_my_activity, R.id.tv_black_list};
        Class<?>[] screens = {ActivitySet.class, ActivityLoveMyPics.class, ActivityLoveWhoSeeMe.class,
                ActivityMyGift.class, ActivityMyCircle.class, ActivityEventMine.class, BlackListActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(tab, entries[i]);
            started(screens[i]);
        }
    }

    @Test
    public void aNewAvatarIsUploadedAndShown() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        login("13900000001");
        View tab = myTab("大壮").getView();
        ImageView head = tab.findViewById(R.id.iv_my_head);

        tap(tab, R.id.iv_my_head);
        // The picker's intent is answered on main with a picked face.png, as the picker would
        // return it.
        Intent pick = started(PictureSelectorActivity.class);
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, picked(picture("face.png")));
        // The predicate cannot throw checked exceptions, so a failed call is rethrown as an
        // AssertionError.
        waitFor("the upload", () -> {
            try {
                return !call(API.UserInfo.MY_DATA_PAGE, "userId", me).getJSONObject("retData")
                        .getString("userPic").isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject mine = call(API.UserInfo.MY_DATA_PAGE, "userId", me).getJSONObject("retData");
        // A fresh OkHttp client fetches the stored avatar at BASE_URL plus userPic; a PNG content
        // type shows that the upload kept the picture.
        String served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(API.BASE_URL + mine.getString("userPic")).build()).execute().header("Content-Type");
        assertEquals("image/png", served);
        // Once the head shows a bitmap, the user head saved in SPUtils must equal the server's
        // path.
        waitFor("the new avatar", () -> head.getDrawable() instanceof BitmapDrawable);
        assertEquals(mine.getString("userPic"), SPUtils.getUserHead(app()));

        // a picker closed without a choice (PictureSelector ignores a second open within 800 ms)
        Thread.sleep(800);
        tap(tab, R.id.iv_my_head);
        shadowOf(main).receiveResult(started(PictureSelectorActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals("取消上传头像", toast());
        // an empty file, which the server refuses
        Thread.sleep(800);
        tap(tab, R.id.iv_my_head);
        // A zero-byte file passes the picker, but the server refuses it, which must surface as the
        // toast "上传失败 请选择图片".
        File empty = new File(app().getCacheDir(), "empty.png");
        empty.createNewFile();
        shadowOf(main).receiveResult(started(PictureSelectorActivity.class), Activity.RESULT_OK, picked(empty));
        waitFor("the refusal", () -> "上传失败 请选择图片".equals(toast()));
    }
}
