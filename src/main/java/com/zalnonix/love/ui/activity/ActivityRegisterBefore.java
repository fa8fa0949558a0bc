/*
 * Collects sex and age before account creation. The user picks a sex with two radio buttons and an
 * age from a picker running from 18岁 to 68岁. The choices live in fields set by the listeners in
 * init. The next button refuses to continue until both are set, then opens ActivityRegister with
 * them as "sex" and "age" extras. No presenter is used, and this activity does not finish when
 * moving on.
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
import com.zalnonix.love.ui.widget.EasyPickerView;

import java.util.ArrayList;

public class ActivityRegisterBefore extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.easyPickView)
    EasyPickerView easyPickView;

    /**
     * Age bounds, both inclusive; picker index i is age start + i, which gives 51 entries.
     */
    private final int start = 18;
    private final int end = 68;
    private int currPos = 18;
    /**
     * Holds "1" or "2" once a radio button is checked; empty means no choice yet.
     */
    private String currSex = "";
    /**
     * The picker reports a choice only when a scroll finishes, so this flag, not currPos, tells
     * whether an age was picked.
     */
    private boolean isScrolledAge = false;
    private ArrayList<String> list;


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
                isScrolledAge = true;
                // E.g. stopping on index 0 gives 18, and stopping on index 50 gives 68.
                currPos = currentItem + start;
            }
        });

        rbWoman.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Woman maps to "2" and man to "1"; unchecking does not clear the value.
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
    }

    @OnClick({R.id.rl_left, R.id.tv_login, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
                // 跳转到下一步
            case R.id.btn_next:

                // Sex is checked first, then age; each failed check shows its own toast and stops
                // the handler.
                if (TextUtils.isEmpty(currSex)) {
                    Toast.makeText(context, "请先选择性别", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!isScrolledAge) {
                    Toast.makeText(context, "请选择年龄", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The age goes as a string, e.g. 30 becomes "30". Because finish is not called,
                // back from ActivityRegister returns here.
                startActivity(new Intent(context, ActivityRegister.class).putExtra("sex", currSex).putExtra("age", currPos + ""));
                break;
        }
    }
}
