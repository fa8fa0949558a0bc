/*
 * Covers the detail page of a circle post, reached by tapping a row of the circle tab in
 * MainActivity. Tests create members, posts, comments and gifts through API calls, then log in as
 * a member who is not the author unless the test says so, and open the page. The page's ListView
 * keeps the post as row 0 and a header row as row 1 ("最新评论", or "暂无评论" when empty), with comments
 * from row 2 on; the helpers build their indices on that layout. Two private fields of the
 * activity, popup and circleBean, are read by reflection, so renaming them breaks these tests.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.ui.fragment.CircleTestBase;
import com.zalnonix.love.util.SPUtils;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A post's page: its comments and replies, likes, copying and deleting, its links, deleting the post. */
public class ActivityCircleDetailTest extends CircleTestBase {

    /** Opens the post in row i of the circle tab, as a tap on the row does, and waits for it. */
    private ActivityCircleDetail open(int i) {
        // Launches MainActivity afresh each time, so the feed reflects whatever the test created
        // before this call.
        ListView feed = list(circleTab(launch(MainActivity.class)));
        tap(row(feed, i), R.id.ll_root);
        ActivityCircleDetail detail = next(ActivityCircleDetail.class);
        // The post row's name stays empty until the detail has loaded; the deleted-post test
        // relies on it staying empty.
        waitFor("the post", () -> !text(header(detail), R.id.tv_name).isEmpty());
        return detail;
    }

    private static ListView lv(ActivityCircleDetail detail) {
        return detail.findViewById(R.id.lv);
    }

    private static View header(ActivityCircleDetail detail) {
        return at(lv(detail), 0);
    }

    /** Comment row k (from 0): below the post and the "最新评论" row. */
    private static View comment(ActivityCircleDetail detail, int k) {
        // Offset 2 skips the post row and the header row, so comment 0 is list position 2.
        return at(lv(detail), 2 + k);
    }

    private static int comments(ActivityCircleDetail detail) {
        ListView lv = lv(detail);
        // Besides comments, the adapter holds three rows; for example, two comments give a count
        // of 5, and 5 - 3 = 2.
        return lv.getAdapter().getCount() - 3;
    }

    private static void tapComment(ActivityCircleDetail detail, int k) {
        View row = comment(detail, k);
        // Position and id are both 2 + k, as the ListView would pass for a tap on that row; idling
        // the main looper then runs whatever the click posted.
        lv(detail).performItemClick(row, 2 + k, 2 + k);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(ActivityCircleDetail detail, String text) {
        type(detail, R.id.et_input, text);
        click(detail, R.id.btn_send);
    }

    @Test
    public void thePostShowsWithItsCommentsAndReplies() throws Exception {
        String b = member("13800000002", "2");
        String c = member("13800000003", "1");
        String postId = post(b, "周末去爬山", picture("a.png"), picture("b.png"));
        call(API.CIRCLE.COMMENT, "userId", c, "dynamicId", postId, "content", "带上我", "fromUserId", c, "toUserId", b);
        // The reply's recPid is the id of the first comment, read back from the "dr" array of the
        // post's detail.
        String commentId = detail(c, postId).getJSONArray("dr").getJSONObject(0).getString("id");
        call(API.CIRCLE.COMMENT, "userId", b, "dynamicId", postId, "content", "好呀", "fromUserId", b,
                "toUserId", c, "recPid", commentId);
        member("13800000001", "1");
        login("13800000001");

        ActivityCircleDetail detail = open(0);

        assertEquals("动态详情", text(detail, R.id.tv_title));
        View post = header(detail);
        assertEquals("周末去爬山", text(post, R.id.tv_content));
        // Member 13800000002 is expected to show as 用户0002, as the names in these assertions
        // follow the last four digits of the phone number.
        assertEquals("用户0002", text(post, R.id.tv_name));
        // The count includes the reply as well as the comment, so it is 2.
        assertEquals("2", text(post, R.id.tv_comment));
        assertEquals(2, ((GridView) post.findViewById(R.id.gridView)).getAdapter().getCount());
        // The logged-in member is not the author, so the delete control is hidden.
        assertEquals(View.GONE, post.findViewById(R.id.tv_del).getVisibility());
        assertEquals("最新评论", text(at(lv(detail), 1), R.id.tv_header));
        assertEquals(2, comments(detail));
        assertEquals("用户0003", text(comment(detail, 0), R.id.tv_nickname));
        assertEquals("带上我", text(comment(detail, 0), R.id.tv_pinglun));
        assertEquals("用户0002", text(comment(detail, 1), R.id.tv_nickname));
        assertEquals("回复: 用户0003 好呀", text(comment(detail, 1), R.id.tv_huifu_content));
        // The input bar stays hidden until the comment button is tapped.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_comment_bottom).getVisibility());
    }

    @Test
    public void aCommentAndAReplyToSomeoneElsesCommentAreSentAndShown() throws Exception {
        String b = member("13800000002", "2");
        String c = member("13800000003", "1");
        String postId = post(b, "周末去爬山");
        call(API.CIRCLE.COMMENT, "userId", c, "dynamicId", postId, "content", "带上我", "fromUserId", c, "toUserId", b);
        member("13800000001", "1");
        login("13800000001");
        ActivityCircleDetail detail = open(0);

        click(detail, R.id.ll_comment);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_comment_bottom).getVisibility());
        // Input that is only spaces is rejected before anything is sent.
        send(detail, "   ");
        assertEquals("输入内容不能为空", toast());
        send(detail, "我也去");
        waitFor("the comment", () -> comments(detail) == 2);
        assertEquals("评论成功", toast());
        // The new comment becomes row 0 and the older one moves to row 1, while the post's count
        // rises to 2.
        assertEquals("我也去", text(comment(detail, 0), R.id.tv_pinglun));
        assertEquals("2", text(header(detail), R.id.tv_comment));

