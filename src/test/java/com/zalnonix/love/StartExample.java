/*
 * Drives the app through a first start: the launcher intent, the agreement dialog, the splash, the
 * browse link of the login-or-register screen, then each bottom tab of the main screen. After
 * every step, show prints the visible texts that collect gathers and renders the same view tree to
 * a PNG. The shot counter names both, so the printed lines and the files follow the order of the
 * steps.
 */
package com.zalnonix.love;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalnonix.love.ui.activity.ActivityLoginOrReg;
import com.zalnonix.love.ui.activity.ActivitySplash;
import com.zalnonix.love.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * The start command's example (README): Robolectric plays the host. It starts stubs/server, opens
 * the manifest's launcher, accepts the agreement, browses without an account, and goes through the
 * five tabs, printing what each screen shows and saving a PNG of it under target/start/.
 * Run: mvn -B test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {

    /**
     * Counts the screens saved so far. show pre-increments it, so the first file is numbered 01.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivitySplash splash = launch(ActivitySplash.class, launcher);
        // The cast below needs the dialog to be added already; without this wait,
        // findFragmentByTag could still return null.
        waitFor("the agreement", () -> splash.getSupportFragmentManager().findFragmentByTag("agreement") != null);
        DialogFragment agreement = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("agreement");
        // The dialog draws in its own window, so its decor view is captured rather than the
        // splash's.
        show(splash, agreement.getDialog().getWindow().getDecorView());
        agreement.getDialog().findViewById(R.id.positive).performClick();

        waitFor("the splash picture", () -> true);
        show(splash, splash.getWindow().getDecorView());
        // Waiting until the splash is finishing means it has already moved on before next is asked
        // for the following screen.
        waitFor("the splash to end", splash::isFinishing);
        Activity choice = next(ActivityLoginOrReg.class);
        show(choice, choice.getWindow().getDecorView());
        choice.findViewById(R.id.tv_look_around).performClick();

        FragmentActivity main = next(MainActivity.class);
        BottomNavigationView tabs = main.findViewById(R.id.bottomNavigationView);
        for (int item : new int[]{R.id.home, R.id.circle, R.id.msg, R.id.event, R.id.self}) {
            tabs.setSelectedItemId(item);
            // The deadline is fixed outside the lambda so it stays constant, and the wait ends
            // once the clock passes it, two seconds after the tab is selected.
            long end = System.currentTimeMillis() + 2000;
            waitFor("the tab", () -> System.currentTimeMillis() > end);
            // A tab that starts another screen instead of showing its own is reported by that
            // screen's class. Reading the intent also takes it off the queue, so the next tab only
            // sees its own launches.
            Intent gate = shadowOf(app()).getNextStartedActivity();
            if (gate != null) {
                System.out.println("[tab " + main.getResources().getResourceEntryName(item) + "] opens "
                        + gate.getComponent().getShortClassName());
            }
            show(main, main.getWindow().getDecorView());
        }
        StubServer.stop();
    }

    private void show(Activity screen, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // For example, the third call, made on MainActivity, yields 03-MainActivity; two digits
        // keep the files sorted in step order up to 99.
        String name = String.format("%02d-%s", ++shot, screen.getClass().getSimpleName());
        System.out.println("[" + name + "] " + String.join(" | ", texts));
        // A view not laid out yet reports 0, and a bitmap cannot be made with a zero side, so 480
        // by 800 is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first and adds each non-empty text in child order. A hidden view ends
     * its whole branch, since isShown is false for it and for all its descendants.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
