package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnonix.love.R;

/**
 * 登录或注册: the first screen for a user who is not logged in (after the splash and after the
 * login ran out). Login and register open their screens; "先逛逛" goes to the main screen logged
 * out.
 */
public class ActivityLoginOrReg extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_reg);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_register).setOnClickListener(this);
        findViewById(R.id.tv_look_around).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(context, ActivityLogin.class));
                break;
            case R.id.btn_register:
                startActivity(new Intent(context, ActivityRegisterBefore.class));
                break;
            case R.id.tv_look_around:
                startActivity(new Intent(context, MainActivity.class));
                finish();
                break;
        }
    }
}
