package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.util.DisplayUtil;
import com.zalnonix.love.util.ImageUtil;

/**
 * 推送弹窗: a push shown over the app as a picture card, the extra "pic" (an image url) with the
 * link "url". "去看看" opens the link; a tap on the dimmed area around the card closes it, a tap on
 * the card itself does nothing.
 */
public class ActivityPush extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        ButterKnife.bind(this);
        ImageUtil.displayPic(context, getIntent().getStringExtra("pic"), iv);
    }

    @Override
    protected void setStatusBar() {
        DisplayUtil.initSystemBar(this, android.R.color.transparent);
    }

    @OnClick({R.id.tv_look_look, R.id.activity_push, R.id.rl_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_look:
                String url = getIntent().getStringExtra("url");
                if (!TextUtils.isEmpty(url)) {
                    startActivity(new Intent(context, ActivityWebViewDefault.class).putExtra("url", url));
                }
                finish();
                break;
            case R.id.activity_push:
                finish();
                break;
            case R.id.rl_content:
                break;
        }
    }
}
