/*
 * Hosts one page from the "url" extra in HuiYuanWebView. The chrome client drives the progress bar
 * and the title. The web client keeps loadFailed for the main frame, so onPageFinished knows
 * whether to bring the content back or leave the error view up. The error view resets the views
 * and reloads. The back key walks the page history, while the left arrow closes the screen at
 * once.
 */
package com.zalnonix.love.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.HuiYuanWebView;

/**
 * 网页: loads the extra "url" with a progress bar; the title follows the page. A failed load shows
 * the error view, and a tap on it loads again. Back goes back in the page history first.
 */
public class ActivityWebViewDefault extends BaseActivity {

    @BindView(R.id.webView)
    HuiYuanWebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read once in onCreate and used only for the first load; reloads go through webView.reload.
     */
    private String url;
    // set by onReceivedError for the page being loaded, cleared when a load starts
    private boolean loadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_default);
        // Must follow setContentView so the bound ids exist in the layout.
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        // The return skips setting the clients and loadUrl; onDestroy still runs and destroys the
        // already bound webView.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "链接为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows below 100 and hides at 100, for example shown at 60 and hidden at
                // 100; onPageFinished hides it as well.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadFailed = false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only main-frame failures count, so a broken image or script inside a page that
                // loads leaves the page showing.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                    showError(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // The check keeps the error view up after a failed load, while a load with no
                // error hides the error view and shows the content.
                if (!loadFailed) {
                    showError(false);
                }
            }
        });
        webView.loadUrl(url);
    }

    private void showError(boolean error) {
        llError.setVisibility(error ? View.VISIBLE : View.GONE);
        rlContent.setVisibility(error ? View.GONE : View.VISIBLE);
    }

    /**
     * Both ids reach this one method and are told apart by id.
     */
    @OnClick({R.id.ll_error, R.id.rl_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_error:
                // The content is shown again before the reload; if the reload fails,
                // onReceivedError switches back to the error view.
                showError(false);
                webView.reload();
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while one exists; on the first page the key falls through
        // to the default handling and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity goes.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
