/*
 * Launches the web page activity with and without a "url" extra. With one, it must load that url
 * with JavaScript enabled, copy the title the chrome client receives into the title bar, and
 * finish on the back arrow. Without one, it toasts and finishes.
 */
package com.zalnonix.love.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;

import org.junit.Test;

/** The plain in-app page: it loads the url it is given, with scripts on, its title following the page; it closes without one. */
public class WebViewActivityTest extends AppTest {

    @Test
    public void loadsTheGivenPage() {
        String url = "https://app.example/appinterface/marrySys/privacy";
        WebViewActivity page = launch(WebViewActivity.class, new Intent(app(), WebViewActivity.class).putExtra("url", url));
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Calls the chrome client the activity installed, as a loaded page would.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "隐私政策");
        assertEquals("隐私政策", text(page, R.id.tv_title));
        click(page, R.id.iv_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void closesWithoutAUrl() {
        WebViewActivity page = launch(WebViewActivity.class);
        assertEquals("链接为null", toast());
        assertTrue(page.isFinishing());
    }
}
