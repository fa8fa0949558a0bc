/*
 * Checks the feedback text on the device, then posts content and contact as MyHttpParams through
 * BaseActivity's shared submitAndFinish helper; onDestroy cancels OkGo requests tagged with this
 * activity.
 */
package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;

/**
 * 意见反馈 (from the settings, logged in): the text and an optional contact go to the server; the
 * screen closes when it accepts them.
 */
public class ActivityFeedback extends BaseActivity {

    private EditText etContent, etContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initTitleBar("意见反馈");
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimmed, so input of only spaces counts as empty and is rejected with a toast before any
        // request is built.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        MyHttpParams params = new MyHttpParams();
        params.put("content", content);
        // The contact is optional: an empty field is still sent, as an empty string.
        params.put("contact", etContact.getText().toString().trim());
        // The progress dialog opens before the request; submitAndFinish gets the request, the text
        // to show on a network failure and no follow-up action (null).
        showProgressDialog(context, "");
        submitAndFinish(OkGo.post(API.SET.FEEDBACK).params(params), "网络异常,请稍后重试", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, so their callbacks do not reach a
        // finished screen.
        OkGo.getInstance().cancelTag(this);
    }
}
