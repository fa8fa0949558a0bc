/*
 * Tests the profile editors reached from the own profile screen. Each test creates users through
 * ProfileTestBase, logs in, opens an editor with an edit button, and drives rows, wheels, popups
 * and text inputs. It then saves with the right title button and checks the reloaded profile and
 * the server's user-info or search API. row scrolls the form to a group before tapping; scroll
 * fakes a finger drag sized to the wheel's row height; popup reads the newest root view from
 * WindowManagerGlobal by reflection.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Editing one's profile from the own profile screen: the six groups with their wheels, popups and
 * text input, the hobby and introduction editors; what is saved shows on the profile and in search.
 */
public class ActivityLoveInfosEditMyBaseInfosTest extends ProfileTestBase {

    /** The editor that this edit button of the profile opens, once the menus have loaded. */
    private ActivityLoveInfosEditMyBaseInfos editor(ActivityDetailsSelf self, int button) {
        click(self, button);
        ActivityLoveInfosEditMyBaseInfos edit = next(ActivityLoveInfosEditMyBaseInfos.class);
        // GlobalParams.menuOk is a static flag; waiting on it makes sure the option menus that the
        // wheels and popups use are loaded before any row is tapped.
        waitFor("the menus", () -> GlobalParams.menuOk);
        return edit;
    }

