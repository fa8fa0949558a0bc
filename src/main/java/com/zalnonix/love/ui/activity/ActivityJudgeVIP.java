/*
 * Shows a translucent screen whose only action opens ActivityDownloadAloneExcel. onCreate binds
 * the views and then sets the root background's alpha to 127.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.util.DisplayUtil;

/**
 * @Description: 判断VIP界面
 */
public class ActivityJudgeVIP extends BaseActivity {

    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judge_vip);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Alpha runs from 0 to 255, so 127 leaves the background about half opaque. This changes
        // the drawable object that the root view holds.
        rlParent.getBackground().setAlpha(127);
    }

    @Override
    protected void setStatusBar() {
        // Replaces BaseActivity's status bar setup with a transparent bar colour.
        DisplayUtil.initSystemBar(this, android.R.color.transparent);
    }

    @OnClick(R.id.tv_download)
    public void onViewClicked(View view) {
        // The switch on the id lets more buttons share this handler; only tv_download is bound to
        // it.
        switch (view.getId()) {
            case R.id.tv_download:
                //到下载的页面
                startActivity(new Intent(context, ActivityDownloadAloneExcel.class));
                break;
        }
    }
}
