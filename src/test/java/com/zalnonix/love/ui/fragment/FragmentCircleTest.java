/*
 * Checks the circle feed tab end to end against the backend reached through the shared call
 * helpers. Posts are created through the base class before login; then MainActivity is launched,
 * the tab is opened with circleTab, and its ListView rows are read by view id. The tests cover
 * newest-first order and row layout, ten-row paging with a footer and refresh, the empty view,
 * likes and taking them back on the backend, and deletion after confirming. They also cover the
 * screens each part of a row opens, the personal circle screens with their header row, and the
 * gates for guests, for a user made by register only, and for the matchmaker identity.
 */
package com.zalnonix.love.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.PicBean;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.ui.activity.ActivityCircleDetail;
import com.zalnonix.love.ui.activity.ActivityDetailsSelf;
import com.zalnonix.love.ui.activity.ActivityDetailsTa;
import com.zalnonix.love.ui.activity.ActivityJudgeAloneVIP;
import com.zalnonix.love.ui.activity.ActivityLogin;
import com.zalnonix.love.ui.activity.ActivityMyCircle;
import com.zalnonix.love.ui.activity.ActivityMyGift;
import com.zalnonix.love.ui.activity.ActivityPicPreview;
import com.zalnonix.love.ui.activity.MainActivity;
import com.zalnonix.love.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The circle tab: the feed of every member's posts, paging, likes, deleting, the row's links, the gates. */
public class FragmentCircleTest extends CircleTestBase {

    @Test
    public void theFeedShowsEveryonesPostsNewestFirst() throws Exception {
        String me = member("13800000001", "1");
        String b = member("13800000002", "2");
        String c = member("13800000003", "1");
        // Posts are made in this order so that newest-first puts the viewer's own post at row 0
        // and the first post, with two pictures, at row 3.
        post(b, "早上好", picture("a.png"), picture("b.png"));
        post(c, "今晚去看电影", picture("c.png"));
        post(b, "周末爬山");
        post(me, "我的第一条动态");
        login("13800000001");

        ListView lv = list(circleTab(launch(MainActivity.class)));

        assertEquals(4, count(lv));
        View mine = row(lv, 0);
        assertEquals("我的第一条动态", text(mine, R.id.tv_content));
        // The delete label shows on the viewer's own post; row 1, by another member, hides it.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_del).getVisibility());
        View hike = row(lv, 1);
        assertEquals("周末爬山", text(hike, R.id.tv_content));
        assertEquals("用户0002", text(hike, R.id.tv_name));
        assertEquals("28", text(hike, R.id.tv_age));
        assertEquals(View.GONE, hike.findViewById(R.id.tv_del).getVisibility());
        // A post without pictures hides the single-picture view; a post with one picture shows it
        // (row 2), while two pictures go into the grid with one cell each (row 3).
        assertEquals(View.GONE, hike.findViewById(R.id.iv_single).getVisibility());
        View movie = row(lv, 2);
        assertEquals("用户0003", text(movie, R.id.tv_name));
        assertEquals(View.VISIBLE, movie.findViewById(R.id.iv_single).getVisibility());
        View morning = row(lv, 3);
        assertEquals("早上好", text(morning, R.id.tv_content));
        GridView grid = morning.findViewById(R.id.gridView);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("0", text(morning, R.id.tv_praise));
        assertEquals("0", text(morning, R.id.tv_comment));
    }

    @Test
    public void theFeedLoadsTenPostsAPageAndRefreshesByPull() throws Exception {
        String b = member("13800000002", "2");
        // Twelve posts make one full page of ten plus a second page of two.
        for (int i = 1; i <= 12; i++) {
            post(b, "动态" + i);
        }
        member("13800000001", "1");
        login("13800000001");
        FragmentCircle circle = circleTab(launch(MainActivity.class));
        ListView lv = list(circle);
        assertEquals(10, count(lv));
        // The footer sits at the last adapter position, past the post rows, so it is reached by
        // adapter count minus one.
        View footer = at(lv, lv.getAdapter().getCount() - 1);
        assertEquals("点击查看更多", text(footer, R.id.xlistview_footer_hint_textview));

        footer.performClick();
        waitFor("page 2", () -> count(lv) == 12);
        // Row 11 holds the oldest post, 动态1, since the feed runs newest first.
        assertEquals("动态1", text(row(lv, 11), R.id.tv_content));
        assertEquals("没有更多了", text(at(lv, lv.getAdapter().getCount() - 1), R.id.xlistview_footer_hint_textview));

        post(b, "刚刚发的");
        // Calls the refresh callback directly, as a pull would; the list must fall back to one
        // page of ten with the new post on top.
        circle.onRefresh();
        waitFor("the refreshed first page", () -> "刚刚发的".equals(text(row(lv, 0), R.id.tv_content)));
        assertEquals(10, count(lv));
    }

