/*
 * Drives a phone-number registration screen through the RegisterView callbacks. init wires focus,
 * text and checkbox listeners that recolour the fields and keep four flags, which together decide
 * whether the OK button is enabled. getCode checks the phone number, starts a resend countdown and
 * posts a code request. ok checks the password and the agreement box, then posts the registration.
 * A reply whose errNum is 201 sends the view to an extra-info step, which posts through
 * loginAddExtra. Every request is tagged with this presenter, so removeListener can cancel all of
 * them along with the timer.
 */
package com.zalnonix.love.presenter;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.mychat.ChatManager;
import com.zalnonix.love.ui.view.RegisterView;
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

public class RegisterPresenter {

    /**
     * The view receiving every UI update; it is set to null by removeListener, so callbacks are
     * only expected while the screen is attached.
     */
    private RegisterView listener;
    /**
     * One flag per requirement for the OK button; only readmeEnable starts true, so the agreement
     * counts as accepted until the box is unchecked.
     */
    private boolean pwdEnable, phoneEnable, codeEnable, readmeEnable=true;
    /**
     * Holds the countdown created by the latest getCode call, so later code can cancel it.
     */
    private CountDownTimer timer;

    public RegisterPresenter(RegisterView loginView) {
        this.listener = loginView;
    }
    /**
     * Cancels the timer and the tagged requests before dropping the view, so neither can call back
     * into a view that has been released.
     */
    public void removeListener() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        OkGo.getInstance().cancelTag(this);
        listener = null;
    }
    /**
     * Only wires listeners and changes no state up front, so OK stays disabled until every text
     * field has received non-blank input.
     */
    public void init(ImageView ivPhoneIcon, final EditText etPhone, TextView tvPhoneHint, ImageView ivCodeIcon,
                     final EditText etCode, ImageView ivPwdIcon, final EditText etPwd, CheckBox pwdVisibleCheck,
                     CheckBox agreeCheck, TextView tvAgreement, Button btnOk, TextView tvPwdHint) {
        //电话 焦点监听
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus always darkens the field, but losing focus greys it only when it is empty,
                // so a filled field keeps its dark style.
                if (hasFocus) {
                    listener.setPhoneBlack();
                } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    listener.setPhoneGray();
                }
            }
        });
        //code 焦点监听
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    listener.setCodeBlack();
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    listener.setCodeGray();
                }
            }
        });
        //密码 焦点监听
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

        //电话 输入监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty: "  " trims to "", which clears
                // phoneEnable and leaves the field's colour unchanged.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    listener.setPhoneBlack();
                    phoneEnable = true;
                } else {
                    phoneEnable = false;
                }
                // Re-evaluated on every edit, so clearing any one field disables OK immediately.
                checkOkEnable();
            }
        });
        //code 输入监听
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    listener.setCodeBlack();
                    codeEnable = true;
                } else {
                    codeEnable = false;
                }
                checkOkEnable();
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
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    listener.setPwdBlack();
                    pwdEnable = true;
                } else {
                    pwdEnable = false;
                }
                checkOkEnable();
            }
        });
        //是否展示密码 选择框
        pwdVisibleCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.setPwdVisiable(isChecked);
            }
        });
        // 同意注册协议 选择框
        agreeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking the agreement box disables OK even when all three fields are filled.
                readmeEnable = isChecked;
                checkOkEnable();
            }
        });

    }
    private void checkOkEnable(){
        // Example: phone, code and password filled but the agreement unchecked gives
        // true&&true&&true&&false, so OK is disabled.
        listener.setOkEnable(phoneEnable&&codeEnable&&pwdEnable&&readmeEnable);
    }

    /**
     * Starts the countdown before sending the request, so the button is locked at once, and only
     * some failures unlock it again.
     */
    public void getCode(String phone) {
        //电话号码 合法性校验
        if (!StringUtil.isMobileNO(phone)) {
            listener.showToast("请输入正确的手机号");
            return;
        }
        //60秒可再次获取验证码
        timer = new CountDownTimer(61 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.setGetCodeEnable(false, "剩余" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                listener.setGetCodeEnable(true, "重新获取");
            }
        };
        // A new timer replaces the field on each call; only the newest one can be cancelled from
        // here.
        timer.start();

        MyHttpParams params = new MyHttpParams();
        params.put("mobile", phone);
        params.put("source", "1");
        // Tagging with this lets removeListener cancel the call through OkGo.cancelTag.
        OkGo.<String>post(API.LOGIN.GET_CODE)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String stringData, Call call, Response response) {
                        try {
                            // The body passes through Des3.decode before it is parsed as JSON, so
                            // a reply it cannot decode ends in the catch block.
                            String json = Des3.decode(stringData);
                            L.d("RegisterPresenter", "获取验证码" + json);
                            JSONObject object = new JSONObject(json);
                            final String retMsg = object.optString("retMsg");
                            final int errNum = object.optInt("errNum");
                            // Every branch hides the progress dialog; only 602 and 604 also stop
                            // the countdown and unlock the button. Any other errNum leaves the
                            // countdown running.
                            if (errNum == 200) {
                                listener.showDialog(false, "");
                            } else if (errNum == 602 || errNum == 604) {
                                listener.showDialog(false, "");
                                timer.cancel();
                                listener.setGetCodeEnable(true, "重新获取");
                            } else {
                                listener.showDialog(false, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.showDialog(false, "");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A transport failure undoes the countdown so the user can request a new
                        // code right away.
                        super.onError(call, response, e);
                        timer.cancel();
                        listener.showDialog(false, "");
                        listener.setGetCodeEnable(true, "重新获取");
                    }
                });
    }

    //完成  验证码注册
    public void ok(final String phone, final String pwd, final String code, CheckBox checkBox) {
        // The checks run in this order: empty password, length 6 to 20, agreement box, then
        // StringUtil.isValidPassword. The first failure shows its toast and stops.
        if (TextUtils.isEmpty(pwd)) {
            listener.showToast("设置密码不能为空");
            return;
        }
        // Example: a 5-character password fails here even before the agreement check; a
        // 21-character one fails the same way.
        if (pwd.length() < 6 || pwd.length() > 20) {
            listener.showToast("密码输入格式错误");
            return;
        }
        if (!checkBox.isChecked()) {
            listener.showToast("您必须同意服务协议才能继续");
            return;
        }
        if (!StringUtil.isValidPassword(pwd)) {
            listener.showToast("密码为6-20位，至少含数字/字母/字符2种组合");
            return;
        }

        // OK is disabled while the request is in flight. Failure paths enable it again; the 200
        // and 201 paths leave it disabled.
        listener.setOkEnable(false);
        MyHttpParams params = new MyHttpParams();
        params.put("mobile", phone);
        params.put("password", pwd);
        params.put("verifyCode", code);
        OkGo.<String>post(API.LOGIN.REGISTER_V103)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String stringData, Call call, Response response) {
                        try {
                            String json = Des3.decode(stringData);
                            L.d("RegisterPresenter", "确认注册" + json);
                            JSONObject object = new JSONObject(json);
                            final String retMsg = object.optString("retMsg");
                            final int errNum = object.optInt("errNum");
                            if (errNum == 200) {
                                // Stores the plain password under the my_pwd key before the user
                                // data is parsed and saved.
                                SPUtils.setString(MyApplication.getInstance, "my_pwd", pwd);
                                User user = UserHelper.parseJsonUser(object.optJSONObject("retData"));
                                // unChatGim runs before connect, and the avatar URL is built as
                                // API.BASE_URL followed by the user's picture path.
                                ChatManager.getInstance().unChatGim();
                                ChatManager.getInstance().connect(user.getUserId(), user.getNickname(), API.BASE_URL + user.getUserpic());
                                UserHelper.saveMyData(user);
                                listener.successMain(retMsg);
                            } else if (errNum == 201) {
                                listener.successAddExtra(phone, pwd);
                            } else {
                                listener.showDialog(false, "");
                                listener.showToast(retMsg);
                                // Server-side failures show the server's retMsg, while decode or
                                // parse failures show the fixed network-error text.
                                listener.setOkEnable(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.showDialog(false, "");
                            listener.showToast("网络错误，请稍后重试");
                            listener.setOkEnable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.showDialog(false, "");
                        listener.showToast("网络错误，请稍后重试");
                        listener.setOkEnable(true);
                    }
                });
    }

    //确认注册，补充其他信息
    public void loginAddExtra(final String mobile, String age, String sex, final String password) {
        // Sends age and sex with the same mobile and password, and OK stays disabled until the
        // reply arrives.
        listener.setOkEnable(false);
        MyHttpParams params = new MyHttpParams();
        params.put("mobile", mobile);
        params.put("age", age);
        params.put("sex", sex);
        params.put("password", password);
        OkGo.<String>post(API.LOGIN.REGISTER_AFTER_V103)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String stringData, Call call, Response response) {
                        try {
                            String json = Des3.decode(stringData);
                            L.d("RegisterPresenter", "确认注册" + json);
                            JSONObject object = new JSONObject(json);
                            final String retMsg = object.optString("retMsg");
                            final int errNum = object.optInt("errNum");
                            // A 200 reply goes through the same steps as the 200 branch in ok:
                            // save the password, set up the chat connection, save the user, then
                            // successMain.
                            if (errNum == 200) {
                                SPUtils.setString(MyApplication.getInstance, "my_pwd", password);
                                User user = UserHelper.parseJsonUser(object.optJSONObject("retData"));
                                ChatManager.getInstance().unChatGim();
                                ChatManager.getInstance().connect(user.getUserId(), user.getNickname(), API.BASE_URL + user.getUserpic());
                                UserHelper.saveMyData(user);
                                listener.successMain(retMsg);
                            } else {
                                listener.showDialog(false, "");
                                listener.showToast(retMsg);
                                listener.setOkEnable(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.showDialog(false, "");
                            listener.showToast("网络错误，请稍后重试");
                            listener.setOkEnable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        listener.showDialog(false, "");
                        listener.showToast("网络错误，请稍后重试");
                        listener.setOkEnable(true);
                    }
                });
    }
}
