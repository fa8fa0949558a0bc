/*
 * Tests the like-list screen's four tabs. Users are created and then act on one another through
 * the server API (like, agree to a like, follow). The screen is launched with a loveType, and each
 * tab's FragmentLoveLikeList, found by its "type" argument, is checked row by row through people.
 * Tapping a row opens the other user's profile.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.ui.fragment.FragmentLoveLikeList;
import com.zalnonix.love.ui.widget.TwListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The four like lists, computed by the server from the likes, answers and follows that users made. */
public class ActivityLoveLikeListTest extends ProfileTestBase {

    /** The rows a list of people shows: "nickname|message|state" (state "" when hidden). */
    static List<String> people(TwListView lv) {
        return rows(lv, R.id.tv_nickname, R.id.tv_content, R.id.tv_state);
    }

    private static View tab(ActivityLoveLikeList screen, String type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart only by their "type" argument; when no fragment has the wanted
            // type, the test fails with an AssertionError.
            if (f instanceof FragmentLoveLikeList && type.equals(f.getArguments().getString("type"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static void act(String url, String me, String other) throws Exception {
        // Every action must return errNum 200, so a failed setup stops here and not later in a
        // list check.
        assertEquals(200, call(url, "userId", me, "targetId", other, "huodongid", "0").getInt("errNum"));
    }

    @Test
    public void eachTabListsWhatUsersDid() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        String b = user("13900000002", "2", "26", "小美");
        String c = user("13900000003", "2", "27", "小芳");
        String d = user("13900000004", "2", "25", "小丽");
        String e = user("13900000005", "2", "29", "小雪");
        act(API.UserInfo.USER_LIKE, me, b);
        act(API.UserInfo.USER_LIKE, me, c);
        act(API.UserInfo.USER_AGREE_LIKE, c, me);
        act(API.UserInfo.USER_LIKE, d, me);
        act(API.UserInfo.USER_LIKE, e, me);
        act(API.UserInfo.USER_AGREE_LIKE, me, e);
        act(API.UserInfo.USER_FOCUS, me, b);
        login("13900000001");

        ActivityLoveLikeList screen = launch(ActivityLoveLikeList.class,
                new Intent(app(), ActivityLoveLikeList.class).putExtra("loveType", "1"));
        TwListView iLike = tab(screen, "1").findViewById(R.id.lv);
        waitFor("whom I like", () -> count(iLike) == 2);
        assertEquals(Arrays.asList("小芳|已向对方发送喜欢邀请|对方已同意", "小美|已向对方发送喜欢邀请|等待中"), people(iLike));

        TwListView mutual = tab(screen, "2").findViewById(R.id.lv);
        waitFor("the mutual likes", () -> count(mutual) == 2);
        assertEquals(Arrays.asList("小雪|您已同意对方的喜欢邀请|", "小芳|对方已同意您的喜欢邀请|"), people(mutual));

        TwListView likesMe = tab(screen, "3").findViewById(R.id.lv);
        waitFor("who likes me", () -> count(likesMe) == 2);
        assertEquals(Arrays.asList("小雪|对方已向您发送喜欢邀请|已同意", "小丽|对方已向您发送喜欢邀请|待回复"), people(likesMe));

        TwListView iFollow = tab(screen, "4").findViewById(R.id.lv);
        waitFor("whom I follow", () -> count(iFollow) == 1);
        assertEquals(Arrays.asList("小美|您已关注了ta|"), people(iFollow));
        assertEquals("没有更多了", iFollow.getmFooterView().getmHintView().getText().toString());

        // The click position counts one entry ahead of the rows, so position 2 is the second row,
        // 小美 (b).
        iLike.performItemClick(null, 2, 0);
        assertEquals(b, started(ActivityDetailsTa.class).getStringExtra("userId"));
    }

    @Test
    public void anEmptyTabShowsItsHint() throws Exception {
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityLoveLikeList screen = launch(ActivityLoveLikeList.class,
                new Intent(app(), ActivityLoveLikeList.class).putExtra("loveType", "4"));
        // With no follows, the tab shows its empty-state view and hint in place of rows.
        View follow = tab(screen, "4");
        waitFor("the empty list", () -> follow.findViewById(R.id.ll_default).getVisibility() == View.VISIBLE);
        assertEquals("你还没有关注任何人", text(follow, R.id.tv_default));
    }
}
