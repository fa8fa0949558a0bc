/*
 * Checks the push card screen, which is launched with a picture URL and a page URL. "去看看" opens
 * the page URL in the default web view screen and closes the card. A tap on the card's content
 * area leaves it open, while a tap on the screen's root view around it closes it.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;

import org.junit.Test;

/** The push card opened from its Intent: "去看看" opens the pushed page; a tap beside the card closes it. */
public class ActivityPushTest extends AppTest {

    /**
     * The "url" extra is the page that "去看看" passes on; the "pic" extra is the card's picture.
     */
    private Intent push() {
        return new Intent(app(), ActivityPush.class).putExtra("pic", "http://api.example/files/banner1.png")
                .putExtra("url", "http://api.example/appinterface/marrySys/about");
    }

    @Test
    public void lookOpensThePushedPage() {
        ActivityPush card = launch(ActivityPush.class, push());
        click(card, R.id.tv_look_look);
        Intent page = shadowOf(app()).getNextStartedActivity();
        assertEquals(ActivityWebViewDefault.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.example/appinterface/marrySys/about", page.getStringExtra("url"));
        assertTrue(card.isFinishing());
    }

    @Test
    public void aTapBesideTheCardClosesIt() {
        ActivityPush card = launch(ActivityPush.class, push());
        // A tap inside the card's content must not count as a tap beside it.
        click(card, R.id.rl_content);
        assertFalse(card.isFinishing());
        click(card, R.id.activity_push);
        assertTrue(card.isFinishing());
    }
}
