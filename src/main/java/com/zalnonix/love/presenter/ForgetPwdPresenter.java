/*
 * Drives the forgot-password screen and keeps the confirm button enabled only while both the phone
 * and code fields hold non-blank text. init wires focus and text listeners that recolor the fields
 * and update two flags combined in checkOkEnable. getCode validates the number, starts a resend
 * countdown and requests an SMS code. next submits phone plus code as the first recovery step.
 * Both requests stop the timer and re-enable the resend button on the failures they handle.
 * removeListener cancels tagged requests and the timer, then drops the view.
 */
package com.zalnonix.love.presenter;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.zalnonix.love.config.API;
import com.zalnonix.love.ui.view.ForgetPwdView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 忘记密码
 */

public class ForgetPwdPresenter {
    private ForgetPwdView listener;
    /**
     * A new timer is created on each valid getCode call. next and removeListener check it for null
     * because they can run before any code was requested.
     */
    private CountDownTimer timer;
    /**
     * These flags record whether each field currently holds non-blank text. Together they gate the
     * confirm button.
     */
    private boolean phoneEnable,codeEnable;
    public ForgetPwdPresenter(ForgetPwdView listener) {
        this.listener = listener;
    }

    public void removeListener(){
        OkGo.getInstance().cancelTag(this);
        if (timer!=null){
            timer.cancel();
        }
        listener=null;
    }

    public void init(final EditText etPhone, final EditText etCode){
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus turns a field black. Leaving it turns it gray only when it is empty, so
                // typed text keeps the black style.
                if (hasFocus){
                    listener.setPhoneBlack();
                }else {
                    if (TextUtils.isEmpty(etPhone.getText().toString())){
                        listener.setPhoneGray();
                    }
                }
            }
        });
        etCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    listener.setCodeBlack();
                }else {
                    if (TextUtils.isEmpty(etCode.getText().toString())){
                        listener.setCodeGray();
                    }
                }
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
                // Text is trimmed before the check, so a phone field holding only spaces counts as
                // empty and disables the button.
                if (!TextUtils.isEmpty(s.toString().trim())){
                    listener.setPhoneBlack();
                    phoneEnable=true;
                }else {
                    phoneEnable=false;
                }
                checkOkEnable();
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())){
                    listener.setCodeBlack();
                    codeEnable=true;
                }else {
                    codeEnable=false;
                }
                checkOkEnable();
            }
        });
    }

    private void checkOkEnable(){
        // Both flags must be true. For example, a filled phone with an empty code leaves the
        // button disabled.
        listener.setOkEnable(codeEnable&&phoneEnable);
    }

    /**
     * 获取验证码 并开始倒计时
     */
    public void getCode(String phone){
        // An invalid number returns before the dialog, timer or request start, so there is nothing
        // to undo.
        if (!StringUtil.isMobileNO(phone)){
            listener.showToast("请输入正确的手机号");
            return;
        }

        listener.showDialog(true,"");
        // The countdown runs 61 seconds with 1-second ticks. Integer division shows whole seconds,
        // so 60999 ms remaining displays as 60.
        timer = new CountDownTimer(61000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.setGetCodeEnable(false,"剩余"+millisUntilFinished/1000+"秒");
            }

            @Override
            public void onFinish() {
                listener.setGetCodeEnable(true,"重新获取");
            }
        };
        // The countdown starts before the request is sent, so the button stays locked while
        // waiting. The failure branches below unlock it.
        timer.start();
        MyHttpParams params=new MyHttpParams();
        params.put("mobile",phone);
        params.put("source","2");
        OkGo.post(API.LOGIN.GET_CODE).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                listener.showDialog(false,"");
                try {
                    String result= Des3.decode(s);
                    L.d("ForgetPwdPresenter","获取验证码"+result);
                    JSONObject object=new JSONObject(result);
                    String retMsg=object.optString("retMsg");
                    int errnum=object.optInt("errNum");
                    // Only codes 603 and 604 are handled as failures here: the server message is
                    // shown and the countdown is stopped so the user can retry at once. Other
                    // codes leave the countdown running.
                    if (errnum==603||errnum==604) {
                        listener.showToast(retMsg);
                        timer.cancel();
                        listener.setGetCodeEnable(true, "重新获取");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.showDialog(false,"");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                timer.cancel();
                listener.setGetCodeEnable(true,"重新获取");
                listener.showDialog(false,"");
                listener.showToast("网络错误，请稍后重试");
            }
        });

    }



    /**
     * Sends phone and verification code as the first recovery step. On errNum 200 the view's
     * success receives the server message and the phone.
     */
    public void next(final String phone, String code){
        MyHttpParams params=new MyHttpParams();
        params.put("mobile",phone);
        params.put("verifyCode",code);
        OkGo.post(API.LOGIN.PWD_FIND_1).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                listener.showDialog(false,"");
                try {
                    String result= Des3.decode(s);
                    L.d("ForgetPwdPresenter","找回密码 第一步"+result);
                    JSONObject object=new JSONObject(result);
                    String retMsg=object.optString("retMsg");
                    int errnum=object.optInt("errNum");
                    if (errnum==200){
                       listener.success(retMsg,phone);
                    }else if (errnum==601||errnum==602||errnum==603||errnum==604){
                        listener.showToast(retMsg);
                        if (timer!=null){
                            timer.cancel();
                        }
                        listener.setGetCodeEnable(true,"重新获取");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.showDialog(false,"");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure also frees the resend button so a new code can be requested.
                if (timer!=null){
                    timer.cancel();
                }
                listener.setGetCodeEnable(true,"重新获取");
                listener.showDialog(false,"");
            }
        });
    }
}
