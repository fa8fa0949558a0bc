/*
 * Acts as the ForgetPwdView of ForgetPwdPresenter: onCreate hands both input fields to the
 * presenter, which answers through the callbacks that recolour the rows, set the get-code button
 * and enable the OK button. Taps pass the trimmed phone and code on to the presenter. success
 * opens ActivityResetPwd and closes this screen. The presenter must exist before init is called,
 * and its listener is removed in onDestroy.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnonix.love.R;
import com.zalnonix.love.presenter.ForgetPwdPresenter;
import com.zalnonix.love.ui.view.ForgetPwdView;

/**
 * 忘记密码, first step: the phone number and its SMS code. When the server accepts the code the
 * reset screen opens with the phone number under "phone".
 */
public class ActivityForgetPwd extends BaseActivity implements ForgetPwdView, View.OnClickListener {

    private ImageView ivPhone, ivCode;
    private EditText etPhone, etCode;
    private TextView tvCode;
    private View viewPhoneHorizontal, viewCodeHorizontal;
    private Button btnOk;
    private ForgetPwdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initTitleBar("找回密码");
        ivPhone = findViewById(R.id.iv_phone);
        ivCode = findViewById(R.id.iv_code);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvCode = findViewById(R.id.tv_code);
        viewPhoneHorizontal = findViewById(R.id.view_phone_horizontal);
        viewCodeHorizontal = findViewById(R.id.view_code_horizontal);
        btnOk = findViewById(R.id.btn_ok);
        // Starts disabled; setOkEnable is the only place in this class that changes it.
        btnOk.setEnabled(false);
        tvCode.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        presenter = new ForgetPwdPresenter(this);
        // Runs after the presenter is created and receives the EditTexts themselves, not a
        // snapshot of their text.
        presenter.init(etPhone, etCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                presenter.getCode(etPhone.getText().toString().trim());
                break;
            case R.id.btn_ok:
                // The loading dialog opens before presenter.next sends phone and code for
                // checking.
                showDialog(true, "");
                presenter.next(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void setPhoneBlack() {
        // A black icon and underline mark the phone row as active, and setPhoneGray restores the
        // idle look; the code row's pair of methods works the same way.
        ivPhone.setBackgroundResource(R.mipmap.icon_reg_black_phone);
        viewPhoneHorizontal.setBackgroundResource(R.color.rgb_303030);
    }

    @Override
    public void setPhoneGray() {
        ivPhone.setBackgroundResource(R.mipmap.icon_reg_gray_phone);
        viewPhoneHorizontal.setBackgroundResource(R.color.rgb_a0a0a0);
    }

    @Override
    public void setCodeBlack() {
        ivCode.setBackgroundResource(R.mipmap.icon_reg_black_key);
        viewCodeHorizontal.setBackgroundResource(R.color.rgb_303030);
    }

    @Override
    public void setCodeGray() {
        ivCode.setBackgroundResource(R.mipmap.icon_reg_gray_key);
        viewCodeHorizontal.setBackgroundResource(R.color.rgb_a0a0a0);
    }

    @Override
    public void setGetCodeEnable(boolean enable, String text) {
        // The text is replaced in both states, so the caller supplies the label shown while the
        // button is disabled; pink marks it tappable, grey not.
        tvCode.setText(text);
        tvCode.setTextColor(getResources().getColor(enable ? R.color.rgb_f53d79 : R.color.rgb_a0a0a0));
        tvCode.setEnabled(enable);
    }

    @Override
    public void setOkEnable(boolean enable) {
        btnOk.setEnabled(enable);
    }


    @Override
    public void success(String retMsg, String phone) {
        startActivity(new Intent(context, ActivityResetPwd.class).putExtra("phone", phone));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's listener as the screen goes away.
        presenter.removeListener();
    }
}
