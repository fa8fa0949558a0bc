/*
 * Base for chat screens that registers each instance with AppManager for its lifetime and shares
 * one reusable loading dialog that subclasses show and dismiss around slow work.
 */
package com.zalnonix.love.mychat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.LoadingProgressDialog;
import com.zalnonix.love.util.AppManager;

public class ChatBaseActivity extends FragmentActivity {

    protected LoadingProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down, since a dialog still showing
        // on a destroyed window is reported as leaked.
        dismissProgressDialog();
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    public void showProgressDialog(Context context) {
        showProgressDialog(context, null, true);
    }

    protected void showProgressDialog(Context context, String msg) {
        showProgressDialog(context, msg, true);
    }

    protected void showProgressDialog(Context context, String msg, boolean cancelable) {
        // Created lazily on first use and then reused, so the context from the first call owns the
        // dialog.
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(context, R.style.LoadingJuhuaProgressDialog);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        // A null or empty message falls back to the loading string, so a reused dialog never keeps
        // an earlier caller's text.
        if (!TextUtils.isEmpty(msg)) {
            progressDialog.setMsg(msg);
        } else {
            progressDialog.setMsg(getResources().getString(R.string.loading));
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
