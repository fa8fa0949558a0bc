/*
 * Checks the search screen and the advanced search that feeds it. Results come in pages of ten,
 * filtered at first to users with a photo, with a filter toggle, a sort popup, and taps that open
 * a profile or a chat. The advanced screen narrows results by sex, age, education and job wheels
 * and lists, or searches by nickname, and its search reloads the simple screen's list. Results are
 * read from the SearchAdapter behind the list's header wrapper, and rows are built fresh from it.
 * The option menus kept in static GlobalParams are cleared before each test.
 */
package com.zalnonix.love.ui.activity;

import static com.zalnonix.love.ui.fragment.FragmentSearchByConditionsTest.spin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.mychat.act.SingleChatActivity;
import com.zalnonix.love.ui.adapter.SearchAdapter;
import com.zalnonix.love.ui.widget.TwListView;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search: its results page by page with the photo filter and the sort, the rows' taps, and the
 * advanced search by conditions and by nickname that feeds it.
 */
public class ActivitySearchSimpleTest extends AppTest {

    /** A fresh app has not loaded the option menus yet. */
    @Before
    public void freshMenus() {
        // GlobalParams is static and outlives a single test, so the menu flag and the option lists
        // are reset for each one.
        GlobalParams.menuOk = false;
        GlobalParams.keys.clear();
        GlobalParams.list0.clear();
        GlobalParams.list1.clear();
        GlobalParams.list2.clear();
        GlobalParams.list3.clear();
    }

    /** A registered user with a photo (the search shows only those at first) and these profile fields. */
    private static String pictured(String mobile, String sex, String age, String nickname, String... fields) throws Exception {
        // The avatar is set through the profile-edit API, since registration alone leaves the user
        // out of the photo-only first results.
        String id = user(mobile, sex, age, nickname, fields);
        assertEquals(200, call(API.UserInfo.EDITMYINFOS, "userId", id, "userpic", "files/avatar.png").getInt("errNum"));
        return id;
    }

    private ActivitySearchSimple search() throws Exception {
        // A male member searches, so the women registered by each test are the ones expected in
        // the results.
        member("13700000001", "1");
        login("13700000001");
        return launch(ActivitySearchSimple.class);
    }

    private static SearchAdapter results(ActivitySearchSimple s) {
        ListAdapter a = ((ListView) s.findViewById(R.id.lv)).getAdapter();
        // Before the first load there is no adapter, so this returns null; after that, the
        // SearchAdapter is unwrapped from the header wrapper.
        return a == null ? null : (SearchAdapter) ((HeaderViewListAdapter) a).getWrappedAdapter();
    }

