/*
 * Collects the new password twice and hands both entries, with the phone number from the intent,
 * to ResetPwdPresenter. The presenter receives this view in its constructor and the two fields in
 * init; the ResetPwdView methods below are its way back into the screen. Through them it sets each
 * field's look, enables the button and reports success.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.presenter.ResetPwdPresenter;
import com.zalnonix.love.ui.view.ResetPwdView;

import org.greenrobot.eventbus.EventBus;

/**
 * 重置密码, second step of a forgotten password: the new password twice for the extra "phone".
 * The presenter then logs in with it, and the main screen opens.
 */
public class ActivityResetPwd extends BaseActivity implements ResetPwdView, View.OnClickListener {

    /**
     * The first of each pair belongs to the new password and the second, suffixed 2, to its
     * confirmation.
     */
    private ImageView ivPwd, ivPwd2;
    private EditText etPwd, etPwd2;
    private View viewPwdHorizontal, viewPwdHorizontal2;
    private Button btnOk;
    private ResetPwdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        initTitleBar("重置密码");
        ivPwd = findViewById(R.id.iv_pwd);
        ivPwd2 = findViewById(R.id.iv_pwd2);
        etPwd = findViewById(R.id.et_pwd);
        etPwd2 = findViewById(R.id.et_pwd2);
        viewPwdHorizontal = findViewById(R.id.view_pwd_horizontal);
        viewPwdHorizontal2 = findViewById(R.id.view_pwd_horizontal2);
        btnOk = findViewById(R.id.btn_ok);
        // Starts disabled; only setOkEnable can turn it on.
        btnOk.setEnabled(false);
        btnOk.setOnClickListener(this);

        presenter = new ResetPwdPresenter(this);
        presenter.init(etPwd, etPwd2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Both entries are trimmed before the presenter sees them.
                presenter.ok(getIntent().getStringExtra("phone"), etPwd.getText().toString().trim(), etPwd2.getText().toString().trim());
                break;
        }
    }

    @Override
    public void setPwdBlack() {
        // Each look method sets the lock icon and the underline of one field together, so the two
        // always match.
        ivPwd.setBackgroundResource(R.mipmap.icon_reg_black_lock);
        viewPwdHorizontal.setBackgroundResource(R.color.rgb_303030);
    }

    @Override
    public void setPwdGray() {
        ivPwd.setBackgroundResource(R.mipmap.icon_reg_gray_lock);
        viewPwdHorizontal.setBackgroundResource(R.color.rgb_a0a0a0);
    }

    @Override
    public void setPwdBlack2() {
        ivPwd2.setBackgroundResource(R.mipmap.icon_reg_black_lock);
        viewPwdHorizontal2.setBackgroundResource(R.color.rgb_303030);
    }

    @Override
    public void setPwdGray2() {
        ivPwd2.setBackgroundResource(R.mipmap.icon_reg_gray_lock);
        viewPwdHorizontal2.setBackgroundResource(R.color.rgb_a0a0a0);
    }

    /**
     * Called by the presenter to gate the only action on this screen.
     */
    @Override
    public void setOkEnable(boolean enable) {
        btnOk.setEnabled(enable);
    }


    @Override
    public void success(String retMsg) {
        // Posts RefreshMyDataEvent so screens listening for it reload the user data, then replaces
        // this screen with the main one.
        EventBus.getDefault().post(new RefreshMyDataEvent());
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, telling the presenter that this view is gone.
        presenter.removeListener();
    }
}
