/*
 * Base for fragments that need a context and a shared loading dialog. It stores the hosting
 * activity as context once the activity is created and builds the dialog lazily on the first show.
 * The dialog is reused for later calls and released on detach, so the next attach builds a new
 * one.
 */
package com.zalnonix.love.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.LoadingProgressDialog;

public class BaseFragment extends Fragment {
    /**
     * The hosting activity, null until onActivityCreated runs. Subclasses that use it must call
     * super there first.
     */
    protected Context context;

    /**
     * 进度dialog
     */
    protected LoadingProgressDialog progressDialog;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
    }

    /**
     * 显示加载条
     */
    protected void showProgressDialog(Context context) {
        showProgressDialog(context, null, true);
    }

    /**
     * 显示加载条
     *
     * @param context 上下文
     * @param msg     文字提示
     */
    protected void showProgressDialog(Context context, String msg) {
        showProgressDialog(context, msg, true);
    }

    /**
     * 显示加载条
     *
     * @param context    上下文
     * @param msg        文字提示
     * @param cancelable 可否点击空白部分取消显示加载框
     */
    protected void showProgressDialog(Context context, String msg, boolean cancelable) {
        if (progressDialog == null) {
            // The context passed on the first call is kept by the dialog for all later shows until
            // onDetach drops it.
            progressDialog = new LoadingProgressDialog(context, R.style.LoadingJuhuaProgressDialog);
        }
        progressDialog.setCancelable(cancelable);
        // A detached or hidden fragment skips show but still updates cancelable and the message.
        if (!this.isDetached() && !this.isHidden()) {
            progressDialog.show();
        }
        // A null or empty msg falls back to the loading string resource.
        if (!TextUtils.isEmpty(msg)) {
            progressDialog.setMsg(msg);
        } else {
            progressDialog.setMsg(getResources().getString(R.string.loading));
        }
    }

    /**
     * 关闭加载条
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Dropping the dialog ties it to one attachment, so a later show creates a new one with
        // the new context.
        if (progressDialog != null) {
            progressDialog = null;
        }
    }
}
