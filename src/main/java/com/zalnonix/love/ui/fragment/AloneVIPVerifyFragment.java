/*
 * Shows where the single VIP application stands by asking the server for its progress once the
 * fragment's activity is created. The encrypted reply is decoded with Des3, and its status picks
 * one of three panels: under review, passed, or rejected with a reason. A pass also records user
 * type "3" globally and in shared preferences, and leaving the view afterwards posts
 * RefreshMyDataEvent. The one button posts AloneVIPApplyToNextStep on EventBus, with step "0" to
 * restart after a rejection and "4" otherwise.
 */
package com.zalnonix.love.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.AloneVIPApplyToNextStep;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 单身VIP会员申请 审核进展Fragment
 */
public class AloneVIPVerifyFragment extends BaseFragment {

    @BindView(R.id.tv_verify_now)
    TextView tvVerifyNow;
    @BindView(R.id.ll_verify_pass)
    LinearLayout llVerifyPass;
    @BindView(R.id.ll_verify_unpass)
    LinearLayout llVerifyUnpass;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_unpass_reason)
    TextView tvUnpassReason;
    private View view;
    /**
     * Last status from the server, null until the request succeeds. It drives both the button
     * action and the refresh posted in onDestroyView.
     */
    private String status;
    private String reason;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alone_vip_verify, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        getStatusAndReson();
    }

    private void getStatusAndReson() {
        // An empty message makes BaseFragment show its default loading text.
        showProgressDialog(context, "");
        MyHttpParams params = new MyHttpParams();
        OkGo.<String>post(API.AloneVIP.APPLY_PROGRESS)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgressDialog();
                        try {

                            // This body is encrypted and must be decoded before JSON parsing. A
                            // decode or parse failure lands in the catch and shows the network
                            // toast.
                            String ret = Des3.decode(s);
                            L.d("UserDetailsPresenter", "上传图片" + ret);
                            JSONObject jsonObject = new JSONObject(ret);
                            int errNum = jsonObject.optInt("errNum");
                            String retMsg = jsonObject.optString("retMsg");
                            // optJSONObject returns null when retData is missing or not an object.
                            // The optString call below then throws, and the catch shows the
                            // network toast.
                            JSONObject retData = jsonObject.optJSONObject("retData");
                            if (errNum == 200) {
                                // optString gives an empty string for a missing key, which falls
                                // through to the last branch and shows the under-review text.
                                status = retData.optString("status");
                                reason = retData.optString("reason");
                                if (TextUtils.equals(status, "1")) {//审核中
                                    tvVerifyNow.setVisibility(View.VISIBLE);
                                    llVerifyPass.setVisibility(View.GONE);
                                    llVerifyUnpass.setVisibility(View.GONE);
                                } else if (TextUtils.equals(status, "2")) {//审批通过
                                    tvVerifyNow.setVisibility(View.GONE);
                                    llVerifyPass.setVisibility(View.VISIBLE);
                                    llVerifyUnpass.setVisibility(View.GONE);
                                    // Marks the user as type "3" both in memory and in
                                    // preferences, so the value survives a restart.
                                    GlobalParams.myType = "3";
                                    SPUtils.setString(context, "my_type", "3");
                                } else if (TextUtils.equals(status, "3")) {//审批不通过
                                    tvVerifyNow.setVisibility(View.GONE);
                                    llVerifyPass.setVisibility(View.GONE);
                                    llVerifyUnpass.setVisibility(View.VISIBLE);
                                    tvUnpassReason.setText(reason);
                                    // Relabels the button only. onViewClicked checks status, not
                                    // this text, to pick the restart step.
                                    btnSure.setText("重新申请");

                                } else {
                                    tvVerifyNow.setVisibility(View.VISIBLE);
                                    llVerifyPass.setVisibility(View.GONE);
                                    llVerifyUnpass.setVisibility(View.GONE);
                                }

                            } else {
                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissProgressDialog();
                        Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Status "2" is set only after a passed reply, so the refresh event fires only when the
        // approval was received on this screen.
        super.onDestroyView();
        //通过了审核刷新页面
        if (TextUtils.equals(status, "2")) {
            EventBus.getDefault().post(new RefreshMyDataEvent("aloneVipIdentifyPass"));
        }
    }

    @OnClick(R.id.btn_sure)
    public void onViewClicked() {
        // Before any reply arrives status is null, so a click posts step "4". After a rejection
        // the first click posts "0" and clears status, so a further click posts "4".
        if (TextUtils.equals(status, "3")) {
            EventBus.getDefault().post(new AloneVIPApplyToNextStep("0"));

            status = "";
        } else {
            EventBus.getDefault().post(new AloneVIPApplyToNextStep("4"));
        }
    }
}
