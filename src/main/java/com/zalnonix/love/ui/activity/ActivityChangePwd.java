package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.zalnonix.love.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 修改密码 (from the settings, logged in): the old password and the new one twice, checked by the
 * same rules as a reset. On success the stored password follows, so the next start logs in.
 */
public class ActivityChangePwd extends BaseActivity {

    private EditText etOldPwd, etPwd, etPwd2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ((TextView) findViewById(R.id.tv_title)).setText("修改密码");
        etOldPwd = findViewById(R.id.et_old_pwd);
        etPwd = findViewById(R.id.et_pwd);
        etPwd2 = findViewById(R.id.et_pwd2);
        findViewById(R.id.rl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(etOldPwd.getText().toString().trim(), etPwd.getText().toString().trim(), etPwd2.getText().toString().trim());
            }
        });
    }

    private void submit(String oldPwd, final String pwd, String pwd2) {
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
            showToast("密码不能为空");
            return;
        }
        if (!pwd.equals(pwd2)) {
            showToast("两次输入密码不一致");
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 20 || !StringUtil.isPassWorld(pwd)) {
            showToast("密码为6-20位，至少含数字/字母/字符2种组合");
            return;
        }
        showProgressDialog(context, "");
        MyHttpParams params = new MyHttpParams();
        params.put("oldPassword", oldPwd);
        params.put("password", pwd);
        OkGo.post(API.LOGIN.CHANGE_PWD).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgressDialog();
                try {
                    String json = Des3.decode(s);
                    L.d("ActivityChangePwd", "修改密码" + json);
                    JSONObject object = new JSONObject(json);
                    showToast(object.optString("retMsg"));
                    if (object.optInt("errNum") == 200) {
                        SPUtils.setString(MyApplication.getInstance, "my_pwd", pwd);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("网络错误，请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                showToast("网络错误，请稍后重试");
            }
        });
    }

    private void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
