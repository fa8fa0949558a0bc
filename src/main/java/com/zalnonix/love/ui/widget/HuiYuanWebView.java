package com.zalnonix.love.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the app's own pages: scripts are on, and links open inside the view, not in a
 * browser.
 */
public class HuiYuanWebView extends WebView {

    public HuiYuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
    }
}