    @Test
    public void anEmptyFeedShowsTheNoPostsView() throws Exception {
        member("13800000001", "1");
        login("13800000001");
        FragmentCircle circle = circleTab(launch(MainActivity.class));
        assertEquals(0, count(list(circle)));
        assertEquals(View.VISIBLE, circle.getView().findViewById(R.id.ll_default).getVisibility());
        assertEquals("暂无动态", text(circle.getView(), R.id.tv_default));
    }

    @Test
    public void aLikeInTheFeedCountsForEveryoneAndASecondTapTakesItBack() throws Exception {
        String b = member("13800000002", "2");
        String postId = post(b, "早上好");
        String me = member("13800000001", "1");
        login("13800000001");
        ListView lv = list(circleTab(launch(MainActivity.class)));

        // The counter in the row changes at once; the backend count is then polled from the
        // author's view, and the like state from the viewer's own view.
        tap(row(lv, 0), R.id.ll_praise);
        assertEquals("1", text(row(lv, 0), R.id.tv_praise));
        waitFor("the like on the server", () -> likes(b, postId) == 1);
        assertEquals(1, detail(me, postId).getInt("likeState"));

        // A second tap on the same row takes the like back, both in the row and on the backend.
        tap(row(lv, 0), R.id.ll_praise);
        assertEquals("0", text(row(lv, 0), R.id.tv_praise));
        waitFor("the like taken back", () -> likes(b, postId) == 0);
    }

    @Test
    public void anOwnPostIsDeletedAfterConfirmingAndLeavesTheFeed() throws Exception {
        String b = member("13800000002", "2");
        post(b, "别人的动态");
        String me = member("13800000001", "1");
        post(me, "要删除的动态");
        login("13800000001");
        ListView lv = list(circleTab(launch(MainActivity.class)));
        assertEquals(2, count(lv));

        // The first dialog is cancelled with its negative button and must leave the post in place;
        // only the second dialog, confirmed with the positive button, deletes it.
        tap(row(lv, 0), R.id.tv_del);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tap(row(lv, 0), R.id.tv_del);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Row 0 was the viewer's own, newer post, so the other member's post moves up once it is
        // gone.
        waitFor("the feed without the post", () -> count(lv) == 1);
        assertEquals("别人的动态", text(row(lv, 0), R.id.tv_content));
    }

    @Test
    public void aRowOpensThePostTheAuthorTheGiftWallAndThePictures() throws Exception {
        // Row 0 is the viewer's post with one picture and row 1 the other member's post with two,
        // since the viewer posted later.
        String b = member("13800000002", "2");
        String postId = post(b, "两张照片", picture("a.png"), picture("b.png"));
        String me = member("13800000001", "1");
        post(me, "一张照片", picture("c.png"));
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        ListView lv = list(circleTab(main));

        // The row body and the comment area both open the post detail with its id as "dynamicId".
        tap(row(lv, 1), R.id.ll_root);
        assertEquals(postId, started(ActivityCircleDetail.class).getStringExtra("dynamicId"));
        tap(row(lv, 1), R.id.ll_comment);
        assertEquals(postId, started(ActivityCircleDetail.class).getStringExtra("dynamicId"));
        // The avatar opens another member's profile by user id, but the viewer's own profile with
        // the whole User object.
        tap(row(lv, 1), R.id.iv_icon);
        assertEquals(b, started(ActivityDetailsTa.class).getStringExtra("userId"));
        tap(row(lv, 0), R.id.iv_icon);
        assertEquals(me, ((User) started(ActivityDetailsSelf.class).getSerializableExtra("user")).getUserId());
        tap(row(lv, 1), R.id.ll_gift);
        assertEquals(b, ((User) started(ActivityMyGift.class).getSerializableExtra("user")).getUserId());
        // The gift wall for the viewer's own post starts without a "user" extra.
        tap(row(lv, 0), R.id.ll_gift);
        assertNull(started(ActivityMyGift.class).getSerializableExtra("user"));

        GridView grid = row(lv, 1).findViewById(R.id.gridView);
        // Tapping the second grid cell passes index 1 and the list of both pictures to the
        // preview.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Bundle pics = started(ActivityPicPreview.class).getBundleExtra("bundle");
        assertEquals(1, pics.getInt("index"));
        assertEquals(2, ((ArrayList<?>) pics.getSerializable("data")).size());
        tap(row(lv, 0), R.id.iv_single);
        pics = started(ActivityPicPreview.class).getBundleExtra("bundle");
        assertEquals(0, pics.getInt("index"));
        String path = ((PicBean) ((ArrayList<?>) pics.getSerializable("data")).get(0)).getIconUrl();
        // The path of the single picture must start with upload/; the path itself is the failure
        // message.
        assertTrue(path, path.startsWith("upload/"));
    }

