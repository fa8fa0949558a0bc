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
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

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
        ((TextView) findViewById(R.id.tv_title)).setText("自我介绍");
        findViewById(R.id.rl_right_text).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_right)).setText("保存");
        etIntroduction = findViewById(R.id.et_introduction);
        if (!TextUtils.isEmpty(user.getIntroduction())) {
            etIntroduction.setText(user.getIntroduction());
            etIntroduction.setSelection(etIntroduction.getText().length());
        }
        findViewById(R.id.rl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_right_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String introduction = etIntroduction.getText().toString().trim();
                if (TextUtils.isEmpty(introduction)) {
                    Toast.makeText(context, "请填写自我介绍", Toast.LENGTH_SHORT).show();
                    return;
                }
                save(introduction);
            }
        });
    }

    private void save(String introduction) {
        MyHttpParams params = new MyHttpParams();
        params.put("ID", GlobalParams.myUserId);
        params.put("sex", user.getSex());
        params.put("insterest", TextUtils.isEmpty(user.getInsterest()) ? "" : user.getInsterest());
        params.put("introduction", introduction);
        showProgressDialog(context, "保存中");
        OkGo.post(API.UserInfo.EDITMYINFOS).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgressDialog();
                try {
                    String json = Des3.decode(s);
                    L.d("ActivityLoveInfosEditMyIntroduction", json);
                    JSONObject jsonObject = new JSONObject(json);
                    Toast.makeText(context, jsonObject.optString("retMsg"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.optInt("errNum") == 200) {
                        EventBus.getDefault().post(new RefreshMyDataEvent());
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "网络错误,请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                Toast.makeText(context, "网络错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }
}
