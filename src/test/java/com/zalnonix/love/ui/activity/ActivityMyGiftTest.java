/*
 * Checks the received-gifts screen in two modes. Opened directly, it lists the logged-in user's
 * own gifts under the title "我的礼物". Opened from another user's profile, it lists that user's gifts
 * under "收到的礼物" with a button to give them one more. Gifts are set up through the give-gift API
 * before logging in, and each row shows sender, gift name and charm points. An empty list shows a
 * hint.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.ui.widget.TwListView;

import org.junit.Test;

import java.util.Arrays;

/** The gifts a user received: one's own, and another user's with a button to give one more. */
public class ActivityMyGiftTest extends ProfileTestBase {

    @Test
    public void ownGiftsNewestFirstWithGiveBackAndSender() throws Exception {
        String me = user("13900000001", "1", "28", "大壮");
        String b = user("13900000002", "2", "26", "小美");
        String c = user("13900000003", "2", "27", "小芳");
        // 小美 gives gift 1 and then 小芳 gives gift 2; the rows show these as 玫瑰 (+10) and 巧克力 (+20).
        assertEquals(200, call(API.GIFTS.GIVE_GIFT, "userId", b, "receiverId", me, "giftId", "1").getInt("errNum"));
        assertEquals(200, call(API.GIFTS.GIVE_GIFT, "userId", c, "receiverId", me, "giftId", "2").getInt("errNum"));
        login("13900000001");

        ActivityMyGift screen = launch(ActivityMyGift.class);
        assertEquals("我的礼物", text(screen, R.id.tv_title));
        TwListView lv = screen.findViewById(R.id.lv);
        waitFor("the gifts", () -> count(lv) == 2);
        // Newest first, so 小芳's later gift is row 0 and 小美's is row 1.
        assertEquals(Arrays.asList("小芳|巧克力|魅力值+20", "小美|玫瑰|魅力值+10"),
                rows(lv, R.id.tv_from_user_nickname, R.id.tv_gift_name, R.id.tv_meili_text));

        // The give-back button on 小美's row opens the gift shop addressed to her, the sender of
        // that row.
        row(lv, 1).findViewById(R.id.tv_gift_back).performClick();
        ActivityGiftShop shop = next(ActivityGiftShop.class);
        assertEquals("送给：小美", text(shop, R.id.tv_gift_to));
        // Tapping the sender's icon on row 0 opens 小芳's profile.
        row(lv, 0).findViewById(R.id.iv_icon_from_user).performClick();
        assertEquals(c, started(ActivityDetailsTa.class).getStringExtra("userId"));
    }

    @Test
    public void anotherUsersGiftsOfferToGiveOneMore() throws Exception {
        String b = user("13900000002", "2", "26", "小美");
        String c = user("13900000003", "2", "27", "小芳");
        // The viewer is created after the gift was given and receives nothing; the list shown
        // belongs to 小美.
        user("13900000001", "1", "28", "大壮");
        assertEquals(200, call(API.GIFTS.GIVE_GIFT, "userId", c, "receiverId", b, "giftId", "2").getInt("errNum"));
        login("13900000001");

        ActivityDetailsTa ta = profile(b);
        click(ta, R.id.ll_my_gifts);
        ActivityMyGift screen = next(ActivityMyGift.class);
        assertEquals("收到的礼物", text(screen, R.id.tv_title));
        TwListView lv = screen.findViewById(R.id.lv);
        waitFor("her gifts", () -> count(lv) == 1);
        assertEquals("小芳|巧克力|魅力值+20",
                rows(lv, R.id.tv_from_user_nickname, R.id.tv_gift_name, R.id.tv_meili_text).get(0));
        // One gift fits on the first page, so the footer already reads as the end of the list.
        assertEquals("没有更多了", lv.getmFooterView().getmHintView().getText().toString());

        click(screen, R.id.tv_give_ta_gift);
        // The shop receives the whole User of the profile owner as a serializable extra, not just
        // an id.
        User to = (User) started(ActivityGiftShop.class).getSerializableExtra("user");
        assertEquals(b, to.getUserId());
    }

    @Test
    public void noGiftYetShowsTheHint() throws Exception {
        user("13900000001", "1", "28", "大壮");
        login("13900000001");
        ActivityMyGift screen = launch(ActivityMyGift.class);
        waitFor("the empty list", () -> screen.findViewById(R.id.ll_default).getVisibility() == View.VISIBLE);
        assertEquals("暂无礼物", text(screen, R.id.tv_default));
    }
}
