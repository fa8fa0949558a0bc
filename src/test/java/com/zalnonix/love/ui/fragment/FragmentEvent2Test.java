/*
 * Opens the events tab of MainActivity and checks its TwListView against the event data these
 * tests expect. The first page holds five events of the shown city, and a sixth appears after the
 * footer click. Another city is chosen through ActivityCityList, a taken-down event only toasts,
 * and a camera scan signs the member in to an event.
 */
package com.zalnonix.love.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnonix.love.R;
import com.zalnonix.love.ui.activity.ActivityCityList;
import com.zalnonix.love.ui.activity.ActivityCode;
import com.zalnonix.love.ui.activity.ActivityEventDetails;
import com.zalnonix.love.ui.activity.ActivitySignResult;
import com.zalnonix.love.ui.activity.EventTest;
import com.zalnonix.love.ui.activity.MainActivity;
import com.zalnonix.love.ui.widget.TwListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The events tab: the events of a city page by page, the city change, opening an event, the scan. */
public class FragmentEvent2Test extends EventTest {

    /**
     * Set by eventsTab so that theScanSignsInOnSite can pass the activity to scan.
     */
    private MainActivity main;

    private FragmentEvent2 eventsTab() {
        main = launch(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.event);
        // The condition holds from the start, so this call adds no check of its own.
        waitFor("the events tab", () -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentEvent2) {
                return (FragmentEvent2) f;
            }
        }
        // Fails the test when no FragmentEvent2 is among the main screen's fragments after the
        // switch.
        throw new AssertionError("no events tab");
    }

    private static String footer(TwListView lv) {
        // Reads the hint text of the list's own footer view, which tells whether more pages are
        // left.
        return lv.getmFooterView().getmHintView().getText().toString();
    }

    @Test
    public void listsTheCityEventsPageByPage() {
        FragmentEvent2 tab = eventsTab();
        TwListView lv = tab.getView().findViewById(R.id.lv);
        waitFor("the first page", () -> count(lv) == 5);
        assertEquals("郑州市", text(tab.getView(), R.id.tv_location));
        assertEquals(Arrays.asList("冬日暖心·单身青年交友会", "跨年音乐交友派对", "烘焙体验课交友", "周末户外徒步联谊", "读书分享会"),
                rows(lv, R.id.tv_title));
        // The state texts begin with a space; the third event is the taken-down one that
        // aRowOpensItsEventUnlessTakenDown taps.
        assertEquals(Arrays.asList(" 报名中", " 报名中", " 已下架", " 进行中", " 进行中"), rows(lv, R.id.tv_state));
        assertEquals("已报名0人", rows(lv, R.id.tv_count).get(0));
        assertEquals("点击查看更多", footer(lv));

        lv.getmFooterView().performClick();
        // The second page adds one event, the finished one, and the footer hint switches to the
        // no-more text.
        waitFor("the second page", () -> count(lv) == 6);
        assertEquals("金秋游园相亲会", rows(lv, R.id.tv_title).get(5));
        assertEquals(" 已结束", rows(lv, R.id.tv_state).get(5));
        assertEquals("没有更多了", footer(lv));
    }

    @Test
    public void anotherCityShowsItsEventsOrNone() {
        FragmentEvent2 tab = eventsTab();
        TwListView lv = tab.getView().findViewById(R.id.lv);
        waitFor("the first page", () -> count(lv) == 5);

        tab.getView().findViewById(R.id.ll_change_location_city).performClick();
        ActivityCityList cities = next(ActivityCityList.class);
        ListView cityList = cities.findViewById(R.id.lv);
        List<String> names = rows(cityList, R.id.tv_content);
        // 巩义市 must appear exactly once in the city list; the names read here also give the row
        // positions for the later taps.
        assertEquals(1, Collections.frequency(names, "巩义市"));
        tapRow(cityList, names.indexOf("洛阳市"));
        assertTrue(cities.isFinishing());
        // Choosing a city finishes the picker and reloads the tab with that city's single event.
        waitFor("Luoyang's events", () -> rows(lv, R.id.tv_title).equals(Collections.singletonList("洛阳牡丹文化交友行")));
        assertEquals("洛阳市", text(tab.getView(), R.id.tv_location));

        tab.getView().findViewById(R.id.ll_change_location_city).performClick();
        cities = next(ActivityCityList.class);
        tapRow(cities.findViewById(R.id.lv), names.indexOf("开封市"));
        // A city without events leaves the list empty and shows the default view.
        waitFor("no events in Kaifeng", () -> count(lv) == 0);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_default).getVisibility());
    }

    @Test
    public void aRowOpensItsEventUnlessTakenDown() {
        FragmentEvent2 tab = eventsTab();
        TwListView lv = tab.getView().findViewById(R.id.lv);
        waitFor("the first page", () -> count(lv) == 5);

        // Clears the queue of started activities so that the null check after tapping the
        // taken-down row sees only that tap.
        forgetStarted();
        tapRow(lv, 2);
        assertEquals("该活动已下架……", toast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        tapRow(lv, 0);
        ActivityEventDetails details = next(ActivityEventDetails.class);
        assertEquals("1", details.getIntent().getStringExtra("eventId"));
        waitFor("the event", () -> "冬日暖心·单身青年交友会".equals(text(details, R.id.tv_title)));
    }

    @Test
    public void theScanSignsInOnSite() throws Exception {
        String id = member("13800000011", "1");
        // The member signs up for event 2 before login, so the scanned code can sign them in.
        signUp(id, "2", "1");
        login("13800000011");
        FragmentEvent2 tab = eventsTab();
        grantCamera();

        tab.getView().findViewById(R.id.rl_saoyisao).performClick();
        scan(main, SIGN_IN_2);
        // After the scan, ActivityCode must be started with the scanned code as its "code" extra
        // and must finish once the sign-in is done.
        ActivityCode code = next(ActivityCode.class);
        assertEquals(SIGN_IN_2, code.getIntent().getStringExtra("code"));
        waitFor("the sign-in", code::isFinishing);
        ActivitySignResult result = next(ActivitySignResult.class);
        assertEquals("签到成功", text(result, R.id.tv_sign_title));
        assertTrue(text(result, R.id.tv_sign_msg).startsWith("签到成功！您的签到号是1号"));
        // After sign-in, the event detail for this member reports button state 4.
        assertEquals("4", detail(id, "2").getString("buttonState"));
    }
}
