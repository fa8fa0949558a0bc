/*
 * Robolectric tests of the event detail screen, run against the stub server through the helpers of
 * EventTest. open() starts ActivityEventDetails for one event id and waits until the server's
 * answer has filled the participant total. Each test first sets up server state (members,
 * sign-ups, group joins, on-site sign-ins) by direct calls, then drives the screen by clicks. It
 * checks the resulting labels, the screens started, and the server's fields such as buttonState,
 * rongyunState and total.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.mychat.act.GroupChatActivity;

import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;

/** The event detail: its fields, and each button as the server's buttonState and rongyunState set it. */
public class ActivityEventDetailsTest extends EventTest {

    private ActivityEventDetails open(String eventId) {
        ActivityEventDetails details = launch(ActivityEventDetails.class,
                new Intent(app(), ActivityEventDetails.class).putExtra("eventId", eventId));
        // tv_total is filled only from the loaded detail, so a non-empty value marks the detail as
        // loaded before any other field is read.
        waitFor("event " + eventId, () -> !text(details, R.id.tv_total).isEmpty());
        return details;
    }

    private static boolean shown(ActivityEventDetails details, int id) {
        // Both GONE and INVISIBLE count as not shown.
        return details.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void signingUpShowsTheResultAndTheSignedUpButtons() throws Exception {
        // The second argument is the sex: once this member signs up, the male count reads 1 and
        // the female count 0.
        member("13800000021", "1");
        login("13800000021");
        launch(MainActivity.class);
        ActivityEventDetails details = open("1");
        assertEquals("冬日暖心·单身青年交友会", text(details, R.id.tv_title));
        assertEquals("郑州市金水区花园路88号青年活动中心", text(details, R.id.tv_address));
        assertEquals("2027-01-16 14:00", text(details, R.id.tv_date));
        assertEquals("免费", text(details, R.id.tv_cost));
        assertEquals("已参加0人", text(details, R.id.tv_total));
        assertTrue(shown(details, R.id.rl_event_none));
        assertEquals("报名参加活动", text(details, R.id.sign));
        // Clears the screens started so far, so that next() after the click finds the result
        // screen and not MainActivity or the detail.
        forgetStarted();

        click(details, R.id.sign);
        // The total moves from 0 to 1 only after the server has accepted the sign-up, so the
        // checks below see the signed-up layout.
        waitFor("the sign-up", () -> text(details, R.id.tv_total).equals("已参加1人"));
        ActivitySignResult result = next(ActivitySignResult.class);
        assertEquals("报名成功", text(result, R.id.tv_sign_title));
        // Only the prefix is compared, because the message goes on after the sign-up number.
        assertTrue(text(result, R.id.tv_sign_msg).startsWith("报名成功！您的报名号是1号"));
        assertEquals("1人", text(details, R.id.tv_male));
        assertEquals("0人", text(details, R.id.tv_female));
        // Once signed up, the main sign button hides, the left button reads 已报名 and is disabled,
        // and the group button offers to join.
        assertFalse(shown(details, R.id.sign));
        assertEquals("已报名", text(details, R.id.tv_sign_left));
        assertFalse(details.findViewById(R.id.ll_sign_left).isEnabled());
        assertEquals("免费加入群聊", text(details, R.id.tv_event_group_state));
        assertFalse(shown(details, R.id.rl_event_none));
    }

    @Test
    public void aVisitorLogsInAndAnUnverifiedUserVerifiesFirst() throws Exception {
        // No login here, so signing up sends a visitor to the login screen.
        ActivityEventDetails details = open("1");
        forgetStarted();
        click(details, R.id.sign);
        next(ActivityLogin.class);

        // A registered but unverified user is sent to the verification wizard instead, and the
        // server still reports buttonState 1, the same state a user has after cancelling.
        String id = register("13800000022", "2", "26");
        login("13800000022");
        details = open("1");
        forgetStarted();
        click(details, R.id.sign);
        next(ActivityJudgeAloneVIP.class);
        assertEquals("1", detail(id, "1").getString("buttonState"));
    }

    @Test
    public void cancellingLeavesTheEventAndItsGroupUnlessSignedIn() throws Exception {
        // Signs up for events 1 and 2 and joins both groups, but signs in on site only at event 2,
        // so only that event refuses a cancel.
        String id = member("13800000023", "2");
        signUp(id, "1", "2");
        signUp(id, "2", "2");
        assertEquals(200, call(API.EVENT.JOIN_GROUP, "userId", id, "GROUPID", "event_group_1").getInt("errNum"));
        assertEquals(200, call(API.EVENT.JOIN_GROUP, "userId", id, "GROUPID", "event_group_2").getInt("errNum"));
        assertEquals(200, call(SIGN_IN_2, "AppUserId", id, "SEX", "2", "flag", "difuLove").getInt("errNum"));
        login("13800000023");

        ActivityEventDetails signedIn = open("2");
        click(signedIn, R.id.tv_cancel_event);
        // The refusal is a toast: the screen stays open and the event 2 group membership
        // (rongyunState 2) is kept.
        waitFor("the refusal", () -> "您已签到，不能取消报名".equals(toast()));
        assertFalse(signedIn.isFinishing());
        assertEquals("2", detail(id, "2").getString("rongyunState"));

        ActivityEventDetails details = open("1");
        // 免费进入群聊 is the label for a group already joined; see the join test, where 加入 turns into
        // 进入.
        assertEquals("免费进入群聊", text(details, R.id.tv_event_group_state));
        click(details, R.id.tv_cancel_event);
        // A successful cancel closes the screen.
        waitFor("the cancel", details::isFinishing);
        // Leaving the group is checked separately from the cancel, so the test polls until
        // rongyunState drops back to 1. Checked exceptions from detail() are rethrown as
        // AssertionError, because the condition cannot throw them.
        waitFor("the group left", () -> {
            try {
                return "1".equals(detail(id, "1").getString("rongyunState"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("1", detail(id, "1").getString("buttonState"));
        assertEquals("0", detail(id, "1").getString("total"));
    }

    @Test
    public void joinsTheGroupChatThenOpensIt() throws Exception {
        String id = member("13800000024", "1");
        signUp(id, "1", "1");
        signUp(id, "6", "1");
        login("13800000024");

        // Event 6 has no group, so the group button is labelled 暂无群聊 and is disabled.
        ActivityEventDetails noGroup = open("6");
        assertEquals("暂无群聊", text(noGroup, R.id.tv_event_group_state));
        assertFalse(noGroup.findViewById(R.id.ll_sign_group).isEnabled());

        ActivityEventDetails details = open("1");
        assertEquals("免费加入群聊", text(details, R.id.tv_event_group_state));
        click(details, R.id.ll_sign_group);
        waitFor("the join", () -> text(details, R.id.tv_event_group_state).equals("免费进入群聊"));
        // Asks the chat service for the user's group conversations (type 2) to confirm the join
        // reached the chat side.
        JSONObject groups = call("http://im.chat-service.example/im/single/getCommList", "userId", id, "type", "2",
                "appKey", "YOUR_APP_KEY");
        assertEquals("event_group_1", groups.getJSONArray("data").getJSONObject(0).getString("groupId"));

        // The second tap on the same button now opens the chat instead of joining.
        forgetStarted();
        click(details, R.id.ll_sign_group);
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("event_group_1", chat.getStringExtra("list_skip_group_chat_group_id"));
        // The group name is a separate value and differs from the event title.
        assertEquals("冬日暖心交友会", chat.getStringExtra("list_skip_group_chat_group_name"));
    }

    @Test
    public void sharesShowsTheRouteAndTheScenePhotos() {
        // Event 4 has ended, so its sign button is disabled.
        ActivityEventDetails details = open("4");
        assertEquals("已结束", text(details, R.id.sign));
        assertFalse(details.findViewById(R.id.sign).isEnabled());
        forgetStarted();

        click(details, R.id.rl_right);
        waitFor("the share", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT. Its text starts with the title, a
        // newline, then date and address, and ends with the event content URL carrying id=4.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("金秋游园相亲会\n2026-10-18 09:30 郑州市中原区碧沙岗公园。"));
        assertTrue(shared, shared.endsWith("\nhttp://api.example/appinterface/marrySys/eventContent?id=4"));

        click(details, R.id.ll_love_event_route_line);
        ActivityEventRoute route = next(ActivityEventRoute.class);
        // The extras are read under the names the route screen uses.
        assertEquals("34.7580", route.getIntent().getStringExtra("gaodelat"));
        assertEquals("113.6488", route.getIntent().getStringExtra("baidulng"));
        assertEquals("郑州市中原区碧沙岗公园", text(route, R.id.tv_address));

        click(details, R.id.ll_horizon_pics_xc);
        ActivityEventXCPics pics = next(ActivityEventXCPics.class);
        assertEquals(3, ((GridView) pics.findViewById(R.id.gv)).getAdapter().getCount());
        // Picture paths are prefixed with API.BASE_URL; index 2 is the third of the three scene
        // photos.
        assertEquals(API.BASE_URL + "files/scene3.png", pics.getIntent().getStringArrayListExtra("xcPics").get(2));
    }

    @Test
    public void signsInOnSiteThenShakes() throws Exception {
        String id = member("13800000025", "1");
        signUp(id, "2", "1");
        signUp(id, "3", "1");
        login("13800000025");
        launch(MainActivity.class);

        // Event 3's sign-in has closed: the label still reads 现场签到, but tapping only shows a
        // toast.
        ActivityEventDetails closed = open("3");
        assertEquals("现场签到", text(closed, R.id.tv_sign_left));
        click(closed, R.id.ll_sign_left);
        assertEquals("抱歉，签到已截止", toast());

        ActivityEventDetails details = open("2");
        assertEquals("现场签到", text(details, R.id.tv_sign_left));
        // Before sign-in, the scan icon shows and the shake button is hidden.
        assertTrue(shown(details, R.id.iv_sign_saoyisao));
        assertFalse(shown(details, R.id.tv_shake));
        // The camera permission is granted before the tap, because signing in goes through the
        // scanner.
        grantCamera();
        forgetStarted();
        click(details, R.id.ll_sign_left);
        scan(details, SIGN_IN_2);
        ActivityCode code = next(ActivityCode.class);
        // The label becomes 逛一逛 after the server records the sign-in, and the scanner screen
        // closes itself.
        waitFor("the sign-in", () -> text(details, R.id.tv_sign_left).equals("逛一逛"));
        assertTrue(code.isFinishing());
        assertEquals("签到成功", text(next(ActivitySignResult.class), R.id.tv_sign_title));

        assertTrue(shown(details, R.id.tv_shake));
        click(details, R.id.tv_shake);
        waitFor("the shake page", () -> shadowOf(app()).peekNextStartedActivity() != null);
        ActivityWebViewDefault page = next(ActivityWebViewDefault.class);
        // The shake page URL is API.EVENT.SHAKE followed by activityId, userId, the URL-encoded
        // nickname and the URL-encoded picture from detailPic().
        assertEquals(API.EVENT.SHAKE + "activityId=2&userId=" + id + "&nikename=" + URLEncoder.encode("用户0025", "UTF-8")
                + "&photo=" + URLEncoder.encode(detailPic(id), "UTF-8"),
                page.getIntent().getStringExtra("url"));

        // After sign-in the same left button opens the participant list for event 2 with its group
        // id.
        click(details, R.id.ll_sign_left);
        ActivityLoveEventDetailTakePartInList people = next(ActivityLoveEventDetailTakePartInList.class);
        assertEquals("2", people.getIntent().getStringExtra("eventId"));
        assertEquals("event_group_2", people.getIntent().getStringExtra("rongyunGroupId"));
    }

    /** The member's picture, as the participants' avatars of the detail name it. */
    private static String detailPic(String id) throws Exception {
        // Reads userPic from retData of the member's data page.
        return call(API.UserInfo.MY_DATA_PAGE, "userId", id).getJSONObject("retData").getString("userPic");
    }
}