    @Test
    public void myCircleAndAnotherMembersCircleShowTheirPostsUnderTheirHeader() throws Exception {
        String b = member("13800000002", "2");
        post(b, "她的动态");
        String me = member("13800000001", "1");
        post(me, "我的动态一");
        post(me, "我的动态二");
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.self);
        // The My tab's views appear only after the tab switch, so the lookup is polled until it
        // finds the entry.
        waitFor("the My tab", () -> main.findViewById(R.id.tv_my_space) != null);
        click(main, R.id.tv_my_space);

        ActivityMyCircle mine = next(ActivityMyCircle.class);
        // The personal circle hosts its own FragmentCircle in fl_my_circle, separate from the
        // tab's instance.
        FragmentCircle circle = (FragmentCircle) mine.getSupportFragmentManager().findFragmentById(R.id.fl_my_circle);
        ListView lv = list(circle);
        waitFor("my posts", () -> count(lv) == 2);
        assertEquals("我的动态", text(mine, R.id.tv_title));
        assertEquals("我的动态二", text(row(lv, 0), R.id.tv_content));
        // at(lv, 1) reaches the header row, which carries the owner's nickname and a post count of
        // 2, and whose avatar opens the owner's profile.
        View header = at(lv, 1);
        assertEquals("用户0001", text(header, R.id.tv_nickname));
        assertEquals("2", text(header, R.id.tv_count_circle));
        tap(header, R.id.iv_icon);
        assertEquals(me, ((User) started(ActivityDetailsSelf.class).getSerializableExtra("user")).getUserId());

        // Another member's circle is opened through the static starter with her id; it shows the
        // title 个人动态 and hides the right-hand action.
        ActivityMyCircle.startTaCircle(main, b);
        ActivityMyCircle hers = next(ActivityMyCircle.class);
        ListView lv2 = list(hers.getSupportFragmentManager().findFragmentById(R.id.fl_my_circle));
        waitFor("her posts", () -> count(lv2) == 1);
        assertEquals("个人动态", text(hers, R.id.tv_title));
        assertEquals(View.GONE, hers.findViewById(R.id.rl_right).getVisibility());
        assertEquals("她的动态", text(row(lv2, 0), R.id.tv_content));
        assertEquals("用户0002", text(at(lv2, 1), R.id.tv_nickname));
        tap(at(lv2, 1), R.id.iv_icon);
        assertEquals(b, started(ActivityDetailsTa.class).getStringExtra("userId"));
    }

    @Test
    public void theCircleTabAsksGuestsToLogInAndUnverifiedUsersToApply() throws Exception {
        // No one is logged in, so selecting the tab toasts, starts the login screen, and leaves
        // the selection off the circle tab.
        MainActivity main = launch(MainActivity.class);
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationView);
        tabs.setSelectedItemId(R.id.circle);
        assertEquals("请先登录", toast());
        started(ActivityLogin.class);
        assertFalse(tabs.getSelectedItemId() == R.id.circle);

        // A user made by register alone, without the member setup the other tests use, is sent to
        // ActivityJudgeAloneVIP instead of the tab.
        register("13800000001", "1", "28");
        login("13800000001");
        tabs.setSelectedItemId(R.id.circle);
        started(ActivityJudgeAloneVIP.class);
        assertFalse(tabs.getSelectedItemId() == R.id.circle);
    }

    @Test
    public void aMatchmakerOnlyReadsTheFeed() throws Exception {
        String b = member("13800000002", "2");
        String postId = post(b, "早上好");
        String me = member("13800000001", "1");
        post(me, "自己的动态");
        login("13800000001");
        // The identity is written straight into preferences after login and before the main screen
        // starts.
        SPUtils.setString(app(), "my_identity", "matchmaker");
        FragmentCircle circle = circleTab(launch(MainActivity.class));
        ListView lv = list(circle);

        assertEquals(View.GONE, circle.getView().findViewById(R.id.rl_right).getVisibility());
        // Drains the activities started while the main screen opened, so the later null check sees
        // only what the taps start.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // what the main screen opened at its start
        }
        // Like, comment, gift and delete are all tapped; none may change the counter, start an
        // activity, show a dialog or reach the backend.
        tap(row(lv, 1), R.id.ll_praise);
        tap(row(lv, 1), R.id.ll_comment);
        tap(row(lv, 1), R.id.ll_gift);
        tap(row(lv, 0), R.id.tv_del);
        assertEquals("0", text(row(lv, 1), R.id.tv_praise));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, detail(b, postId).getInt("likeCount"));
    }
}
