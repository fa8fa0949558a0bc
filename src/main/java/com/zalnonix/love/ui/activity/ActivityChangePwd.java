/*
 * Lets a logged-in user change the password: the three fields are read on the button tap, checked
 * in a fixed order, and sent as oldPassword and password to the change endpoint through
 * submitAndFinish. Only the new password is sent once; the repeat stays on the device.
 */
package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.zalnonix.love.util.StringUtil;
import com.lzy.okgo.OkGo;

/**
 * 修改密码 (from the settings, logged in): the old password and the new one twice, checked by the
 * same rules as a reset. On success the stored password follows, so the next start logs in.
 */
public class ActivityChangePwd extends BaseActivity {

    /**
     * Old password, new password and its repeat, read only when the button is tapped.
     */
    private EditText etOldPwd, etPwd, etPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        initTitleBar("修改密码");
        etOldPwd = findViewById(R.id.et_old_pwd);
        etPwd = findViewById(R.id.et_pwd);
        etPwd2 = findViewById(R.id.et_pwd2);
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are trimmed, so "  abc123 " is checked and sent as "abc123".
                submit(etOldPwd.getText().toString().trim(), etPwd.getText().toString().trim(), etPwd2.getText().toString().trim());
            }
        });
    }

    /**
     * The checks stop at the first failure: empty fields, then mismatch, then the strength rule.
     * For example "abc123" and "abc124" get the mismatch toast before the rule is tried.
     */
    private void submit(String oldPwd, final String pwd, String pwd2) {
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
            showToast("密码不能为空");
            return;
        }
        if (!pwd.equals(pwd2)) {
            showToast("两次输入密码不一致");
            return;
        }
        // Only the new password is checked against the rule; the old one is sent as typed.
        if (!StringUtil.isValidPassword(pwd)) {
            showToast("密码为6-20位，至少含数字/字母/字符2种组合");
            return;
        }
        MyHttpParams params = new MyHttpParams();
        params.put("oldPassword", oldPwd);
        params.put("password", pwd);
        // The progress dialog is opened here and is not closed in this class.
        showProgressDialog(context, "");
        // The lambda writes the new password under "my_pwd"; pwd is final so the lambda can
        // capture it.
        submitAndFinish(OkGo.post(API.LOGIN.CHANGE_PWD).params(params), "网络错误，请稍后重试",
                () -> SPUtils.setString(MyApplication.getInstance, "my_pwd", pwd));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request tagged with this activity, so no reply is delivered to a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