    /** Taps a row of the form, scrolling its group into view first. */
    private static void row(ActivityLoveInfosEditMyBaseInfos edit, int group, int rowId) {
        ListView lv = edit.findViewById(R.id.lv);
        // setSelection brings the group's rows into the list so that findViewById can reach them,
        // and idle runs the layout this posts. The second idle lets the work posted by the click
        // run before the test checks anything.
        lv.setSelection(group);
        shadowOf(Looper.getMainLooper()).idle();
        lv.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a wheel until this position is in its middle, as a finger would. */
    private static void scroll(Object screen, int wheelId, int position) {
        WheelPicker wheel = ((android.app.Activity) screen).findViewById(wheelId);
        // Row height is taken as 16sp text times 2.2, rounded. At a scale of 1 this is 16 × 2.2 =
        // 35.2, which rounds to 35 pixels, so going from position 0 to 20 drags by (0 − 20) × 35 =
        // −700.
        float row = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                wheel.getResources().getDisplayMetrics()) * 2.2f);
        float dy = (wheel.getCurrentItemPosition() - position) * row;
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp, so the drag carries no fling speed; the assert
        // then checks that the wheel stopped exactly on the target.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
        assertEquals(position, wheel.getCurrentItemPosition());
    }

    private static String field(String id, String key) throws Exception {
        // Asks for the user's info with the user as both viewer and target, and returns one key of
        // retData as a string; getString throws if the key is absent.
        JSONObject u = call(API.UserInfo.USER_INFO, "userId", id, "targetId", id).getJSONObject("retData");
        return u.getString(key);
    }

    @Test
    public void basicDataIsSavedAndShownOnTheProfileAndInSearch() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        String her = user("13900000002", "2", "26", "小美");
        login("13900000001");
        ActivityDetailsSelf self = self(me);
        ActivityLoveInfosEditMyBaseInfos edit = editor(self, R.id.tv_edit_my_base);

        row(edit, 1, R.id.ll_base_neakname);
        Intent input = started(ActivityEditInput.class);
        // The editor starts the input screen for a result. The test launches that intent itself
        // and later passes the result back with receiveResult, since the two screens are driven
        // separately here.
        ActivityEditInput nickname = launch(ActivityEditInput.class, input);
        assertEquals("编辑昵称", text(nickname, R.id.tv_title));
        assertEquals("大壮", text(nickname, R.id.et_input));
        // A blank-only entry is refused with a toast and the screen stays open; only real text
        // finishes it.
        type(nickname, R.id.et_input, " ");
        click(nickname, R.id.rl_right_text);
        assertEquals("请输入内容", toast());
        type(nickname, R.id.et_input, "阿壮");
        click(nickname, R.id.rl_right_text);
        assertTrue(nickname.isFinishing());
        shadowOf(edit).receiveResult(input, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        assertEquals("阿壮", text(edit, R.id.tv_base_neakname));

        row(edit, 1, R.id.ll_base_height);
        assertEquals("身高", text(edit, R.id.tv_menu_title));
        scroll(edit, R.id.wp_left, 20);
        click(edit, R.id.btn_ok);
        assertEquals("170厘米", text(edit, R.id.tv_base_height));
        row(edit, 1, R.id.ll_base_edu);
        scroll(edit, R.id.wp_left, 3);
        click(edit, R.id.btn_ok);
        assertEquals("本科", text(edit, R.id.tv_base_edu));
        row(edit, 1, R.id.ll_base_address);
        scroll(edit, R.id.wp_right, 2);
        click(edit, R.id.btn_ok);
        assertEquals("河南省洛阳", text(edit, R.id.tv_base_address));
        // Confirming a wheel choice hides the picker panel again.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_menu_pick).getVisibility());

        click(edit, R.id.rl_right_text);
        // Saving goes to the server, so the test waits until the editor finishes before checking
        // the toast and the profile.
        waitFor("the save", edit::isFinishing);
        assertEquals("保存成功", toast());
        waitFor("the profile reloaded", () -> "阿壮".equals(text(self, R.id.tv_neakname)));
        // The profile shows the bare number, without the unit the editor row shows.
        assertEquals("170", text(self, R.id.tv_height));
        assertEquals("本科", text(self, R.id.tv_edu));
        assertEquals("河南省洛阳", text(self, R.id.tv_address));
        assertEquals("男", text(self, R.id.tv_sex));

        // Searching as the other user by the new nickname, with education filter "4", must find me
        // as the first hit with the saved height.
        JSONObject found = call(API.Home.HOME_SEARCH, "userId", her, "currentPage", "1", "nickName", "阿壮",
                "education", "4").getJSONArray("retData").getJSONObject(0);
        assertEquals(me, found.getString("ID"));
        assertEquals("170", found.getString("HEIGHT"));
    }

    /** The root view of the popup window that shows now. */
    private static View popup() throws Exception {
        // WindowManagerGlobal is a hidden platform class. Its mViews list holds the root view of
        // each attached window, and the last one is the newest window, here the popup.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(global.getMethod("getInstance").invoke(null));
        return (View) roots.get(roots.size() - 1);
    }

    @Test
    public void partnerCriteriaAreSavedAndShownOnTheProfile() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityDetailsSelf self = self(me);
        ActivityLoveInfosEditMyBaseInfos edit = editor(self, R.id.tv_edit_my_choose_mate);

        row(edit, 0, R.id.ll_ta_age);
        scroll(edit, R.id.wp_left, 8);
        scroll(edit, R.id.wp_right, 36); // the last: 60岁
        click(edit, R.id.btn_ok);
        assertEquals("25-60岁", text(edit, R.id.tv_ta_age));
        row(edit, 0, R.id.ll_ta_height);
        scroll(edit, R.id.wp_left, 11);
        click(edit, R.id.btn_ok);
        assertEquals("160厘米以上", text(edit, R.id.tv_ta_height));

        row(edit, 0, R.id.ll_ta_edu);
        View pop = popup();
        assertEquals("学历", text(pop, R.id.tv_pop_title));
        ListView options = pop.findViewById(R.id.lv_pop);
        options.performItemClick(null, 0, 0); // 不限 was on, with every option: all off
        // Items 4 and 5 turn on the two degrees that the row then shows, joined by a comma.
        options.performItemClick(null, 4, 4);
        options.performItemClick(null, 5, 5);
        pop.findViewById(R.id.tv_pop_ok).performClick();
        assertEquals("本科,硕士", text(edit, R.id.tv_ta_edu));

        click(edit, R.id.rl_right_text);
        waitFor("the save", edit::isFinishing);
        waitFor("the profile reloaded", () -> "本科,硕士".equals(text(self, R.id.tv_ta_edu)));
        assertEquals("25-60", text(self, R.id.tv_ta_age));
        // The stored value also drops the unit, as read straight from the user-info API.
        assertEquals("160以上", field(me, "TA_HEIGHT"));
    }

    @Test
    public void backClosesAnOpenPickerBeforeTheScreen() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityLoveInfosEditMyBaseInfos edit = editor(self(me), R.id.tv_edit_my_base);
        row(edit, 1, R.id.ll_base_child);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_menu_pick).getVisibility());

        // A full back press (down then up) while the picker shows only hides the picker. The later
        // down event alone is enough to finish the screen.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, edit.findViewById(R.id.ll_menu_pick).getVisibility());
        assertFalse(edit.isFinishing());
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aVerifiedMemberCannotChangeTheCheckedFields() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        // After verification these five rows open no picker, while the house row still opens its
        // picker.
        verify(me, "13900000001");
        login("13900000001");
        ActivityLoveInfosEditMyBaseInfos edit = editor(self(me), R.id.tv_edit_my_base);
        for (int locked : new int[]{R.id.ll_base_height, R.id.ll_base_edu, R.id.ll_base_salary, R.id.ll_base_address,
                R.id.ll_base_wedding}) {
            row(edit, 1, locked);
            assertEquals(View.GONE, edit.findViewById(R.id.ll_menu_pick).getVisibility());
        }
        row(edit, 1, R.id.ll_base_house);
        assertEquals("购房情况", text(edit, R.id.tv_menu_title));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_menu_pick).getVisibility());
    }

    @Test
    public void hobbiesAreMarkedChangedAndSaved() throws Exception {
        // The "insterest" key is spelled as the server stores it; starting with one hobby makes
        // its tag show as selected.
        String me = user("13900000001", "1", "28", "大壮", "insterest", "篮球");
        login("13900000001");
        ActivityDetailsSelf self = self(me);
        click(self, R.id.tv_edit_my_hobby);
        ActivityLoveInfosEditMyHobby hobby = next(ActivityLoveInfosEditMyHobby.class);
        ListView lv = hobby.findViewById(R.id.lv);
        waitFor("the hobby tags", () -> lv.getAdapter() != null);
        // Measures and lays out the list by hand so its rows exist as children before getChildAt
        // is used.
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 3000);
        TagFlowLayout sport = lv.getChildAt(0).findViewById(R.id.tfl);
        assertEquals("运动", text(lv.getChildAt(0), R.id.tv));
        // Child 2 of the sport group is the tag already selected, and tapping it turns it off.
        // Tapping children 0 and 1 here, plus child 0 of the next group, leaves three tags, saved
        // in that order.
        View basketball = sport.getChildAt(2);
        assertTrue(basketball.findViewById(R.id.tv_label).isSelected());
        basketball.performClick();
        assertFalse(basketball.findViewById(R.id.tv_label).isSelected());
        sport.getChildAt(0).performClick();
        sport.getChildAt(1).performClick();
        ((TagFlowLayout) lv.getChildAt(1).findViewById(R.id.tfl)).getChildAt(0).performClick();

        click(hobby, R.id.rl_right_text);
        waitFor("the save", hobby::isFinishing);
        assertEquals("保存成功", toast());
        assertEquals("跑步,游泳,流行", field(me, "INSTEREST"));
        // The profile's tag layout must then rebuild with exactly three tags.
        waitFor("the profile reloaded", () -> ((TagFlowLayout) self.findViewById(R.id.id_flowlayout)).getChildCount() == 3);
    }

    @Test
    public void anEmptyIntroductionIsRefused() throws Exception {
        String me = user("13900000001", "1", "28", "大壮", "introduction", "爱好爬山");
        login("13900000001");
        click(self(me), R.id.tv_edit_my_introduce);
        ActivityLoveInfosEditMyIntroduction intro = next(ActivityLoveInfosEditMyIntroduction.class);
        assertEquals("爱好爬山", text(intro, R.id.et_introduction));
        // Whitespace only counts as empty, so the save is refused and the server keeps the old
        // text.
        type(intro, R.id.et_introduction, "  ");
        click(intro, R.id.rl_right_text);
        assertEquals("请填写自我介绍", toast());
        assertFalse(intro.isFinishing());
        assertEquals("爱好爬山", field(me, "INTRODUCTION"));
    }
}
