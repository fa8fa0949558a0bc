package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.mychat.ChatManager;

import java.lang.reflect.Field;
import java.util.List;

/** What the tests of the profile screens share: users with a filled profile, switching users, the "more" menu. */
public abstract class ProfileTestBase extends AppTest {

    /** A registered user with this nickname and these profile fields (EDITMYINFOS names, option keys); returns the id. */
    protected static String user(String mobile, String sex, String age, String nickname, String... fields) throws Exception {
        String id = register(mobile, sex, age);
        Object[] all = new Object[fields.length + 6];
        all[0] = "userId";
        all[1] = id;
        all[2] = "ID";
        all[3] = id;
        all[4] = "nickname";
        all[5] = nickname;
        System.arraycopy(fields, 0, all, 6, fields.length);
        assertEquals(200, call(API.UserInfo.EDITMYINFOS, all).getInt("errNum"));
        return id;
    }

    /** Logs out whoever is logged in, then logs in as this user, as ActivityLogin does. */
    protected static String loginAs(String mobile) {
        if (GlobalParams.isLogin) {
            ChatManager.getInstance().unChatGim();
            UserHelper.loginOut();
        }
        return login(mobile);
    }

    /** Another user's profile, opened as its callers do, once its data has loaded. */
    protected ActivityDetailsTa profile(String userId) {
        ActivityDetailsTa ta = launch(ActivityDetailsTa.class,
                new Intent(app(), ActivityDetailsTa.class).putExtra("userId", userId));
        waitFor("the profile of " + userId, () -> text(ta, com.zalnonix.love.R.id.tv_neakname).length() > 0);
        return ta;
    }

    /** Taps the item of the popup menu that shows now (an androidx PopupMenu) with this title. */
    protected static void menuItem(String title) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(instance);
        for (int r = roots.size() - 1; r >= 0; r--) {
            ListView list = find((View) roots.get(r), ListView.class);
            if (list == null) {
                continue;
            }
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                TextView label = find(row, TextView.class);
                if (label != null && title.contentEquals(label.getText())) {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        fail("no menu item " + title);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the app asked for last, without opening it. */
    protected static Intent started(Class<?> screen) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
