package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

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
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        findViewById(R.id.rl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        MyHttpParams params = new MyHttpParams();
        params.put("content", content);
        params.put("contact", etContact.getText().toString().trim());
        showProgressDialog(context, "");
        OkGo.post(API.SET.FEEDBACK).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgressDialog();
                try {
                    String json = Des3.decode(s);
                    L.d("ActivityFeedback", "反馈" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    Toast.makeText(context, jsonObject.optString("retMsg"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.optInt("errNum") == 200) {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
