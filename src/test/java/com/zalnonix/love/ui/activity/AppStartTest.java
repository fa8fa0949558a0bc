/*
 * Walks the app's start path and checks the bottom tabs. The first test accepts the agreement
 * dialog on the splash, waits for the splash to finish, then taps look-around. It expects the home
 * fragment in the main container, with a banner filled from the server. The second test sets up
 * and logs in a member, then selects each tab in turn and checks which fragment is visible in that
 * container.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.youth.banner.Banner;
import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.mychat.MsgFragment;
import com.zalnonix.love.ui.fragment.FragmentCircle;
import com.zalnonix.love.ui.fragment.FragmentEvent2;
import com.zalnonix.love.ui.main.HomeFragment;
import com.zalnonix.love.ui.main.MyFragment;

import org.junit.Test;

/** The start: splash, agreement, then the main screen with its home tab fed by the server. */
public class AppStartTest extends AppTest {

    @Test
    public void launcherReachesTheHomeTab() {
        ActivitySplash splash = launch(ActivitySplash.class);
        // The agreement is a DialogFragment added under the tag "agreement", and its positive
        // button is in the dialog's own view tree, not the activity's.
        DialogFragment agreement = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("agreement");
        agreement.getDialog().findViewById(R.id.positive).performClick();

        // The splash moves on asynchronously, so the test polls until it finishes before taking
        // the next started screen.
        waitFor("the login-or-register screen", () -> splash.isFinishing());
        ActivityLoginOrReg choice = next(ActivityLoginOrReg.class);
        click(choice, R.id.tv_look_around);

        MainActivity main = next(MainActivity.class);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.rl_main);
        assertTrue(home instanceof HomeFragment);
        Banner<?, ?> banner = home.getView().findViewById(R.id.banner);
        // The banner fills only after the server answers, so the test waits until it holds at
        // least one item.
        waitFor("the banner", () -> banner.getRealCount() > 0);
        assertEquals(View.VISIBLE, home.getView().getVisibility());
    }

    @Test
    public void eachOfTheFiveTabsOpensForAVerifiedUser() throws Exception {
        member("13800000001", "1");
        login("13800000001");

        MainActivity main = launch(MainActivity.class);
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationView);
        // Parallel arrays: items[i] must show screens[i]. Home comes last, so the loop also checks
        // switching back to the first tab.
        int[] items = {R.id.circle, R.id.msg, R.id.event, R.id.self, R.id.home};
        Class<?>[] screens = {FragmentCircle.class, MsgFragment.class, FragmentEvent2.class, MyFragment.class,
                HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            // The condition is already true; the call only lets the tab change settle before the
            // fragments are read.
            waitFor("tab " + i, () -> true);
            Fragment shown = null;
            // Several fragments can sit in rl_main at once, shown or hidden, so the last visible
            // one found is taken.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.rl_main && !f.isHidden()) {
                    shown = f;
                }
            }
            assertTrue("tab " + i + " shows " + shown, screens[i].isInstance(shown));
        }
    }
}
