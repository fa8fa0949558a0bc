package com.zalnonix.love.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zalnonix.love.R;

/**
 * Loading dialog: a spinner over one line of text, in the theme the caller passes.
 */
public class LoadingProgressDialog extends Dialog {
    private TextView tvMsg;

    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading_progress);
        tvMsg = findViewById(R.id.tv_loading_msg);
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }
}
