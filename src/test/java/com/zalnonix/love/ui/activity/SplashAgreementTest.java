/*
 * Drives the splash screen under Robolectric through its consent dialog, which is found by the
 * fragment tag "agreement". One test opens each of the two clickable spans in the dialog text and
 * checks that each one starts the web page activity with its own url. It then declines, which must
 * finish the splash without storing consent or starting anything more. The other test agrees,
 * checks the stored "is_agree" flag, and launches a second splash. That splash must show no dialog
 * and go on to the login-or-register screen.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.ui.activity.web.WebViewActivity;
import com.zalnonix.love.util.SPUtils;

import org.junit.Test;

/** The privacy consent at the first start: its links, declining, and agreeing once for all later starts. */
public class SplashAgreementTest extends AppTest {

    /**
     * Returns null when no fragment has this tag, which the second test relies on for a start
     * after consent.
     */
    private static DialogFragment agreement(ActivitySplash splash) {
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("agreement");
    }

    @Test
    public void theFirstStartAsksAndDecliningClosesTheApp() {
        ActivitySplash splash = launch(ActivitySplash.class);
        DialogFragment dialog = agreement(splash);
        assertTrue(dialog.getDialog().isShowing());

        TextView content = dialog.getDialog().findViewById(R.id.content);
        // Collects every ClickableSpan over the whole text; the checks below take the first as the
        // agreement link and the second as the privacy link, in the order getSpans returns them.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.example/appinterface/marrySys/agreement", page.getStringExtra("url"));
        links[1].onClick(content);
        assertEquals("https://app.example/appinterface/marrySys/privacy",
                shadowOf(app()).getNextStartedActivity().getStringExtra("url"));

        dialog.getDialog().findViewById(R.id.negative).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getBoolean(app(), "is_agree", false));
        // Null here means declining started no activity beyond the two pages already taken off the
        // queue.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void onceAgreedLaterStartsDoNotAsk() {
        ActivitySplash first = launch(ActivitySplash.class);
        agreement(first).getDialog().findViewById(R.id.positive).performClick();
        assertTrue(SPUtils.getBoolean(app(), "is_agree", false));
        waitFor("the first start to go on", first::isFinishing);

        ActivitySplash second = launch(ActivitySplash.class);
        assertNull(agreement(second));
        waitFor("the second start to go on", second::isFinishing);
        assertEquals(ActivityLoginOrReg.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}
