package com.zalnonix.love.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.ui.activity.MainActivity;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** What the circle tests share: members who post, the circle tab and its list. */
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

    /** The number of likes of a post, as the server now counts them. */
    protected static int likes(String viewer, String postId) {
        try {
            return detail(viewer, postId).getInt("likeCount");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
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
}
