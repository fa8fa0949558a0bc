/*
 * Drives the home tab of MainActivity against StubServer. Each test seeds accounts with the
 * AppTest helpers, may log one in, launches MainActivity and works on the view of the fragment in
 * R.id.rl_main. waitForPicks blocks until the system picks have loaded and drains the main looper
 * before any assertion, and tapPage clicks a banner page as a finger does. GlobalParams.tempSex is
 * static and is reset after each test. The one test that stops the server restarts it in finally.
 */
package com.zalnonix.love.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.youth.banner.Banner;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.ConstantsKt;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.data.model.RandomRecommend;
import com.zalnonix.love.data.model.SystemRecommend;
import com.zalnonix.love.ui.activity.ActivityDetailsTa;
import com.zalnonix.love.ui.activity.ActivityEventDetails;
import com.zalnonix.love.ui.activity.ActivityJudgeAloneVIP;
import com.zalnonix.love.ui.activity.ActivityLogin;
import com.zalnonix.love.ui.activity.ActivitySearchSimple;
import com.zalnonix.love.ui.activity.MainActivity;
import com.zalnonix.love.ui.activity.web.WebViewActivity;
import com.zalnonix.love.ui.main.adapter.HomeRandomRecommendAdapter;
import com.zalnonix.love.ui.main.adapter.HomeSystemRecommendAdapter;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import stub.server.StubServer;

/** The home tab: the banner, the system picks and the random grid, and where their taps lead. */
public class HomeFragmentTest extends AppTest {

    /** The sex kept from a former login lives in memory only: a fresh app has none. */
    @After
    public void forgetTheLastSex() {
        // The field is static and outlives one test's app; without this the "2" set by the
        // logged-out test would steer the feed of later tests.
        GlobalParams.tempSex = null;
    }

    /**
     * The tests expect an account made with member(), unlike one made with register(), to open
     * profiles instead of ActivityJudgeAloneVIP.
     */
    private static void verifiedMan() throws Exception {
        member("13900000001", "1");
        login("13900000001");
    }

    private View home() {
        MainActivity main = launch(MainActivity.class);
        return main.getSupportFragmentManager().findFragmentById(R.id.rl_main).getView();
    }

    private static RecyclerView list(View home, int id) {
        return home.findViewById(id);
    }

