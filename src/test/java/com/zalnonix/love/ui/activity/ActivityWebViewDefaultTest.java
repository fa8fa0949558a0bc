/*
 * Launches the web page screen with a url extra and drives its WebViewClient by hand, calling the
 * callbacks in the order a real load would. It then checks which of the error view and the content
 * view is visible. A second case launches with no url at all and expects a toast and the screen
 * closing.
 */
package com.zalnonix.love.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;

import com.zalnonix.love.AppTest;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/** The page screen with progress and retry: it loads its url; a failed load shows the error view, a tap on it loads again. */
public class ActivityWebViewDefaultTest extends AppTest {

    /**
     * Builds a minimal GET request for url that is marked as the main frame, so the error is
     * reported for the page itself; its headers are null.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapLoadsAgain() {
        ActivityWebViewDefault page = launch(ActivityWebViewDefault.class,
                new Intent(app(), ActivityWebViewDefault.class).putExtra("url", API.Home.ABOUT));
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(API.Home.ABOUT, web.getLastLoadedUrl());

        // The error comes before onPageFinished, as in a failed load; the WebResourceError is
        // null, so only the request carries anything.
        web.getWebViewClient().onReceivedError(page.webView, mainFrame(API.Home.ABOUT), null);
        web.getWebViewClient().onPageFinished(page.webView, API.Home.ABOUT);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_error).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.rl_content).getVisibility());

        // The tap reloads rather than loading the url again, so the reload count is 1; a clean
        // start and finish then bring the content back.
        click(page, R.id.ll_error);
        assertEquals(1, web.getReloadInvocations());
        web.getWebViewClient().onPageStarted(page.webView, API.Home.ABOUT, null);
        web.getWebViewClient().onPageFinished(page.webView, API.Home.ABOUT);
        assertEquals(View.GONE, page.findViewById(R.id.ll_error).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_content).getVisibility());
    }

    @Test
    public void closesWithoutAUrl() {
        // No url extra is given.
        ActivityWebViewDefault page = launch(ActivityWebViewDefault.class);
        assertEquals("链接为空", toast());
        assertTrue(page.isFinishing());
    }
}
