/*
 * Handles the account step of registration: the user enters a phone number, a verification code
 * and a password. Input checks, code requests and submission go to a RegisterPresenter, which
 * receives the input widgets and this activity as its RegisterView. The presenter drives the
 * screen back through the RegisterView callbacks below. Those callbacks recolor each field's icon
 * and underline, enable the code and submit buttons, and show toasts or a progress dialog. On
 * success the flow goes either to MainActivity after posting a RefreshMyDataEvent, or to
 * ActivityRegisterAfter with the phone and password as "mobile" and "pwd" extras.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.presenter.RegisterPresenter;
import com.zalnonix.love.ui.activity.web.WebViewActivity;
import com.zalnonix.love.ui.view.RegisterView;

import org.greenrobot.eventbus.EventBus;

//注册
public class ActivityRegister extends BaseActivity implements RegisterView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_pwd_visible)
    CheckBox cbPwdVisible;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.view_phone_horizontal)
    View viewPhoneHorizontal;
    @BindView(R.id.view_code_horizontal)
    View viewCodeHorizontal;
    @BindView(R.id.view_pwd_horizontal)
    View viewPwdHorizontal;
    @BindView(R.id.cb_readme)
    CheckBox cbReadme;
    @BindView(R.id.tv_readme)
    TextView tvReadme;
    @BindView(R.id.view_phone_vertical)
    View viewPhoneVertical;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;




    //处理注册逻辑的presenter
    private RegisterPresenter presenter;

    /**
     * Color resource ids for a focused and an unfocused underline. They are set in init and passed
     * to getDrawable, which turns a color resource into a plain color drawable.
     */
    private int selectedLine;
    private int unselectedLine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Binding must run before init, because init reads the bound views; calling init first
        // would hit null fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("账号注册");
        //输入框下划线选中与未选中时的颜色
        selectedLine = R.color.rgb_303030;
        unselectedLine = R.color.rgb_a0a0a0;

        // The presenter gets this activity as its RegisterView, so it can call the set, show and
        // success methods below.
        presenter = new RegisterPresenter(this);
        //把页面控件交给Presenter
        presenter.init(ivPhone, etPhone, tvCode, ivCode, etCode, ivPwd, etPwd, cbPwdVisible,cbReadme,tvReadme,btnOk,tvLogin);

    }


/*********************************点击事件*************************************/

    @OnClick({R.id.cb_readme, R.id.tv_login, R.id.btn_ok, R.id.tv_code, R.id.rl_left, R.id.tv_privacy, R.id.tv_readme})
    public void onViewClicked(View view) {

        // Created up front and shared by the privacy and agreement branches, which differ only in
        // the "url" extra.
        Intent intent = new Intent(this, WebViewActivity.class);
        switch (view.getId()) {
            //协议
            case R.id.cb_readme:
                break;
            //点击登录
            case R.id.tv_login:
                startActivity(new Intent(context, ActivityLogin.class));
                // Finishing here keeps the register screen from staying under the login screen on
                // the back stack.
                finish();
                break;
            //提交
            case R.id.btn_ok:
                // The agreement box is checked before the presenter sees any input; if it is
                // unchecked, a toast shows and nothing is sent. Otherwise the presenter gets the
                // trimmed texts in the order phone, password, code, e.g. " 13800000000 " arrives
                // as "13800000000".
                if (!cbReadme.isChecked()){
                    showToast("请勾选同意服务协议与隐私协议");
                    return;
                }
                //把输入的数据交给Presenter提交
                presenter.ok(etPhone.getText().toString().trim(), etPwd.getText().toString().trim(),
                        etCode.getText().toString().trim(),cbReadme);
                break;
             // 获取验证码
            case R.id.tv_code:
                // No check is made here; the trimmed phone text goes straight to the presenter.
                presenter.getCode(etPhone.getText().toString().trim());
                break;
            // rl_left works as the back button and just closes the screen.
            case R.id.rl_left:
                finish();
                break;
            //隐私条例
            case R.id.tv_privacy:
                intent.putExtra("url", "https://app.example/appinterface/marrySys/privacy");
                startActivity(intent);
                break;
            //用户协议
            case R.id.tv_readme:
                intent.putExtra("url", "https://app.example/appinterface/marrySys/agreement");
                startActivity(intent);
                break;
        }

    }