    /**
     * Loads are asynchronous, so this polls the adapter's count and then idles the main looper, so
     * the rows and banners bound from that data exist when the caller looks them up.
     */
    private static void waitForPicks(View home, int count) {
        waitFor(count + " system picks", () -> list(home, R.id.rv_system_recommend).getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the page of a banner showing item `index`, as a finger does. */
    private static void tapPage(Banner<?, ?> banner, int index) {
        // Stopping autoplay keeps the page from moving between choosing it and clicking it.
        banner.stop();
        // The looping banner has one extra page before the first real one, so real item 0 is at
        // position 1.
        banner.setCurrentItem(index + 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2's first child is its inner RecyclerView; the holder at the current position
        // is the page on screen.
        RecyclerView pager = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pager.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedShowsTheOtherSexAndPullToRefreshBringsNewcomers() throws Exception {
        // Two women ("2") and one man ("1"); the logged-in man must see only the women. Trailing
        // arguments are pairs of profile field and value.
        String hong = user("13900000011", "2", "26", "小红", "job", "教师", "salary", "3");
        String fang = user("13900000012", "2", "27", "小芳", "introduction", "喜欢旅行");
        user("13900000013", "1", "29", "小刚");
        verifiedMan();

        View home = home();
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        Banner<?, ?> picks = home.findViewById(R.id.banner_system_recommend);
        waitForPicks(home, 2);
        assertEquals(2, banner.getRealCount());
        assertEquals(2, picks.getRealCount());

        HomeSystemRecommendAdapter system = (HomeSystemRecommendAdapter) list(home, R.id.rv_system_recommend).getAdapter();
        // The server's order is not fixed, so ids and names are compared as a set and 小红's row is
        // found at run time.
        Set<String> shown = new HashSet<>();
        for (SystemRecommend s : system.getData()) {
            shown.add(s.getUserId() + " " + s.getNickName());
        }
        assertEquals(new HashSet<>(Arrays.asList(hong + " 小红", fang + " 小芳")), shown);
        RecyclerView grid = list(home, R.id.rv_system_recommend);
        int row = system.getData().get(0).getUserId().equals(hong) ? 0 : 1;
        View hongRow = grid.findViewHolderForAdapterPosition(row).itemView;
        assertEquals("小红", text(hongRow, R.id.item_tv_nick_name));
        // Salary code "3" is expected to read 5000-8000, two spaces after the job.
        assertEquals("教师  5000-8000", text(hongRow, R.id.item_tv_job_salary));

        HomeRandomRecommendAdapter random = (HomeRandomRecommendAdapter) list(home, R.id.rv_random_recommend).getAdapter();
        assertEquals(2, random.getData().size());
        for (RandomRecommend r : random.getData()) {
            assertTrue(r.getID().equals(hong) || r.getID().equals(fang));
        }

        // the red frame of the grid follows the page of the picks' banner
        picks.stop();
        // Position 2 is real item 1, the second pick; the scroll animates, so the check flag is
        // awaited rather than read at once.
        picks.setCurrentItem(2, true);
        waitFor("the red frame on the second pick", () -> system.getData().get(1).isCheck());
        assertFalse(system.getData().get(0).isCheck());
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_view_red_frame).getVisibility());

        String li = user("13900000014", "2", "24", "小丽");
        SwipeRefreshLayout refresh = home.findViewById(R.id.refresh_home);
        // setRefreshing(true) does not call the listener, so the private mListener is read by
        // reflection and called as a pull gesture would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // 小丽 was made after the first load, so she arrives only through this refresh, raising the
        // picks to three.
        waitForPicks(home, 3);
        assertFalse(refresh.isRefreshing());
        boolean found = false;
        for (SystemRecommend s : system.getData()) {
            found |= s.getUserId().equals(li);
        }
        assertTrue(found);
    }

    @Test
    public void loggedOutTheFeedFollowsTheLastSexAndTapsAskForLogin() throws Exception {
        // With no login the feed follows tempSex: with "2" it shows the man only.
        user("13900000021", "2", "26", "小红");
        String gang = user("13900000022", "1", "29", "小刚");
        GlobalParams.tempSex = "2";

        View home = home();
        waitForPicks(home, 1);
        HomeSystemRecommendAdapter system = (HomeSystemRecommendAdapter) list(home, R.id.rv_system_recommend).getAdapter();
        assertEquals(gang, system.getData().get(0).getUserId());

        // Logged out, a grid tap only toasts "请先登录" and starts ActivityLogin, as the search icon
        // does.
        list(home, R.id.rv_random_recommend).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("请先登录", toast());
        started(ActivityLogin.class);

        home.findViewById(R.id.iv_home_top_search).performClick();
        started(ActivityLogin.class);
    }

    @Test
    public void aPickOpensTheProfileOnlyForAVerifiedMember() throws Exception {
        // This account comes from register() instead of member(), so both the pick and the search
        // lead to ActivityJudgeAloneVIP.
        user("13900000031", "2", "26", "小红");
        register("13900000032", "1", "30");
        login("13900000032");

        View home = home();
        waitForPicks(home, 1);
        list(home, R.id.rv_system_recommend).findViewHolderForAdapterPosition(0).itemView.performClick();
        started(ActivityJudgeAloneVIP.class);
        home.findViewById(R.id.iv_home_top_search).performClick();
        started(ActivityJudgeAloneVIP.class);
    }

    @Test
    public void aVerifiedMemberOpensProfilesAndTheSearch() throws Exception {
        // There is one woman, so each list and the pick banner hold her at real position 0, and
        // every tap must carry her id as "userId".
        String hong = user("13900000041", "2", "26", "小红");
        verifiedMan();

        View home = home();
        waitForPicks(home, 1);
        list(home, R.id.rv_system_recommend).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(hong, started(ActivityDetailsTa.class).getStringExtra("userId"));
        list(home, R.id.rv_random_recommend).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(hong, started(ActivityDetailsTa.class).getStringExtra("userId"));
        tapPage(home.findViewById(R.id.banner_system_recommend), 0);
        assertEquals(hong, started(ActivityDetailsTa.class).getStringExtra("userId"));
        home.findViewById(R.id.iv_home_top_search).performClick();
        started(ActivitySearchSimple.class);
    }

    @Test
    public void bannerOpensItsEventOrItsNotice() throws Exception {
        // No account is seeded: both banner entries come from the server. The first opens a web
        // page at ACTIVITY_URL plus "1", and the second opens the event with id "1".
        View home = home();
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        waitFor("the banner", () -> banner.getRealCount() == 2);

        tapPage(banner, 0);
        assertEquals(ConstantsKt.getACTIVITY_URL() + "1", started(WebViewActivity.class).getStringExtra("url"));

        tapPage(banner, 1);
        assertEquals("1", started(ActivityEventDetails.class).getStringExtra("eventId"));
    }

    @Test
    public void anUnreachableServerIsToldAndStopsTheSpinner() throws Exception {
        StubServer.stop();
        try {
            View home = home();
            SwipeRefreshLayout refresh = home.findViewById(R.id.refresh_home);
            // With the server down the loads fail; any toast counts, and the failure path must
            // still stop the spinner.
            waitFor("the error", () -> toast() != null);
            assertFalse(refresh.isRefreshing());
        } finally {
            // Restarting in finally means a failed assertion cannot leave the server down for
            // later tests.
            StubServer.start();
        }
    }
}
