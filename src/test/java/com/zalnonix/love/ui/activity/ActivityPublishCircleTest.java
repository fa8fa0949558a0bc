/*
 * Checks posting to the circle feed from the circle tab. The test enters text, picks pictures
 * through the picture selector, deletes one, previews another, and sets a place from the location
 * screen. After posting, the post appears in the author's feed list and in the feed another member
 * fetches from the API. Results from started activities are delivered by hand through
 * Robolectric's ShadowActivity. A second test checks that whitespace-only text with no pictures is
 * refused and nothing is stored.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.ui.fragment.CircleTestBase;
import com.zalnonix.love.ui.fragment.FragmentCircle;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;


/** Publishing a post with text, pictures and a place from the circle tab. */
public class ActivityPublishCircleTest extends CircleTestBase {

    /**
     * Returns the publish screen and passes back the circle tab's feed list through the
     * one-element array, so the test can check the feed after the publish screen finishes.
     */
    private ActivityPublishCircle openFromTheCircleTab(ListView[] feed) {
        FragmentCircle circle = circleTab(launch(MainActivity.class));
        feed[0] = list(circle);
        // The circle tab's right-hand header button opens the publish screen.
        circle.getView().findViewById(R.id.rl_right).performClick();
        return next(ActivityPublishCircle.class);
    }

    /** Taps a grid cell; the last one is the "add" cell. */
    private static void cell(GridView grid, int position) {
        // Running the main looper first lets the grid lay out its child views, so getChildAt finds
        // the cell; running it again afterwards lets the click's effects settle before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        grid.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPostWithTextPicturesAndAPlaceShowsInTheFeedOfEveryone() throws Exception {
        member("13800000001", "1");
        String b = member("13800000002", "2");
        login("13800000001");
        ListView[] feed = new ListView[1];
        ActivityPublishCircle publish = openFromTheCircleTab(feed);
        assertEquals("发布动态", text(publish, R.id.tv_title));
        type(publish, R.id.et_content, "今天天气真好");

        GridView grid = publish.findViewById(R.id.gridView);
        // Before any picture is chosen, the grid holds only the add cell.
        assertEquals(1, grid.getAdapter().getCount());
        cell(grid, 0);
        ShadowActivity shadow = shadowOf(publish);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Three pictures come back as the picker's result, giving 4 cells: 3 pictures plus the add
        // cell.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, picked(picture("a.png"), picture("b.png"), picture("c.png")));
        assertEquals(4, grid.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the picture at cell 1 leaves 2 pictures plus the add cell, so 3 cells.
        grid.getChildAt(1).findViewById(R.id.tv_publish_del).performClick();
        assertEquals(3, grid.getAdapter().getCount());
        cell(grid, 0);
        // Cell 0 now holds a picture, so tapping it opens the preview instead of the picker.
        assertEquals(ActivityPicPreview.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        click(publish, R.id.rl_location);
        // The location screen's result carries the chosen place in the "address" extra, which the
        // form then shows.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("address", "郑州市金水区"));
        assertEquals("郑州市金水区", text(publish, R.id.tv_location));

        click(publish, R.id.rl_right_text);
        // The publish screen finishes once the server accepts the post.
        waitFor("the post to go up", publish::isFinishing);
        assertEquals("发布成功", toast());
        ListView lv = feed[0];
        waitFor("the feed with the post", () -> count(lv) == 1);
        assertEquals("今天天气真好", text(row(lv, 0), R.id.tv_content));
        assertEquals("郑州市金水区", text(row(lv, 0), R.id.tv_location));
        // The feed row shows the 2 pictures left after the deletion.
        assertEquals(2, ((GridView) row(lv, 0).findViewById(R.id.gridView)).getAdapter().getCount());

        // Member b did not write the post but sees it first on page 1 of the all-posts feed, with
        // both pictures attached.
        JSONObject seen = call(API.CIRCLE.ALL, "userId", b, "currentPage", "1").getJSONArray("retData").getJSONObject(0);
        assertEquals("今天天气真好", seen.getString("content"));
        assertEquals(2, seen.getJSONArray("dynamicPic").length());
    }

    @Test
    public void nothingToPublishIsRefused() throws Exception {
        String me = member("13800000001", "1");
        login("13800000001");
        ActivityPublishCircle publish = openFromTheCircleTab(new ListView[1]);
        // Two spaces count as no content, the same as an empty field.
        type(publish, R.id.et_content, "  ");

        click(publish, R.id.rl_right_text);

        assertEquals("请输入内容或选择图片", toast());
        assertFalse(publish.isFinishing());
        // The author's own post list answers 201 rather than the 200 of the other calls, showing
        // the refused post never reached the server.
        assertEquals(201, call(API.CIRCLE.MINE, "userId", me, "currentPage", "1").getInt("errNum"));
    }
}
