/*
 * Checks the list of users who opened the logged-in user's profile. The list is newest visit
 * first, ten rows a page, and tapping a row opens that visitor's profile. Visits are recorded in
 * two ways: by calling the user-info API with a visitor's id as userId and the viewed user as
 * targetId, or by opening the profile on screen. A second test checks the hint shown when nobody
 * has visited.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.ui.widget.TwListView;

import org.junit.Test;

import java.util.List;

/** Who saw me: the server records a visit each time a user opens another's profile. */
public class ActivityLoveWhoSeeMeTest extends ProfileTestBase {

    @Test
    public void visitorsAreListedLastFirstTenAPage() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        // Ten visitors, 访客10 to 访客19, each with mobile "139000000" plus i, visit in increasing
        // order, so 访客19 is the newest of them.
        for (int i = 10; i < 20; i++) {
            String visitor = user("139000000" + i, "2", "25", "访客" + i);
            assertEquals(200, call(API.UserInfo.USER_INFO, "userId", visitor, "targetId", me).getInt("errNum"));
        }
        String last = user("13900000002", "2", "26", "小美");
        login("13900000002");
        // 小美 opens the profile through the UI after the ten API visits, making her the eleventh
        // and newest visit.
        profile(me);

        login("13900000001");
        ActivityLoveWhoSeeMe screen = launch(ActivityLoveWhoSeeMe.class);
        TwListView lv = screen.findViewById(R.id.lv);
        // Eleven visits at ten a page leave the first page at 10 rows: 小美, then 访客19 down to 访客11.
        waitFor("the first page", () -> count(lv) == 10);
        List<String> rows = ActivityLoveLikeListTest.people(lv);
        assertEquals("小美|访问了您的个人资料|", rows.get(0));
        assertEquals("访客11|访问了您的个人资料|", rows.get(9));
        assertEquals("点击查看更多", lv.getmFooterView().getmHintView().getText().toString());

        // The second page holds only the oldest visit, 访客10, so the count becomes 11 and the
        // footer switches to the end-of-list text.
        screen.onLoadMore();
        waitFor("the second page", () -> count(lv) == 11);
        assertEquals("访客10|访问了您的个人资料|", ActivityLoveLikeListTest.people(lv).get(10));
        assertEquals("没有更多了", lv.getmFooterView().getmHintView().getText().toString());

        // List position 1 opens 小美's profile, the first data row, as the expected userId shows.
        lv.performItemClick(null, 1, 0);
        assertEquals(last, started(ActivityDetailsTa.class).getStringExtra("userId"));
    }

    @Test
    public void noVisitorYetShowsTheHint() throws Exception {
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityLoveWhoSeeMe screen = launch(ActivityLoveWhoSeeMe.class);
        waitFor("the empty list", () -> screen.findViewById(R.id.ll_default).getVisibility() == View.VISIBLE);
        assertEquals("还没有人看过你", text(screen, R.id.tv_default));
    }
}
