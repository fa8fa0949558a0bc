package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalnonix.love.R;
import com.zalnonix.love.presenter.SplashPresenter;
import com.zalnonix.love.ui.view.SplashView;
import com.zalnonix.love.ui.widget.UserAgreementDialog;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.SPUtils;
import com.zalnonix.love.util.SimpleDialogCallback;

/**
 * 启动页: on the first start the user must accept the agreement ("is_agree"). Then the stored ad
 * (if any) shows while the presenter fetches the next one, and after a short wait the presenter
 * logs in with the stored account and opens the main screen or the login-or-register screen.
 */
public class ActivitySplash extends BaseActivity implements SplashView {

    private static final long SHOW_TIME = 2000;

    private ImageView ivSplash;
    private TextView tvSkip;
    private SplashPresenter presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String jumpUrl, adId;
    // judge runs once: after the wait, on skip, or when the user comes back from the ad page
    private boolean judged;
    private boolean adOpened;

    private final Runnable judgeRunnable = new Runnable() {
        @Override
        public void run() {
            judge();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ivSplash = findViewById(R.id.iv_splash);
        tvSkip = findViewById(R.id.tv_skip);
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judge();
            }
        });
        ivSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAd();
            }
        });
        presenter = new SplashPresenter(this);
        if (SPUtils.getBoolean(context, "is_agree", false)) {
            start();
        } else {
            showAgreement();
        }
    }

    @Override
    protected void setStatusBar() {
        // full-screen picture, no coloured bar
    }

    private void showAgreement() {
        UserAgreementDialog dialog = new UserAgreementDialog();
        dialog.setCallbackListener(new SimpleDialogCallback() {
            @Override
            public void onPositive(DialogFragment dialog) {
                SPUtils.setBoolean(context, "is_agree", true);
                dialog.dismiss();
                start();
            }

            @Override
            public void onNegative(DialogFragment dialog) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "agreement");
    }

    private void start() {
        presenter.getData();
        handler.postDelayed(judgeRunnable, SHOW_TIME);
    }

    private void judge() {
        if (judged) {
            return;
        }
        judged = true;
        handler.removeCallbacks(judgeRunnable);
        presenter.judge();
    }

    /**
     * A tap on a shown ad with a link counts the click and opens the page; the start goes on when
     * the user comes back.
     */
    private void openAd() {
        if (judged || tvSkip.getVisibility() != View.VISIBLE || TextUtils.isEmpty(jumpUrl)) {
            return;
        }
        handler.removeCallbacks(judgeRunnable);
        adOpened = true;
        presenter.clickAd(adId);
        startActivity(new Intent(context, ActivityWebViewDefault.class).putExtra("url", jumpUrl));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (adOpened) {
            judge();
        }
    }

    @Override
    public void onSuccess(String imgPath, boolean local, String jumpUrl, String adId) {
        this.jumpUrl = jumpUrl;
        this.adId = adId;
        // a stored ad is a file path, a new one a url; Glide loads both
        ImageUtil.displaySplash(context, imgPath, ivSplash);
        tvSkip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String msg) {
        // no stored ad: the start picture stays
    }

    @Override
    public void startMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    public void startLoginOrReg() {
        startActivity(new Intent(context, ActivityLoginOrReg.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        presenter.removeListener();
        super.onDestroy();
    }
}
