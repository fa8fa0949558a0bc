/*
 * Shows a web page whose address comes from the launching intent's "url" extra, and copies the
 * page's title into the header text view. onCreate first binds the views and closes the screen if
 * there is no address. Only then does it configure and load the WebView and attach the back-button
 * and title callbacks.
 */
package com.zalnonix.love.ui.activity.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.activity.BaseActivity;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private ImageView back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        this.back = findViewById(R.id.iv_back);
        this.webView = findViewById(R.id.web_view);
        TextView tv_title = findViewById(R.id.tv_title);
        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty is true for both null and "", so either case shows a short toast and
        // finishes. The return stops the rest of onCreate from running on a finishing activity.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "链接为null", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持js
        webSettings.setSupportZoom(true);//设置页面可缩放
        // Wide viewport together with overview mode makes pages laid out wider than the screen
        // open zoomed out to fit its width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);//设置水平不显示
        webView.setVerticalScrollBarEnabled(false);//设置垂直不显示
        webView.setBackgroundColor(getResources().getColor(R.color.transparent));//去除白色背景
        webView.loadUrl(url);

        back.setOnClickListener(view -> finish());
        // The title arrives asynchronously once the page reports it, so the header keeps its
        // layout text until onReceivedTitle fires.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tv_title.setText(title);
            }
        });
    }


}