/****************************以下是接口实现的方法****************************************/

    @Override
    public void setPhoneBlack() {
        // Focused style for the phone row: black icon, and both the horizontal and vertical
        // dividers take the selectedLine color; setPhoneGray reverses all three.
        ivPhone.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_reg_black_phone));
        viewPhoneHorizontal.setBackgroundDrawable(getResources().getDrawable(selectedLine));
        viewPhoneVertical.setBackgroundDrawable(getResources().getDrawable(selectedLine));
    }

    @Override
    public void setPhoneGray() {
        ivPhone.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_reg_gray_phone));
        viewPhoneHorizontal.setBackgroundDrawable(getResources().getDrawable(unselectedLine));
        viewPhoneVertical.setBackgroundDrawable(getResources().getDrawable(unselectedLine));
    }

    @Override
    public void setGetCodeEnable(boolean enable, String text) {
        // The text is set in both branches, so the caller decides what the label reads; only the
        // color depends on enable, accent when enabled and gray when not.
        if (enable) {
            tvCode.setText(text);
            tvCode.setTextColor(getResources().getColor(R.color.rgb_f53d79));
        } else {
            tvCode.setText(text);
            tvCode.setTextColor(getResources().getColor(R.color.rgb_a0a0a0));
        }
        // A disabled view gets no click callback, so a disabled label cannot trigger another
        // getCode from onViewClicked.
        tvCode.setEnabled(enable);
    }

    @Override
    public void setCodeBlack() {
        // The code row has only a horizontal divider, so just the icon and that one line change.
        ivCode.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_reg_black_key));
        viewCodeHorizontal.setBackgroundDrawable(getResources().getDrawable(selectedLine));
    }

    @Override
    public void setCodeGray() {
        ivCode.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_reg_gray_key));
        viewCodeHorizontal.setBackgroundDrawable(getResources().getDrawable(unselectedLine));
    }

    @Override
    public void setPwdBlack() {
        ivPwd.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_reg_black_lock));
        viewPwdHorizontal.setBackgroundDrawable(getResources().getDrawable(selectedLine));
    }

    @Override
    public void setPwdGray() {
        ivPwd.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_reg_gray_lock));
        viewPwdHorizontal.setBackgroundDrawable(getResources().getDrawable(unselectedLine));
    }

    @Override
    public void setPwdVisiable(boolean visiable) {
        // VISIBLE_PASSWORD shows plain characters and PASSWORD masks them. Changing the input type
        // can move the cursor, so afterwards the selection is put at the text length; e.g. a
        // 6-character password leaves the cursor after the sixth character. Empty text is skipped.
        if (visiable) {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //有内容时把光标移到末尾
        if (!TextUtils.isEmpty(etPwd.getText().toString())){
        //设置选择
        etPwd.setSelection(etPwd.getText().toString().length());
        }
    }

    @Override
    public void setOkEnable(boolean visiable) {
        // Enables or disables btn_ok; while it is disabled, taps on it never reach onViewClicked.
        btnOk.setEnabled(visiable);
    }

    @Override
    public void showToast(String msg) {

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(boolean isShow, String text) {
        // true shows the base class progress dialog and false dismisses it.
        if (isShow)
            showProgressDialog(context);
        else
            dismissProgressDialog();
    }

    @Override
    public void successMain(String s) {
        // The event is posted before MainActivity starts, so any registered subscriber can refresh
        // its data. finish then removes this screen from the back stack.
        EventBus.getDefault().post(new RefreshMyDataEvent());

        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    public void successAddExtra(String phone, String pwd) {
        // The phone and password travel under the "mobile" and "pwd" keys, which
        // ActivityRegisterAfter reads back for its own submission.
        Intent intent = new Intent(context, ActivityRegisterAfter.class);
        intent.putExtra("mobile", phone).putExtra("pwd", pwd);
        //注册后基本信息
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and then drops the reference, so no presenter call may come after
        // onDestroy.
        presenter.removeListener();
        presenter = null;
    }
}
