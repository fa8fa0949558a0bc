/*
 * Tests another member's profile page, ActivityDetailsTa, and the actions on it. her() creates the
 * profile being viewed, with two photos, and the tests then log in as other members to like,
 * follow, praise, share, ask the matchmaker for a date, chat, give gifts, preview photos or
 * report. Several tests switch the logged-in user part way through, so the same exchange is seen
 * from both sides.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.mychat.act.SingleChatActivity;
import com.zalnonix.love.ui.main.ReportNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import stub.server.StubServer;

/** Another user's profile and what can be done from it. */
public class ActivityDetailsTaTest extends ProfileTestBase {

    /**
     * Creates a 26-year-old female member with filled profile fields and uploads two photos, each
     * expected to answer 200, so her page shows 照片(2).
     */
    private String her() throws Exception {
        String id = user("13900000002", "2", "26", "小美", "introduction", "喜欢旅行和读书", "height", "165",
                "education", "4", "maritalstate", "1", "insterest", "跑步,游泳", "job", "教师");
        assertEquals(200, call(API.LOGIN.UPLOAD_MY_PIC2, "userId", id, "file0", picture("a.png")).getInt("errNum"));
        assertEquals(200, call(API.LOGIN.UPLOAD_MY_PIC2, "userId", id, "file0", picture("b.png")).getInt("errNum"));
        return id;
    }

    @Test
    public void showsTheOtherUsersProfile() throws Exception {
        String her = her();
        user("13900000001", "1", "28", "大壮");
        login("13900000001");

        ActivityDetailsTa ta = profile(her);
        assertEquals("小美", text(ta, R.id.tv_nickname));
        assertEquals("26岁", text(ta, R.id.tv_age));
        assertEquals("165cm", text(ta, R.id.tv_height_header));
        assertEquals("喜欢旅行和读书", text(ta, R.id.tv_self_recommend));
        // Education "4" shows as 本科 and maritalstate "1" as 未婚.
        assertEquals("本科", text(ta, R.id.tv_edu));
        assertEquals("未婚", text(ta, R.id.tv_marital_state));
        assertEquals("教师", text(ta, R.id.tv_work));
        assertEquals("女", text(ta, R.id.tv_sex));
        assertEquals("未填写", text(ta, R.id.tv_school));
        assertEquals("照片(2)", text(ta, R.id.tv_pic_title));
        assertEquals(View.VISIBLE, ta.findViewById(R.id.rl_menu_bottom).getVisibility());
        // With no gifts received, the gifts section is hidden; the gift test shows it appearing
        // once a gift is given.
        assertEquals(View.GONE, ta.findViewById(R.id.ll_my_gifts).getVisibility());
    }

    @Test
    public void aProfileWithoutAUserOrOfAnUnknownUserSaysWhy() throws Exception {
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        // Without a userId extra the page finishes with a toast; with an unknown id it stays open,
        // shows a toast and leaves the name empty.
        ActivityDetailsTa none = launch(ActivityDetailsTa.class);
        assertTrue(none.isFinishing());
        assertEquals("userId为null", toast());

        ActivityDetailsTa unknown = launch(ActivityDetailsTa.class,
                new Intent(app(), ActivityDetailsTa.class).putExtra("userId", "99999"));
        waitFor("the answer", () -> "该用户不存在".equals(toast()));
        assertEquals("", text(unknown, R.id.tv_neakname));
    }

    @Test
    public void aLikeWaitsUntilTheOtherAgreesOrRefuses() throws Exception {
        String her = her();
        String me = user("13900000001", "1", "28", "大壮");
        String third = user("13900000003", "1", "30", "阿强");
        login("13900000001");
        ActivityDetailsTa ta = profile(her);
        click(ta, R.id.iv_one_key_inviate_fat);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_ok).performClick();
        waitFor("the like", () -> "已向对方发送喜欢邀请".equals(toast()));
        // After the like is confirmed, the like button is disabled while the other side has not
        // answered.
        waitFor("the waiting state", () -> !ta.findViewById(R.id.iv_one_key_inviate_fat).isEnabled());

        // A third member also likes her, so she has two pending likes to answer.
        login("13900000003");
        click(profile(her), R.id.iv_one_key_inviate_fat);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor("the second like", () -> "已向对方发送喜欢邀请".equals(toast()));

