/*
 * Collects sex and age and submits them through RegisterPresenter.loginAddExtra, together with the
 * phone and password read from the launching intent's "mobile" and "pwd" extras. Age comes from a
 * picker of 51 labels, 18岁 through 68岁, and sex from two radio buttons. Both choices are held in
 * fields that the next-button handler checks before submitting. Of the RegisterView callbacks,
 * only showToast and successMain have bodies; on success a RefreshMyDataEvent is posted and
 * MainActivity opens.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.presenter.RegisterPresenter;
import com.zalnonix.love.ui.view.RegisterView;
import com.zalnonix.love.ui.widget.EasyPickerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

//注册后续信息
public class ActivityRegisterAfter extends BaseActivity implements RegisterView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easyPickView)
    EasyPickerView easyPickView;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rb_man)
    RadioButton rbMan;

    /**
     * Inclusive age bounds: the picker list holds end - start + 1 = 51 entries, and index i stands
     * for age start + i.
     */
    private final int start = 18;
    private final int end = 68;
    /**
     * Age last chosen; it starts at start but is only submitted once isScrolledAge is true.
     */
    private int currPos = 18;
    /**
     * Empty until a radio button is checked, then "1" for man or "2" for woman.
     */
    private String currSex = "";
    /**
     * Stays false until the picker finishes a scroll, so the untouched default age is never
     * submitted.
     */
    private boolean isScrolledAge = false;
    private ArrayList<String> list;
    private RegisterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_before);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("账号注册");
        list = new ArrayList<>();
        // The loop includes end, which gives labels 18岁 through 68岁.
        for (int i = start; i <= end; i++) {
            list.add(i + "岁");
        }

        easyPickView.setDataList(list);
        easyPickView.setOnScrollChangedListener(new EasyPickerView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int curIndex) {

            }

            @Override
            public void onScrollFinished(int currentItem) {
                // Only a finished scroll records the age. The index is mapped back by adding
                // start, e.g. index 7 gives 25.
                isScrolledAge = true;
                currPos = currentItem + start;
            }
        });

        rbWoman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a check sets the value; unchecking leaves it unchanged, and checking the
                // other button overwrites it.
                if (b) {
                    currSex = "2";
                }
            }
        });

        rbMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    currSex = "1";
                }
            }
        });

        //用于提交注册后续信息
        presenter = new RegisterPresenter(this);
    }

    @OnClick({R.id.rl_left, R.id.tv_login, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            // 跳转到下一步
            case R.id.btn_next:

                // Sex is checked before age, so with neither chosen only the sex toast shows.
                if (TextUtils.isEmpty(currSex)) {
                    Toast.makeText(context, "请先选择性别", Toast.LENGTH_SHORT).show();
                    return;
                }

                // After both checks pass, the presenter gets mobile, the age as text (25 becomes
                // "25"), sex and pwd. mobile and pwd are read from the launching intent.
                if (!isScrolledAge) {
                    Toast.makeText(context, "请选择年龄", Toast.LENGTH_SHORT).show();
                    return;
                }
                //注册后续信息  步骤（下一步提交）
                presenter.loginAddExtra(getIntent().getStringExtra("mobile"),
                        currPos + "", currSex, getIntent().getStringExtra("pwd"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter when the screen is destroyed.
        presenter.removeListener();
    }

    /**
     * The RegisterView callbacks with empty bodies match the fact that this screen has no phone,
     * code or password fields to restyle.
     */
    @Override
    public void setPhoneBlack() {

    }

    @Override
    public void setPhoneGray() {

    }

    @Override
    public void setGetCodeEnable(boolean isEnable, String text) {

    }

    @Override
    public void setCodeBlack() {

    }

    @Override
    public void setCodeGray() {

    }

    @Override
    public void setPwdBlack() {

    }

    @Override
    public void setPwdGray() {

    }


    @Override
    public void setPwdVisiable(boolean visiable) {

    }

    @Override
    public void setOkEnable(boolean visiable) {

    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(boolean isShow, String text) {

    }

    /**
     * Same finish path as the account screen: post RefreshMyDataEvent, open MainActivity and close
     * this screen.
     */
    @Override
    public void successMain(String s) {
        // 刷新主界面数据
        EventBus.getDefault().post(new RefreshMyDataEvent());

        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    public void successAddExtra(String phone, String pwd) {

    }
}
