/*
 * Shows a result card built from the "data" extra: the event type picks the title, and the message
 * line is hidden when the message is blank.
 */
package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.SignEvent;
import com.zalnonix.love.util.DisplayUtil;

/**
 * 报名/签到结果: a card over the screen for the extra "data" (SignEvent): type 1 a sign-up, type 2
 * an on-site sign-in, with the server's message. "确定" closes it.
 */
public class ActivitySignResult extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Through BaseActivity.setContentView, this also runs the setStatusBar override below.
        setContentView(R.layout.activity_sign_result);
        // A missing extra leaves event null, so the card keeps the "提示" title and shows no
        // message.
        SignEvent event = (SignEvent) getIntent().getSerializableExtra("data");
        String title = "提示";
        String msg = "";
        if (event != null) {
            if (event.type == SignEvent.SIGN_UP) {
                title = "报名成功";
            } else if (event.type == SignEvent.SIGN_IN) {
                title = "签到成功";
            }
            // The message is taken for every type, so a type other than SIGN_UP or SIGN_IN keeps
            // the "提示" title but still shows its message.
            msg = event.msg;
        }
        ((TextView) findViewById(R.id.tv_sign_title)).setText(title);
        TextView tvMsg = findViewById(R.id.tv_sign_msg);
        tvMsg.setText(msg);
        // A null or empty message is set to GONE, so the card holds only the title and the button.
        tvMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        // Transparent, in place of the colour that BaseActivity.setStatusBar would apply.
        DisplayUtil.initSystemBar(this, android.R.color.transparent);
    }
}
