/*
 * Drives a password-reset screen through the ResetPwdView callbacks. init wires two password
 * fields whose non-blank state enables OK. ok checks that both entries match and meet the password
 * rules, then posts the new password. When that reply succeeds it logs in with the same
 * credentials, sets up the chat connection and stores the user. Requests are tagged with this
 * presenter so removeListener can cancel them.
 */
package com.zalnonix.love.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.mychat.ChatManager;
import com.zalnonix.love.ui.view.ResetPwdView;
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

public class ResetPwdPresenter {

    private ResetPwdView listener;
    /**
     * Both fields must be non-blank for OK to be enabled; each flag tracks one field.
     */
    private boolean pwdEnable, pwdEnable2;


    public ResetPwdPresenter(ResetPwdView loginView) {
        this.listener = loginView;
    }

    /**
     * Cancels every request tagged with this presenter and releases the view.
     */
    public void removeListener() {
        OkGo.getInstance().cancelTag(this);
        listener = null;
    }

    /**
     * Only attaches listeners, so OK stays disabled until both fields have received non-blank
     * input.
     */
    public void init(final EditText etPwd, final EditText etPwd2) {
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    listener.setPwdBlack();
                } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    listener.setPwdGray();
                }
            }
        });
        etPwd2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    listener.setPwdBlack2();
                } else if (TextUtils.isEmpty(etPwd2.getText().toString())) {
                    listener.setPwdGray2();
                }
            }
        });
        //密码 输入监听
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A trimmed empty string clears the flag without recolouring the field.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    listener.setPwdBlack();
                    pwdEnable = true;
                } else {
                    pwdEnable = false;
                }
                checkOkEnable();
            }
        });
        //密码 输入监听
        etPwd2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    listener.setPwdBlack2();
                    pwdEnable2 = true;
                } else {
                    pwdEnable2 = false;
                }
                checkOkEnable();
            }
        });
    }

    private void checkOkEnable() {
        // Example: first field "abc123" and second field empty gives true&&false, so OK stays
        // disabled.
        listener.setOkEnable(pwdEnable && pwdEnable2);
    }

    /**
     * Checks run in order: both non-empty, equal, length 6 to 20, then isValidPassword. The first
     * failure shows a toast and no request is sent.
     */
    public void ok(final String phone, final String pwd1, final String pwd2) {
        if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
            listener.showToast("设置密码不能为空");
            return;
        }
        // The two fields are compared exactly, so "abc123" and "abc123 " do not match.
        if (!pwd1.equals(pwd2)) {
            listener.showToast("两次输入密码不一致");
            return;
        }
        // Only pwd1 is checked against the length and rules here, since the previous check already
        // made pwd2 equal to it.
        if (pwd1.length() < 6 || pwd1.length() > 20) {
            listener.showToast("密码输入格式错误");
            return;
        }
        if (!StringUtil.isValidPassword(pwd1)) {
            listener.showToast("密码为6-20位，至少含数字/字母/字符2种组合");
            return;
        }
        // The progress dialog opens here and stays up through the follow-up login, which hides it
        // in every branch that reaches the view.
        listener.showDialog(true, "");
        MyHttpParams params = new MyHttpParams();
        params.put("password", pwd1);
        params.put("mobile", phone);
        OkGo.<String>post(API.LOGIN.PWD_FIND_2)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String stringData, Call call, Response response) {
                        try {
                            String json = Des3.decode(stringData);
                            L.d("ResetPwdPresenter", "重置密码" + json);
                            JSONObject object = new JSONObject(json);
                            final String retMsg = object.optString("retMsg");
                            final int errNum = object.optInt("errNum");
                            if (errNum == 200) {
                                // On success the dialog is left open and the same mobile and
                                // password are used to log in.
                                login(phone, pwd1);
                            } else {
                                listener.showDialog(false, "");
                                listener.showToast(retMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.showDialog(false, "");
                            listener.showToast("网络错误，请稍后重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.showDialog(false, "");
                        listener.showToast("网络错误，请稍后重试");
                    }
                });
    }

    /**
     * 找回密码，登陆
     */
    private void login(final String mobile, final String password) {
        // Posts to the login endpoint with the reset password, so the user ends up signed in
        // without a separate login screen.
        MyHttpParams params = new MyHttpParams();
        params.put("mobile", mobile);
        params.put("password", password);
        OkGo.<String>post(API.LOGIN.LOGIN)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String stringData, Call call, Response response) {
                        try {
                            String json = Des3.decode(stringData);
                            L.d("LoginPresenter", "登录" + json);
                            JSONObject object = new JSONObject(json);
                            final String retMsg = object.optString("retMsg");
                            final int errNum = object.optInt("errNum");
                            // The chat connection is set up even when the view is gone; the stored
                            // password, the saved user data and the UI updates all wait for the
                            // listener.
                            if (errNum == 200) {
                                User user = UserHelper.parseJsonUser(object.optJSONObject("retData"));
                                ChatManager.getInstance().unChatGim();
                                ChatManager.getInstance().connect(user.getUserId(), user.getNickname(), API.BASE_URL + user.getUserpic());
                                // The listener may have been set to null by removeListener while
                                // the request was running, so the view updates are guarded.
                                if (listener != null) {
                                    SPUtils.setString(MyApplication.getInstance, "my_pwd", password);
                                    UserHelper.saveMyData(user);
                                    listener.showDialog(false, "");
                                    listener.showToast("登录成功");
                                    listener.success("");
                                }
                            } else if (listener != null) {
                                listener.showDialog(false, "");
                                listener.showToast(retMsg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A decode or parse failure shows a server-error toast rather than the
                            // network-error text used in ok.
                            if (listener != null) {
                                listener.showDialog(false, "");
                                listener.showToast("服务器异常，请稍后重试");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.showDialog(false, "");
                        listener.showToast("服务器异常，请稍后重试");

                    }
                });
    }
}
