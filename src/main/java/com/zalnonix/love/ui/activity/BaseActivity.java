package com.zalnonix.love.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.LoadingProgressDialog;
import com.zalnonix.love.util.AppManager;
import com.zalnonix.love.util.DisplayUtil;

/**
 * Base of the app's screens: context is the activity itself from onCreate on, each screen is kept
 * on the AppManager stack while it lives, the status bar is coloured once the content is set, and
 * one loading dialog is shared by the screen's requests.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;

    /**
     * Created on first use with the context of that call and reused afterwards.
     */
    protected LoadingProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /**
     * Colours the status bar; a screen with its own look overrides this.
     */
    protected void setStatusBar() {
        DisplayUtil.initSystemBar(this, R.color.rgb_f53d79);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    public void showProgressDialog(Context context) {
        showProgressDialog(context, null, true);
    }

    public void showProgressDialog(Context context, String msg) {
        showProgressDialog(context, msg, true);
    }

    /**
     * A null or empty msg shows the loading string. The same dialog is reused, and only cancelable
     * and the message change.
     */
    public void showProgressDialog(Context context, String msg, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(context, R.style.LoadingJuhuaProgressDialog);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMsg(TextUtils.isEmpty(msg) ? getResources().getString(R.string.loading) : msg);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog was made or it is already hidden.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
