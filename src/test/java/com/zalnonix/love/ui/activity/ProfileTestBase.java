package com.zalnonix.love.ui.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.model.bean.User;

import java.lang.reflect.Field;
import java.util.List;

/** What the tests of the profile screens share: one's own and another user's profile, the "more" menu. */
public abstract class ProfileTestBase extends AppTest {

    /** One's own full profile, opened as the My tab does, once its data has loaded. */
    protected ActivityDetailsSelf self(String userId) {
        User me = new User();
        me.setUserId(userId);
        ActivityDetailsSelf self = launch(ActivityDetailsSelf.class,
                new Intent(app(), ActivityDetailsSelf.class).putExtra("user", me));
        waitFor("my profile", () -> text(self, com.zalnonix.love.R.id.tv_neakname).length() > 0);
        return self;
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
}
