/*
 * Prefills the editor from the user's introduction, checks on save that the trimmed text is not
 * empty, and passes it with the user's sex and insterest to the static save method. save builds
 * the EDITMYINFOS request with the logged-in id from GlobalParams.myUserId and hands it to the
 * calling activity's submitAndFinish, with posting a RefreshMyDataEvent as the follow-up action;
 * ActivityLoveInfosEditMyHobby calls it too.
 */
package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑自我介绍 of the extra "data" (the own User). Saved through the same profile request as the
 * other editors, which always carries sex, insterest and introduction: the first two are sent back
 * as they came.
 */
public class ActivityLoveInfosEditMyIntroduction extends BaseActivity {

    private EditText etIntroduction;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_infos_edit_my_introduction);
        user = (User) getIntent().getSerializableExtra("data");
        initTitleBar("自我介绍");
        findViewById(R.id.rl_right_text).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_right)).setText("保存");
        etIntroduction = findViewById(R.id.et_introduction);
        // Only a non-empty text is set, and the cursor then goes to its end.
        if (!TextUtils.isEmpty(user.getIntroduction())) {
            etIntroduction.setText(user.getIntroduction());
            etIntroduction.setSelection(etIntroduction.getText().length());
        }
        findViewById(R.id.rl_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String introduction = etIntroduction.getText().toString().trim();
                // Trimmed, so only spaces count as empty and nothing is sent.
                if (TextUtils.isEmpty(introduction)) {
                    Toast.makeText(context, "请填写自我介绍", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A null or empty insterest is sent as an empty string rather than null.
                save(ActivityLoveInfosEditMyIntroduction.this, user.getSex(),
                        TextUtils.isEmpty(user.getInsterest()) ? "" : user.getInsterest(), introduction);
            }
        });
    }

    /**
     * The profile request of both editors, which always carries sex, insterest and introduction;
     * the screen closes once it is saved.
     */
    static void save(BaseActivity activity, String sex, String insterest, String introduction) {
        MyHttpParams params = new MyHttpParams();
        // The id is the logged-in user's from GlobalParams, not taken from the passed values.
        params.put("ID", GlobalParams.myUserId);
        params.put("sex", sex);
        params.put("insterest", insterest);
        params.put("introduction", introduction);
        // The dialog belongs to the activity passed in, so each caller shows its own.
        activity.showProgressDialog(activity, "保存中");
        activity.submitAndFinish(OkGo.post(API.UserInfo.EDITMYINFOS).params(params), "网络错误,请重试",
                () -> EventBus.getDefault().post(new RefreshMyDataEvent()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
