/*
 * Shows the result of a QR scan passed in the "code" extra and acts on it. Empty text shows a
 * retry message and plain text is shown as is. A web address whose host equals the host of
 * API.BASE_URL and which contains "/richScan/getScan" is posted back to that same address. Any
 * other web address opens in a browsable app and this screen closes. The server's reply is decoded
 * and parsed, and its retData.type decides whether to show a toast, open an in-app web page or
 * post a sign-in dialog event. Requests are tagged with the activity so onDestroy can cancel them.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.SignEvent;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.zalnonix.love.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 自定义解析二维码的Activity
 */
public class ActivityCode extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_code)
    TextView tvCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("扫描结果");
        // The scanned text arrives in the "code" extra; a missing extra gives null, and
        // TextUtils.isEmpty treats null and "" the same, so both take the retry message.
        String result = getIntent().getStringExtra("code");
        if (TextUtils.isEmpty(result)) {
            tvCode.setText("扫描结果为空,请重试");
            return;
        }
        // StringUtil.isWebSite decides the branch; anything it rejects falls through and is shown
        // verbatim in tvCode.
        if (StringUtil.isWebSite(result)) {
            // Both tests must pass: the path text may appear anywhere in the URL, but the hosts
            // must match exactly after Uri parsing, so a link on another host that contains
            // "/richScan/getScan" still goes to the browser branch.
            if (result.contains("/richScan/getScan") && TextUtils.equals(Uri.parse(result).getHost(), Uri.parse(API.BASE_URL).getHost())) {
                uploadScanResult(result);
            } else {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(result);
                intent.setData(content_url);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Finishing right after launching the viewer keeps this result screen from staying
                // behind the browser in the back stack.
                finish();
            }
        } else {
            tvCode.setText(result);
        }
    }

    private void uploadScanResult(String result) {
        // The body carries the gender saved under "my_sex" (empty string if never saved), a fixed
        // flag value and the current user id from GlobalParams.
        MyHttpParams params = new MyHttpParams();
        String gender = SPUtils.getString(context, "my_sex","");
        params.put("SEX",gender);
        params.put("flag", "difuLove");
        params.put("AppUserId", GlobalParams.myUserId);
        // The POST goes to the scanned URL itself, and tag(this) is what lets onDestroy cancel it
        // by this activity.
        PostRequest request = OkGo.post(result)
                .tag(this)
                .params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The reply body is run through Des3.decode before JSON parsing, and any
                    // exception from decoding, parsing or reading retData lands in the catch
                    // below, which shows the failure text.
                    String json = Des3.decode(s);
                    L.d("ActivityCode", "签到" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    String msg = jsonObject.optString("retMsg");
                    int errNum = jsonObject.optInt("errNum");
                    // Only errNum 200 counts as success; any other code toasts retMsg and leaves
                    // the screen open.
                    if (errNum == 200) {
                        JSONObject retData = jsonObject.optJSONObject("retData");
                        String type = retData.optString("type");
                        String value = retData.optString("value");
                        // retData.value means different things by type: toast text for "alert", a
                        // URL for "page", and the dialog text for "dialog".
                        switch (type) {
                            case "alert":
                                Toast.makeText(context, value, Toast.LENGTH_LONG).show();
                                finish();
                                // The SignEvent is posted after finish so other subscribers learn
                                // a sign-in scan was handled.
                                EventBus.getDefault().post(new SignEvent());
                                break;
                            case "page":
                                Intent intent = new Intent(context, ActivityWebViewDefault.class);
                                intent.putExtra("url", value);
                                startActivity(intent);
                                finish();
                                EventBus.getDefault().post(new SignEvent());
                                break;
                            case "dialog":
                                finish();
                                // The dialog case posts a SignEvent carrying SIGN_IN, true and the
                                // value, so a subscriber elsewhere shows the dialog after this
                                // screen closes.
                                EventBus.getDefault().post(new SignEvent(SignEvent.SIGN_IN, true, value));
                                break;
                            default:
                                // An unknown type keeps the screen open with the failure text but
                                // still posts a plain SignEvent.
                                tvCode.setText("解析失败,请重试...");
                                EventBus.getDefault().post(new SignEvent());
                                break;
                        }
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvCode.setText("解析失败,请重试...");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag drops any pending scan upload, so its callback does not run against a
        // destroyed activity.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({R.id.rl_left})
    public void onViewClicked() {
        finish();
    }
}
