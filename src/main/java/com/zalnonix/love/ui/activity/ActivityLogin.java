/*
 * Acts as the LoginView of LoginPresenter: onCreate gives the presenter the phone and password
 * fields and the show-password CheckBox, and the presenter answers through the callbacks that
 * recolour the rows, switch the password's visibility and enable the login button. A login tap
 * sends the trimmed phone and password and the identity string from the radio group. On success a
 * RefreshMyDataEvent goes out before the tag extra decides whether MainActivity opens. The other
 * two links open the forgot-password and registration screens on top of this one.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.presenter.LoginPresenter;
import com.zalnonix.love.ui.view.LoginView;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录: phone, password and the identity to log in as (user, guest or matchmaker). With the extra
 * "tag"="finish" a successful login only closes this screen, so the caller stays; otherwise the
 * main screen opens.
 */
public class ActivityLogin extends BaseActivity implements LoginView, View.OnClickListener {

    private ImageView ivPhone, ivPwd;
    private EditText etPhone, etPwd;
    private View viewPhoneHorizontal, viewPwdHorizontal;
    private Button btnLogin;
    private RadioGroup rgIdentity;
    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initTitleBar("登录");
        ivPhone = findViewById(R.id.iv_phone);
        ivPwd = findViewById(R.id.iv_pwd);
        etPhone = findViewById(R.id.et_phone);
        etPwd = findViewById(R.id.et_pwd);
        viewPhoneHorizontal = findViewById(R.id.view_phone_horizontal);
        viewPwdHorizontal = findViewById(R.id.view_pwd_horizontal);
        btnLogin = findViewById(R.id.btn_login);
        rgIdentity = findViewById(R.id.rg_identity);
        // Disabled until setBtnEnable, the only place in this class that changes it.
        btnLogin.setEnabled(false);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        btnLogin.setOnClickListener(this);

        presenter = new LoginPresenter(this);
        // The CheckBox goes to the presenter, which reports the wanted visibility back through
        // setPwdVisible.
        presenter.init(etPhone, etPwd, (CheckBox) findViewById(R.id.cb_pwd_visible));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                presenter.login(etPhone.getText().toString().trim(), etPwd.getText().toString().trim(), identity());
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(context, ActivityForgetPwd.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(context, ActivityRegisterBefore.class));
                break;
        }
    }

    /**
     * Maps the checked radio button to the identity sent with the login; any other id, including
     * -1 when none is checked, gives "user".
     */
    private String identity() {
        switch (rgIdentity.getCheckedRadioButtonId()) {
            case R.id.rb_guest:
                return "guest";
            case R.id.rb_matchmaker:
                return "matchmaker";
            default:
                return "user";
        }
    }

    @Override
    public void setPhoneBlack() {
        // A black icon and underline mark the phone row as active, and setPhoneGray restores the
        // idle look; the password row's pair works the same way.
        ivPhone.setBackgroundResource(R.mipmap.icon_reg_black_phone);
        viewPhoneHorizontal.setBackgroundResource(R.color.rgb_303030);
    }

    @Override
    public void setPhoneGray() {
        ivPhone.setBackgroundResource(R.mipmap.icon_reg_gray_phone);
        viewPhoneHorizontal.setBackgroundResource(R.color.rgb_a0a0a0);
    }

    @Override
    public void setPwdBlack() {
        ivPwd.setBackgroundResource(R.mipmap.icon_reg_black_lock);
        viewPwdHorizontal.setBackgroundResource(R.color.rgb_303030);
    }

    @Override
    public void setPwdGray() {
        ivPwd.setBackgroundResource(R.mipmap.icon_reg_gray_lock);
        viewPwdHorizontal.setBackgroundResource(R.color.rgb_a0a0a0);
    }

    @Override
    public void setPwdVisible(boolean visible) {
        // Switches between the visible and the masked password variation; both keep
        // TYPE_CLASS_TEXT.
        etPwd.setInputType(visible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Puts the cursor back at the end of the text after the input type change.
        etPwd.setSelection(etPwd.getText().length());
    }

    @Override
    public void setBtnEnable(boolean enable) {
        btnLogin.setEnabled(enable);
    }


    @Override
    public void loginSuccess(String retMsg) {
        // Posted first, so screens that are already open refresh their data for the new login
        // before this one closes.
        EventBus.getDefault().post(new RefreshMyDataEvent());
        // Any tag other than "finish", including none, opens MainActivity; either way this screen
        // finishes.
        if (!"finish".equals(getIntent().getStringExtra("tag"))) {
            startActivity(new Intent(context, MainActivity.class));
        }
        finish();
    }

    @Override
    public void error() {
        // the presenter has shown the reason
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter's listener as the screen goes away.
        presenter.removeListener();
    }
}