        // Tapping another member's comment turns the next send into a reply to that member, shown
        // in the input hint; the reply lands as row 2.
        tapComment(detail, 1);
        assertEquals("回复用户0003:", ((TextView) detail.findViewById(R.id.et_input)).getHint().toString());
        send(detail, "一起走");
        waitFor("the reply", () -> comments(detail) == 3);
        assertEquals("回复成功", toast());
        assertEquals("回复: 用户0003 一起走", text(comment(detail, 2), R.id.tv_huifu_content));
        JSONArray dr = detail(b, postId).getJSONArray("dr");
        // The stored reply has dynamicType "1", and its recpId is the id of the entry at position
        // 1 of "dr", the comment that was tapped.
        assertEquals("1", dr.getJSONObject(2).getString("dynamicType"));
        assertEquals(dr.getJSONObject(1).getString("id"), dr.getJSONObject(2).getString("recpId"));
    }

    @Test
    public void anOwnCommentIsCopiedOrDeletedFromItsMenu() throws Exception {
        String b = member("13800000002", "2");
        String postId = post(b, "周末去爬山");
        String me = member("13800000001", "1");
        call(API.CIRCLE.COMMENT, "userId", me, "dynamicId", postId, "content", "我也去", "fromUserId", me, "toUserId", b);
        login("13800000001");
        ActivityCircleDetail detail = open(0);

        tapComment(detail, 0);
        // Tapping one's own comment builds a PopupMenu, which the activity keeps in its "popup"
        // field.
        PopupMenu popup = ReflectionHelpers.getField(detail, "popup");
        Menu menu = popup.getMenu();
        assertEquals("复制", menu.getItem(0).getTitle().toString());
        assertEquals("删除", menu.getItem(1).getTitle().toString());
        menu.performIdentifierAction(R.id.copy, 0);
        // Copy puts the comment text on the system clipboard and shows a toast.
        assertEquals("已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我也去", clipboard.getText().toString());

        tapComment(detail, 0);
        ((PopupMenu) ReflectionHelpers.getField(detail, "popup")).getMenu().performIdentifierAction(R.id.del, 0);
        // Deleting the only comment brings the count to 0, switches the header to 暂无评论 and sets
        // the stored reccount to 0.
        waitFor("the comment deleted", () -> comments(detail) == 0);
        assertEquals("删除成功", toast());
        assertEquals("暂无评论", text(at(lv(detail), 1), R.id.tv_header));
        assertEquals(0, detail(b, postId).getInt("reccount"));
    }

    @Test
    public void aLikeOnThePostIsKeptAndASecondTapTakesItBack() throws Exception {
        String b = member("13800000002", "2");
        String postId = post(b, "周末去爬山");
        member("13800000001", "1");
        login("13800000001");
        ActivityCircleDetail detail = open(0);

        // The first tap likes the post and the second takes the like back; each is checked both on
        // screen and in storage.
        tapAndReload(detail, R.id.ll_praise);
        assertEquals("1", text(header(detail), R.id.tv_praise));
        assertEquals(1, likes(b, postId));
        tapAndReload(detail, R.id.ll_praise);
        assertEquals("0", text(header(detail), R.id.tv_praise));
        assertEquals(0, likes(b, postId));
    }

    /** Taps a view of the post and waits for the page to load the post again, as it does after a like. */
    private static void tapAndReload(ActivityCircleDetail detail, int id) {
        // The wait compares by identity, so it ends only when the page stores a new post object
        // after reloading, even if the new one is equal to the old.
        Object shown = ReflectionHelpers.getField(detail, "circleBean");
        tap(header(detail), id);
        waitFor("the post loaded again", () -> ReflectionHelpers.getField(detail, "circleBean") != shown);
    }

    @Test
    public void theAuthorHisGiftWallThePicturesAndACommenterOpen() throws Exception {
        String b = member("13800000002", "2");
        String c = member("13800000003", "1");
        String postId = post(b, "周末去爬山", picture("a.png"), picture("b.png"), picture("c.png"));
        call(API.CIRCLE.COMMENT, "userId", c, "dynamicId", postId, "content", "带上我", "fromUserId", c, "toUserId", b);
        // Two of gift 1 sent to the author are expected to show as "2" on the post.
        call(API.GIFTS.GIVE_GIFT, "userId", c, "receiverId", b, "giftId", "1", "giftNum", "2");
        member("13800000001", "1");
        login("13800000001");
        ActivityCircleDetail detail = open(0);
        assertEquals("2", text(header(detail), R.id.tv_gift));

        tap(header(detail), R.id.iv_icon);
        // Another member's avatar opens ActivityDetailsTa for that user's id.
        assertEquals(b, started(ActivityDetailsTa.class).getStringExtra("userId"));
        tap(header(detail), R.id.ll_gift);
        ActivityMyGift wall = next(ActivityMyGift.class);
        assertEquals("收到的礼物", text(wall, R.id.tv_title));
        ListView gifts = wall.findViewById(R.id.lv);
        waitFor("the gift wall", () -> count(gifts) == 1);
        GridView grid = header(detail).findViewById(R.id.gridView);
        // Tapping the third picture opens the preview at index 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals(2, started(ActivityPicPreview.class).getBundleExtra("bundle").getInt("index"));
        tap(comment(detail, 0), R.id.iv_icon);
        assertEquals(c, started(ActivityDetailsTa.class).getStringExtra("userId"));
    }

    @Test
    public void anOwnPostIsDeletedFromItsPageAndLeavesTheFeed() throws Exception {
        String me = member("13800000001", "1");
        String postId = post(me, "要删除的动态", picture("a.png"));
        login("13800000001");
        MainActivity main = launch(MainActivity.class);
        ListView feed = list(circleTab(main));
        tap(row(feed, 0), R.id.ll_root);
        ActivityCircleDetail detail = next(ActivityCircleDetail.class);
        waitFor("the post", () -> !text(header(detail), R.id.tv_name).isEmpty());
        tap(header(detail), R.id.iv_icon);
        // For one's own post, the avatar opens ActivityDetailsSelf with the User object instead of
        // another member's profile.
        assertEquals(me, ((User) started(ActivityDetailsSelf.class).getSerializableExtra("user")).getUserId());
        // A post with one picture shows it in iv_single rather than in the grid, and the preview
        // starts at index 0.
        tap(header(detail), R.id.iv_single);
        assertEquals(0, started(ActivityPicPreview.class).getBundleExtra("bundle").getInt("index"));

        tap(header(detail), R.id.tv_del);
        // Deleting asks for confirmation first; only the positive button goes on.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the page to close", detail::isFinishing);
        waitFor("the feed without it", () -> count(feed) == 0);
        // Once deleted, asking for the post's detail returns errNum 400.
        assertEquals(400, call(API.CIRCLE.DETAIL, "userId", me, "dynamicId", postId).getInt("errNum"));
    }

    @Test
    public void aPostDeletedAfterTheFeedShowedItOpensBlankAndItsButtonsDoNothing() throws Exception {
        String b = member("13800000002", "2");
        String postId = post(b, "马上删掉");
        member("13800000001", "1");
        login("13800000001");
        ListView feed = list(circleTab(launch(MainActivity.class)));
        // The post is deleted after the feed has listed it, so the page opens for a post that no
        // longer exists.
        call(API.CIRCLE.DEL_CIRCLE, "userId", b, "id", postId);
        tap(row(feed, 0), R.id.ll_root);
        ActivityCircleDetail detail = next(ActivityCircleDetail.class);
        // Clears earlier starts so the null check below sees only starts caused by the three taps.
        shadowOf(app()).clearNextStartedActivities();
        tap(header(detail), R.id.iv_icon);
        tap(header(detail), R.id.ll_gift);
        tap(header(detail), R.id.ll_praise);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("", text(header(detail), R.id.tv_name));
    }

    @Test
    public void aMatchmakerCanNeitherCommentNorLike() throws Exception {
        String b = member("13800000002", "2");
        String postId = post(b, "周末去爬山");
        member("13800000001", "1");
        login("13800000001");
        // With the stored identity "matchmaker", both the comment button and the like are ignored
        // and the page stays open.
        SPUtils.setString(app(), "my_identity", "matchmaker");
        ActivityCircleDetail detail = open(0);

        click(detail, R.id.ll_comment);
        tap(header(detail), R.id.ll_praise);
        assertEquals(View.GONE, detail.findViewById(R.id.ll_comment_bottom).getVisibility());
        assertEquals("0", text(header(detail), R.id.tv_praise));
        assertEquals(0, likes(b, postId));
        assertFalse(detail.isFinishing());
    }
}