        login("13900000002");
        ActivityDetailsTa his = profile(me);
        // Logged in as her, the liker's profile offers the agree button.
        assertEquals(View.VISIBLE, his.findViewById(R.id.iv_agree).getVisibility());
        click(his, R.id.iv_agree);
        waitFor("the answer", () -> "已同意，你们已相互喜欢".equals(toast()));
        waitFor("the mutual state", () -> his.findViewById(R.id.iv_agree).getVisibility() != View.VISIBLE);
        // After agreeing, the agree button is hidden and the like button stays disabled, since the
        // two now like each other.
        assertFalse(his.findViewById(R.id.iv_one_key_inviate_fat).isEnabled());

        ActivityDetailsTa other = profile(third);
        click(other, R.id.iv_deny);
        waitFor("the refusal", () -> "已拒绝对方的喜欢".equals(toast()));
        // The first deny answers the third member's like; a second deny finds nothing pending.
        click(other, R.id.iv_deny);
        waitFor("nothing left to answer", () -> "对方没有待回复的喜欢".equals(toast()));
    }

    @Test
    public void followAndPraiseAreTakenBackWithTheSameButton() throws Exception {
        String her = her();
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityDetailsTa ta = profile(her);
        assertEquals("0", text(ta, R.id.tv_zan));

        click(ta, R.id.iv_star);
        // The follow state is read from which mipmap the star's background was created from.
        waitFor("the follow", () -> star(ta) == R.mipmap.love_star);
        assertEquals("关注成功", toast());
        click(ta, R.id.iv_star);
        waitFor("the follow taken back", () -> star(ta) == R.mipmap.love_star_gray);
        assertEquals("已取消关注", toast());

        click(ta, R.id.ll_zan);
        waitFor("the praise", () -> "1".equals(text(ta, R.id.tv_zan)));
        click(ta, R.id.ll_zan);
        waitFor("the praise taken back", () -> "0".equals(text(ta, R.id.tv_zan)));
        assertEquals("已取消点赞", toast());
    }

    private static int star(Activity ta) {
        // Robolectric records the resource id a drawable was inflated from, which tells love_star
        // apart from love_star_gray.
        return shadowOf(ta.findViewById(R.id.iv_star).getBackground()).getCreatedFromResId();
    }

    @Test
    public void shareSendsTheProfilePageToTheShareSheet() throws Exception {
        String her = her();
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityDetailsTa ta = profile(her);
        click(ta, R.id.rl_right);
        // Share sits in the overflow menu under the title button; it starts a chooser wrapping a
        // text intent.
        menuItem("分享");
        waitFor("the share sheet", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("小美的个人资料\n喜欢旅行和读书\n"));
        // The shared text starts with the name and introduction and ends with the public profile
        // URL for her id.
        assertTrue(text, text.endsWith(API.BASE_URL + "appinterface/marrySys/userPage?id=" + her));
    }

    @Test
    public void askingTheMatchmakerForADateIsSentOnce() throws Exception {
        String her = her();
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityDetailsTa ta = profile(her);
        click(ta, R.id.ll_help_me_appointment_ta);
        waitFor("the request", () -> "已提交，红娘会尽快为您安排约会".equals(toast()));
        click(ta, R.id.ll_help_me_appointment_ta);
        // A second request for the same member is refused with a toast.
        waitFor("the second request", () -> "已提交过，请等待红娘安排".equals(toast()));
    }

    @Test
    public void chatAndGiftOpenTheirScreensForThisUser() throws Exception {
        String her = her();
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityDetailsTa ta = profile(her);
        click(ta, R.id.iv_chat);
        Intent chat = started(SingleChatActivity.class);
        // The chat screen receives the same two extras that SingleChatActivityTest uses to open a
        // chat.
        assertEquals(her, chat.getStringExtra("list_skip_single_chat_to_id"));
        assertEquals("小美", chat.getStringExtra("list_skip_single_chat_to_name"));

        click(ta, R.id.ll_give_gift);
        ActivityGiftShop shop = next(ActivityGiftShop.class);
        assertEquals("送给：小美", text(shop, R.id.tv_gift_to));
        GridView gifts = shop.findViewById(R.id.gv);
        // The catalogue holds four gifts; position 3 is refused for lack of balance, while
        // position 1 goes through.
        waitFor("the catalogue", () -> gifts.getAdapter().getCount() == 4);
        // a priced gift: paying is not rebuilt, so it stays unpaid
        gifts.performItemClick(null, 3, 3);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("the refusal", () -> "余额不足，请先充值".equals(toast()));
        assertFalse(shop.isFinishing());
        gifts.performItemClick(null, 1, 1);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor("the gift", () -> shop.isFinishing());
        assertEquals("赠送成功", toast());
        waitFor("the profile's gifts", () -> ta.findViewById(R.id.ll_my_gifts).getVisibility() == View.VISIBLE);
        assertEquals("收到的礼物(1)", text(ta, R.id.tv_gift_title));
        // After one gift, the profile shows 收到的礼物(1) and a charm value of 20.
        assertEquals("魅力值:20", text(ta, R.id.tv_meili));
    }

    @Test
    public void photoPreviewStartsAtTheTappedPhotoAndPraisesIt() throws Exception {
        String her = her();
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityDetailsTa ta = profile(her);
        GridView photos = ta.findViewById(R.id.gridView_pic);
        photos.performItemClick(null, 1, 1);
        ActivityPicPreview preview = next(ActivityPicPreview.class);
        // Tapping grid position 1 opens the preview on the second of two photos, counted from 1 in
        // the label.
        assertEquals("2/2", text(preview, R.id.tv_index));
        assertEquals("0", text(preview, R.id.tv_praise));
        click(preview, R.id.iv_praise);
        waitFor("the praise", () -> "1".equals(text(preview, R.id.tv_praise)));
        click(preview, R.id.iv_praise);
        // A photo already praised by this user is refused on the second tap.
        assertEquals("已赞过了", toast());
    }

    private ReportNewActivity openReport(ActivityDetailsTa ta) throws Exception {
        click(ta, R.id.rl_right);
        menuItem("举报");
        waitFor("the reasons", () -> shadowOf(app()).peekNextStartedActivity() != null);
        ReportNewActivity report = next(ReportNewActivity.class);
        RecyclerView reasons = report.findViewById(R.id.reportList);
        // The list is measured and laid out in a 1000×400 area, so view holders exist for
        // findViewHolderForAdapterPosition; without a layout it finds none.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 400);
        return report;
    }

    private static TextView reason(ReportNewActivity report, int i) {
        RecyclerView reasons = report.findViewById(R.id.reportList);
        return reasons.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvContent);
    }

    @Test
    public void reportSendsReasonTextAndPhotosAndNeedsAReason() throws Exception {
        String her = her();
        String me = user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityDetailsTa ta = profile(her);
        ReportNewActivity report = openReport(ta);
        assertEquals(5, ((RecyclerView) report.findViewById(R.id.reportList)).getAdapter().getItemCount());
        assertEquals("虚假资料", reason(report, 1).getText().toString());
        ((View) reason(report, 1).getParent()).performClick();
        type(report, R.id.reportContent, "资料是假的");
        GridView photos = report.findViewById(R.id.gridView);
        // Grid cell 0 starts the picture picker; the picked result is fed back as the activity's
        // result, and the grid then holds two cells.
        photos.getAdapter().getView(0, null, photos).performClick();
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, picked(picture("proof.png")));
        assertEquals(2, photos.getAdapter().getCount());
        click(report, R.id.submit);
        waitFor("the report", report::isFinishing);
        assertEquals("举报成功", toast());
        assertEquals(1, StubServer.reports().size());
        String sent = StubServer.reports().get(0);
        // Choosing the reason at list position 1 sends reason "2", and the picture goes up as a
        // path starting with "upload/".
        assertTrue(sent, sent.contains("\"reporter\":\"" + me + "\",\"against\":\"" + her + "\",\"reason\":\"2\","
                + "\"content\":\"资料是假的\",\"files\":\"upload/"));

        ReportNewActivity again = openReport(ta);
        // On a fresh report page no reason is selected, so reason 1 shows the unselected colour
        // #666666, and submitting asks for a category.
        assertEquals(Color.parseColor("#666666"), reason(again, 1).getCurrentTextColor());
        click(again, R.id.submit);
        assertEquals("请选择举报类别", toast());
    }
}
