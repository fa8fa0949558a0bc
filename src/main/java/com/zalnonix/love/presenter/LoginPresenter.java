/*
 * Runs the login screen. init wires focus, text and checkbox listeners that restyle the phone and
 * password fields and toggle password visibility. It enables the login button only while both
 * fields hold non-blank text. login validates the phone, then posts phone, password and identity.
 * On errNum 200 it parses the user, reconnects ChatManager and saves the password, identity and
 * user data before notifying the view. Requests are tagged with this presenter so removeListener
 * can cancel them after dropping the view.
 */
package com.zalnonix.love.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.mychat.ChatManager;
import com.zalnonix.love.ui.view.LoginView;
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
 * 登录
 */

public class LoginPresenter {

    private LoginView listener;
    /**
     * These flags hold the non-blank state of each field. The text watchers set them and
     * checkOkEnable combines them.
     */
    private boolean phoneEnable,pwdEnable;

    public LoginPresenter(LoginView listener) {
        this.listener = listener;
    }

    public void removeListener(){
        listener=null;
        OkGo.getInstance().cancelTag(this);
    }

    public void init(final EditText etPhone, final EditText etPwd, CheckBox checkBox){
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    listener.setPhoneBlack();
                }else {
                    if (TextUtils.isEmpty(etPhone.getText().toString().trim())){
                        listener.setPhoneGray();
                    }
                }
                    // Focus changes also re-evaluate the button, although only the text watchers
                    // change the flags.
                    checkOkEnable();
            }
        });
        etPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    listener.setPwdBlack();
                }else {
                    if (TextUtils.isEmpty(etPwd.getText().toString().trim())){
                        listener.setPwdGray();
                    }
                }
                    checkOkEnable();
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox state is passed straight to the view, which shows or hides the
                // password.
                listener.setPwdVisible(isChecked);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed first, so a field holding only spaces counts as empty.
                if (!TextUtils.isEmpty(s.toString().trim())){
                    listener.setPhoneBlack();
                    phoneEnable=true;
                }else {
                    phoneEnable=false;
                }
                checkOkEnable();
            }
        });

        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())){
                    listener.setPwdBlack();
                    pwdEnable=true;
                }else {
                    pwdEnable=false;
                }
                checkOkEnable();
            }
        });
    }


    private void checkOkEnable(){
        listener.setBtnEnable(phoneEnable&&pwdEnable);
    }


    //登录
    @Deprecated
    public void login(String phone, String pwd){
        // This overload always logs in with the identity "user".
        login(phone, pwd, "user");
    }

    public void login(final String phone, final String pwd, final String identity){
        // An invalid number is rejected before the dialog opens, so no dialog needs closing.
        if (!StringUtil.isMobileNO(phone)){
            listener.showToast("请输入正确的手机号");
            return;
        }
        listener.showDialog(true,"登录中……");

        MyHttpParams params=new MyHttpParams();
        params.put("mobile",phone);
        params.put("password",pwd);
        // An empty or null identity falls back to "user". The same resolved value is sent to the
        // server and saved on success.
        final String finalIdentity=TextUtils.isEmpty(identity)?"user":identity;
        params.put("identity",finalIdentity);
        OkGo.post(API.LOGIN.LOGIN).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    String result= Des3.decode(s);
                    L.d("LoginPresenter","登录"+result);
                    JSONObject object=new JSONObject(result);
                    String retMsg=object.optString("retMsg");
                    int errnum=object.optInt("errNum");
                    if (errnum==200){
                        User user= UserHelper.parseJsonUser(object.optJSONObject("retData"));
                        // The previous chat session is torn down before connecting as the new
                        // user. The avatar URL is built by putting API.BASE_URL in front of the
                        // user's picture path.
                        ChatManager.getInstance().unChatGim();
                        ChatManager.getInstance().connect(user.getUserId(),user.getNickname(), API.BASE_URL+user.getUserpic());
                        // Saving and the view callbacks run only while a view is attached. The
                        // chat connection above is made either way.
                        if (listener!=null){
                            // The password is saved as typed under key my_pwd, together with the
                            // resolved identity under my_identity.
                            SPUtils.setString(MyApplication.getInstance,"my_pwd",pwd);
                            SPUtils.setString(MyApplication.getInstance,"my_identity",finalIdentity);
                            UserHelper.saveMyData(user);
                            listener.showDialog(false,"");
                            listener.showToast("登录成功");
                            listener.loginSuccess("登录成功");
                        }
                    }else {
                        listener.showDialog(false,"");
                        listener.showToast(retMsg);
                        listener.error();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.showDialog(false,"");
                    listener.showToast("服务器异常，请稍后登录");
                    listener.error();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                listener.showDialog(false,"");
                listener.showToast("服务器异常，请稍后登录");
                listener.error();
            }
        });
    }

}