    private static List<String> names(ActivitySearchSimple s) {
        List<String> names = new ArrayList<>();
        SearchAdapter a = results(s);
        // A null adapter gives an empty list, so the waits below keep polling instead of failing.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            names.add(((User) a.getItem(i)).getNickname());
        }
        return names;
    }

    private static void waitForNames(ActivitySearchSimple s, String... names) {
        List<String> want = Arrays.asList(names);
        // The comparison is ordered, so this also checks the sort.
        waitFor("results " + want, () -> names(s).equals(want));
    }

    private static void waitForCount(ActivitySearchSimple s, int count) {
        waitFor(count + " results", () -> names(s).size() == count);
    }

    private static View row(ActivitySearchSimple s, int position) {
        ListView lv = s.findViewById(R.id.lv);
        // Building the row from the adapter gives a complete view for any position, whether or not
        // the list has laid it out.
        return results(s).getView(position, null, lv);
    }

    private static String footer(ActivitySearchSimple s) {
        return ((TwListView) s.findViewById(R.id.lv)).getmFooterView().getmHintView().getText().toString();
    }

    /** Taps rows of the option list of the popup window shown last. */
    private static void pick(int... positions) {
        ListView options = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_pop);
        for (int p : positions) {
            // Each position is passed as both the position and the id of the click; the looper
            // then runs once after all the taps.
            options.performItemClick(null, p, p);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivitySearchHighLevel advanced(ActivitySearchSimple s) {
        click(s, R.id.rl_right_text);
        return next(ActivitySearchHighLevel.class);
    }

    @Test
    public void fromHomeTheResultsComeTenAPageAndThePhotoFilterCanBeLifted() throws Exception {
        // Eleven pictured women, 会员1 to 会员11, aged 20 to 30, with mobiles 13700000111 to
        // 13700000121 and the same height, education and address.
        for (int i = 1; i <= 11; i++) {
            pictured("137000001" + (10 + i), "2", String.valueOf(19 + i), "会员" + i, "height", "165",
                    "education", "4", "address", "4101");
        }
        // 无照 has no photo, so she stays out of the results until the photo filter is lifted.
        user("13700000199", "2", "25", "无照");
        member("13700000001", "1");
        login("13700000001");

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.iv_home_top_search);
        ActivitySearchSimple s = next(ActivitySearchSimple.class);
        waitForCount(s, 10);
        assertEquals("点击查看更多", footer(s));
        View first = row(s, 0);
        String name = text(first, R.id.tv_nickname);
        // The age is recovered from the nickname: "会员3" gives 19 + 3 = 22.
        int age = 19 + Integer.parseInt(name.substring(2));
        assertEquals(age + "岁 | 165cm | 本科", text(first, R.id.tv_infos));
        // The address code 4101 shows as "河南省郑州".
        assertEquals("河南省郑州", text(first, R.id.tv_address));

        s.onLoadMore();
        waitForCount(s, 11);
        // Page 3 brings nothing, so the count stays 11 and the footer turns into the end-of-list
        // text.
        s.onLoadMore();
        waitFor("the end of the list", () -> "没有更多了".equals(footer(s)));
        assertEquals(11, names(s).size());

        // Lifting the photo filter reloads from page 1 with 10 rows; page 2 then adds the eleventh
        // pictured user and 无照, who comes last.
        click(s, R.id.ll_search_pop_right);
        waitForCount(s, 10);
        s.onLoadMore();
        waitForCount(s, 12);
        assertEquals("无照", names(s).get(11));
    }

    @Test
    public void sortingByAgeOrdersTheRowsAndARowOpensTheProfileOrTheChat() throws Exception {
        pictured("13700000011", "2", "28", "小红");
        String fang = pictured("13700000012", "2", "22", "小芳");
        pictured("13700000013", "2", "25", "小丽");
        ActivitySearchSimple s = search();
        waitForCount(s, 3);

        click(s, R.id.ll_search_pop_left);
        // Option 2 of the sort popup is "年龄从小到大", which orders the ages 22, 25, 28.
        pick(2);
        waitForNames(s, "小芳", "小丽", "小红");
        assertEquals("年龄从小到大", text(s, R.id.tv_search_pop_left));

        View first = row(s, 0);
        // The row's root opens the profile; its chat icon opens a single chat with the user's id
        // and nickname.
        first.findViewById(R.id.ll_root).performClick();
        Intent profile = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityDetailsTa.class.getName(), profile.getComponent().getClassName());
        assertEquals(fang, profile.getStringExtra("userId"));
        first.findViewById(R.id.iv_chat).performClick();
        Intent chat = shadowOf(app()).getNextStartedActivity();
        assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(fang, chat.getStringExtra("list_skip_single_chat_to_id"));
        assertEquals("小芳", chat.getStringExtra("list_skip_single_chat_to_name"));
    }

    @Test
    public void theAdvancedSearchNarrowsTheResultsToItsConditions() throws Exception {
        pictured("13700000011", "2", "26", "小红", "education", "5", "job", "小学教师");
        pictured("13700000012", "2", "31", "小芳", "education", "4", "job", "教师");
        pictured("13700000013", "2", "27", "小丽", "education", "3", "job", "教师");
        pictured("13700000014", "2", "28", "小玲", "education", "4", "job", "医生");
        pictured("13700000015", "1", "27", "小刚", "education", "4", "job", "教师");
        ActivitySearchSimple s = search();
        waitForCount(s, 5);

        ActivitySearchHighLevel high = advanced(s);
        click(high, R.id.rl_sex);
        // The sex wheel is turned to position 2, which the label shows as "女".
        spin(high.findViewById(R.id.wp_left), 2);
        click(high, R.id.btn_ok);
        assertEquals("女", text(high, R.id.tv_sex));

        click(high, R.id.rl_age);
        // The age wheels are set to 8 and 6, which the label shows as "25-30岁".
        spin(high.findViewById(R.id.wp_left), 8);
        spin(high.findViewById(R.id.wp_right), 6);
        click(high, R.id.btn_ok);
        assertEquals("25-30岁", text(high, R.id.tv_age));

        click(high, R.id.rl_edu);
        // Three list taps leave two educations chosen, as the label "本科,硕士" shows; the popup's
        // confirm button applies them.
        pick(0, 4, 5);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_ok).performClick();
        assertEquals("本科,硕士", text(high, R.id.tv_edu));

        click(high, R.id.rl_job);
        ActivityEditInput input = next(ActivityEditInput.class);
        type(input, R.id.et_input, "教师");
        click(input, R.id.rl_right_text);
        Intent request = input.getIntent();
        // The job input's result is handed back to the advanced screen by hand, using its result
        // code and Intent.
        shadowOf(high).receiveResult(request, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        assertEquals("教师", text(high, R.id.tv_job));

        click(high, R.id.rl_right_text);
        // Only 小红 passes: 小芳 is 31, 小丽 fails on education, 小玲's job is 医生, and 小刚 is a man. 小红's
        // job "小学教师" contains "教师", so the job condition matches by containment.
        waitForNames(s, "小红");
    }

    @Test
    public void aNicknameFindsItsMemberAndAnUnknownOneLeavesTheEmptyHint() throws Exception {
        pictured("13700000011", "2", "26", "小红");
        pictured("13700000012", "2", "27", "小芳");
        ActivitySearchSimple s = search();
        waitForCount(s, 2);

        ActivitySearchHighLevel high = advanced(s);
        click(high, R.id.tv_tab_accurate);
        type(high, R.id.et_condition, "芳");
        click(high, R.id.rl_right_text);
        // The fragment "芳" finds 小芳 alone.
        waitForNames(s, "小芳");

        high = advanced(s);
        // Reopening the advanced screen keeps the last nickname typed.
        assertEquals("芳", text(high, R.id.et_condition));
        type(high, R.id.et_condition, "小明");
        click(high, R.id.rl_right_text);
        // An unknown nickname empties the results, and the screen shows its empty hint.
        waitForNames(s);
        View empty = s.findViewById(R.id.ll_default);
        assertNotNull(empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(s.getString(R.string.love_default_search), text(s, R.id.tv_default));
    }
}
