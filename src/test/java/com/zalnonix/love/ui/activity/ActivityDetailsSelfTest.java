/*
 * Checks the user's own profile page. user(...) creates a member with extra key/value fields, and
 * self(id) opens the page. Coded fields must appear as text: blood "4" as O型, brothernum "1" as
 * 独生子女 and marrytime "2" as 一年内, while an unset ta_edu shows 未填写. The edit buttons open their
 * editors, and saving an edit brings the page back up to date.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.User;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;

/** One's own full profile and its edit buttons. */
public class ActivityDetailsSelfTest extends ProfileTestBase {

    @Test
    public void showsTheEightSectionsAndReloadsAfterAnEdit() throws Exception {
        String id = user("13900000001", "1", "28", "大壮", "introduction", "爱好爬山", "ta_age", "25-30",
                "insterest", "跑步,篮球,K歌", "height", "178", "blood", "4", "job", "工程师",
                "brothernum", "1", "marrytime", "2");
        login("13900000001");
        ActivityDetailsSelf self = self(id);
        assertEquals("个人资料", text(self, R.id.tv_title));
        assertEquals("爱好爬山", text(self, R.id.tv_self_recommend));
        assertEquals("25-30", text(self, R.id.tv_ta_age));
        assertEquals("未填写", text(self, R.id.tv_ta_edu));
        // The comma-separated interests 跑步,篮球,K歌 become three tags.
        assertEquals(3, ((TagFlowLayout) self.findViewById(R.id.id_flowlayout)).getChildCount());
        assertEquals("大壮", text(self, R.id.tv_neakname));
        assertEquals("男", text(self, R.id.tv_sex));
        assertEquals("178", text(self, R.id.tv_height));
        assertEquals("O型", text(self, R.id.tv_blood));
        assertEquals("工程师", text(self, R.id.tv_work));
        assertEquals("独生子女", text(self, R.id.tv_brother_num));
        assertEquals("一年内", text(self, R.id.tv_marry_time));

        click(self, R.id.tv_edit_my_introduce);
        ActivityLoveInfosEditMyIntroduction edit = next(ActivityLoveInfosEditMyIntroduction.class);
        type(edit, R.id.et_introduction, "爱好爬山和摄影");
        click(edit, R.id.rl_right_text);
        // Saving closes the editor, and the page reloads afterwards, so the new text is awaited
        // rather than read at once.
        waitFor("the reload", () -> "爱好爬山和摄影".equals(text(self, R.id.tv_self_recommend)));
    }

    @Test
    public void eachEditButtonOpensItsEditor() throws Exception {
        String id = user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityDetailsSelf self = self(id);
        // The order of this array is the "index" each button passes to the shared editor, from 0
        // to 5; the hobby button uses a separate activity.
        int[] buttons = {R.id.tv_edit_my_choose_mate, R.id.tv_edit_my_base, R.id.tv_edit_small,
                R.id.tv_edit_work_edu, R.id.tv_edit_home, R.id.tv_edit_plan};
        for (int i = 0; i < buttons.length; i++) {
            click(self, buttons[i]);
            Intent edit = started(ActivityLoveInfosEditMyBaseInfos.class);
            assertEquals(i, edit.getIntExtra("index", -1));
            assertEquals("大壮", ((User) edit.getSerializableExtra("data")).getNickname());
        }
        click(self, R.id.tv_edit_my_hobby);
        assertEquals(id, ((User) started(ActivityLoveInfosEditMyHobby.class).getSerializableExtra("data")).getUserId());
    }
}
