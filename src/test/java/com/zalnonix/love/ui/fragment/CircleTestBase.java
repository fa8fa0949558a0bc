package com.zalnonix.love.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.ui.activity.MainActivity;

import org.json.JSONObject;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the circle tests share: members who post, the circle tab, and the rows of a list. */
public abstract class CircleTestBase extends AppTest {

    /** A post of this user, sent as ActivityPublishCircle sends it; returns its id. */
    protected static String post(String userId, String content, File... pics) throws Exception {
        List<Object> fields = new ArrayList<>(List.of("userId", userId, "content", content, "address", ""));
        for (int i = 0; i < pics.length; i++) {
            fields.add("file" + i);
            fields.add(pics[i]);
        }
        assertEquals(200, call(API.CIRCLE.PUBLISH, fields.toArray()).getInt("errNum"));
        return call(API.CIRCLE.TA, "viewUserId", userId, "currentPage", "1").getJSONObject("retData")
                .getJSONArray("dynamiclist").getJSONObject(0).getString("id");
    }

    /** A post as the server now gives it to this viewer (likeCount, reccount, dr...). */
    protected static JSONObject detail(String viewerId, String postId) throws Exception {
        return call(API.CIRCLE.DETAIL, "userId", viewerId, "dynamicId", postId).getJSONObject("retData");
    }

    /** Taps the circle tab and waits for its first page. */
    protected static FragmentCircle circleTab(MainActivity main) {
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationView);
        tabs.setSelectedItemId(R.id.circle);
        shadowOf(Looper.getMainLooper()).idle();
        FragmentCircle circle = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentCircle) {
                circle = (FragmentCircle) f;
            }
        }
        ListView lv = list(circle);
        waitFor("the circle feed", () -> lv.getAdapter() != null);
        return circle;
    }

    protected static ListView list(Fragment f) {
        return f.getView().findViewById(R.id.lv);
    }

    /** The number of posts a feed shows. */
    protected static int rows(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The row on screen at this adapter position (headers included), scrolled to. */
    protected static View at(ListView lv, int position) {
        lv.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return lv.getChildAt(position - lv.getFirstVisiblePosition());
    }

    /** Post row i (from 0) of a feed. */
    protected static View row(ListView lv, int i) {
        return at(lv, lv.getHeaderViewsCount() + i);
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static void tap(View row, int id) {
        row.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
