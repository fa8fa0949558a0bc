/*
 * Shows the single-member VIP application as a four-step indicator above one fragment container.
 * On creation it registers with EventBus, binds views and posts to the apply-progress endpoint.
 * The decoded JSON status in the reply picks the starting fragment and which step icon and label
 * are highlighted. After that, AloneVIPApplyToNextStep events posted elsewhere switch the
 * container and indicator, or close the screen. The four fragment fields are shared by both paths
 * and are created only once the progress request succeeds, so the event handler depends on that
 * response having arrived.
 */
package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.AloneVIPApplyToNextStep;
import com.zalnonix.love.ui.fragment.AloneVIPDataFragment;
import com.zalnonix.love.ui.fragment.AloneVIPPromiseFragment;
import com.zalnonix.love.ui.fragment.AloneVIPTestifyFragment;
import com.zalnonix.love.ui.fragment.AloneVIPVerifyFragment;
import com.zalnonix.love.ui.fragment.BaseFragment;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * @Description: 单身会员判断界面
 */
public class ActivityJudgeAloneVIP extends BaseActivity {

    /**
     * These fields are package-visible rather than private because
     * ActivityJudgeAloneVIP_ViewBinding, in the same package, assigns them directly when
     * ButterKnife.bind runs.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.iv_step1)
    ImageView ivStep1;//阅读并同意承诺书
    @BindView(R.id.iv_step2)
    ImageView ivStep2;//点击填写资料
    @BindView(R.id.iv_step3)
    ImageView ivStep3;//上传协议截图
    @BindView(R.id.iv_step4)
    ImageView ivStep4;//等待认证
    @BindView(R.id.tv_agree_promise)
    TextView tvAgreePromise;//阅读并同意承诺书tv
    @BindView(R.id.tv_fill_data)
    TextView tvFillData;//点击填写资料tv
    @BindView(R.id.tv_upload_testify)
    TextView tvUploadTestify;//上传协议截图tv
    @BindView(R.id.tv_wait_verify)
    TextView tvWaitVerify;//等待认证tv
    @BindView(R.id.fr_alone_vip)
    FrameLayout frAloneVip;// fragment嵌套结构布局

    /**
     * Both are filled from retData of the progress response. status drives the switch in
     * initFragment, and reason is stored alongside it.
     */
    private String status, reason;//申请状态

    /**
     * All four are created together in initFragment. toNextFragment reuses these same instances,
     * so a step switch puts back an existing fragment object instead of making a new one.
     */
    private AloneVIPPromiseFragment aloneVIPPromiseFragment;//第一个承诺书界面
    private BaseFragment aloneVIPDataFragment;//资料填写
    private BaseFragment aloneVIPTestifyFragment;//协议上传
    private BaseFragment aloneVIPVerifyFragment;//等待认证

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judge_alone_vip);
        // Registration comes before the request starts, so step events posted later reach
        // toNextFragment. onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // initView only sets the title. initData starts the request, whose callbacks touch the
        // views bound on the previous line.
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("单身会员认证申请");
    }

    private void initData() {
        getData();
    }

    private void getData() {
        // The dialog is dismissed in both onSuccess and onError, so either outcome closes it.
        showProgressDialog(context, "");
        MyHttpParams params = new MyHttpParams();
        // Posts an empty parameter set. tag(this) files the request under this activity so OkGo
        // can find or cancel it by that tag.
        OkGo.post(API.AloneVIP.APPLY_PROGRESS)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgressDialog();
                        try {
                            // The body is turned back into JSON text by Des3.decode. A throw here,
                            // in JSON parsing, or later in initFragment lands in the catch below
                            // and shows the generic network toast.
                            String result = Des3.decode(s);
                            L.d("UserDetailsPresenter", "上传图片" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt yields 0 when errNum is absent, so a missing code is handled
                            // like any other non-200 code and shows retMsg.
                            int errNum = jsonObject.optInt("errNum");
                            String retMsg = jsonObject.optString("retMsg");
                            JSONObject object = jsonObject.optJSONObject("retData");
                            if (errNum == 200) {//请求成功
                                // If retData is missing, object is null and this line throws into
                                // the catch. If retData is present but has no status, optString
                                // gives an empty string, which the default branch of initFragment
                                // treats as step 1.
                                status = object.optString("status");
                                Log.d("ActivityJudgeAloneVIP", "status:" + status);
                                reason = object.optString("reason");
                                // Runs only after a 200 code, so the fragments and indicator are
                                // set up from this response.
                                initFragment();

                            } else {//请求异常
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


    /**
     * 填充fragment
     */
    private void initFragment() {
        // Traced through the switch below: "-1" and any unlisted value show the promise fragment
        // with step 1 highlighted; "0" opens the testify fragment at step 3; "1", "2" and "3" all
        // show the verify fragment at step 4. The data fragment is never chosen here and is
        // reached only through a step event.
        aloneVIPPromiseFragment = new AloneVIPPromiseFragment();
        aloneVIPDataFragment = new AloneVIPDataFragment();
        aloneVIPTestifyFragment = new AloneVIPTestifyFragment();
        aloneVIPVerifyFragment = new AloneVIPVerifyFragment();
        // Every step uses replace(), so the container keeps a single fragment, including after
        // a recreated activity restores its previous one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //判断当前状态
        switch (status) {
            // A switch on a String throws on null. status always comes from optString, which
            // returns a string.
            case "-1":
                transaction.replace(R.id.fr_alone_vip, aloneVIPPromiseFragment)
                        .commit();
                // Each branch sets all four icons and labels. The current step gets its current_*
                // drawable and rgb_f53d79 text, and the other three get uncurrent_* drawables and
                // rgb_c0c0c0, so no highlight from an earlier state is left behind.
                ivStep1.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_current_step1));
                tvAgreePromise.setTextColor(getResources().getColor(R.color.rgb_f53d79));
                ivStep2.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step2));
                tvFillData.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep3.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step3));
                tvUploadTestify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep4.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step4));
                tvWaitVerify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                break;
            // Status "0" skips steps 1 and 2 in the indicator and opens directly on the upload
            // step.
            case "0":
                transaction.replace(R.id.fr_alone_vip, aloneVIPTestifyFragment)
                        .commit();
                ivStep1.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step1));
                tvAgreePromise.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep2.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step2));
                tvFillData.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep3.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_current_step3));
                tvUploadTestify.setTextColor(getResources().getColor(R.color.rgb_f53d79));
                ivStep4.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step4));
                tvWaitVerify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                break;
            // These three server states share one screen; here the verify fragment is the only
            // view of any of them.
            case "1":
            case "2":
            case "3":
                transaction.replace(R.id.fr_alone_vip, aloneVIPVerifyFragment)
                        .commit();
                ivStep1.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step1));
                tvAgreePromise.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep2.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step2));
                tvFillData.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep3.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step3));
                tvUploadTestify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep4.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_current_step4));
                tvWaitVerify.setTextColor(getResources().getColor(R.color.rgb_f53d79));
                break;
            // Same output as "-1", so an empty or unknown status starts the flow at the promise.
            default:
                transaction.replace(R.id.fr_alone_vip, aloneVIPPromiseFragment)
                        .commit();
                ivStep1.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_current_step1));
                tvAgreePromise.setTextColor(getResources().getColor(R.color.rgb_f53d79));
                ivStep2.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step2));
                tvFillData.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep3.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step3));
                tvUploadTestify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep4.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step4));
                tvWaitVerify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                break;
        }
    }

    /**
     * Bound to rl_left through the binding class. Closes the screen without sending any request.
     */
    @OnClick(R.id.rl_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so EventBus drops its reference to this activity
        // and stops delivering step events to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Event step codes differ from server status codes: "0" is the promise, "1" the data form, "2"
     * the upload, "3" verification, and "4" closes the screen. For example, status "0" opens the
     * upload step while event "0" opens the promise. Delivery runs on the main thread, where
     * fragment transactions and view changes belong.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNextFragment(AloneVIPApplyToNextStep event) {
        String step = event.getStep();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any step value not listed leaves the transaction uncommitted and the screen unchanged.
        switch (step) {
            case "0":
                transaction.replace(R.id.fr_alone_vip, aloneVIPPromiseFragment)
                        .commit();
                ivStep1.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_current_step1));
                tvAgreePromise.setTextColor(getResources().getColor(R.color.rgb_f53d79));
                ivStep2.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step2));
                tvFillData.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep3.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step3));
                tvUploadTestify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep4.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step4));
                tvWaitVerify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                break;
            // This is the only path that shows the data fragment and highlights step 2.
            case "1":
                transaction.replace(R.id.fr_alone_vip, aloneVIPDataFragment)
                        .commit();
                ivStep1.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step1));
                tvAgreePromise.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep2.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_current_step2));
                tvFillData.setTextColor(getResources().getColor(R.color.rgb_f53d79));
                ivStep3.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step3));
                tvUploadTestify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep4.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step4));
                tvWaitVerify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                break;
            case "2":
                transaction.replace(R.id.fr_alone_vip, aloneVIPTestifyFragment)
                        .commit();
                ivStep1.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step1));
                tvAgreePromise.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep2.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step2));
                tvFillData.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep3.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_current_step3));
                tvUploadTestify.setTextColor(getResources().getColor(R.color.rgb_f53d79));
                ivStep4.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step4));
                tvWaitVerify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                break;
            case "3":
                transaction.replace(R.id.fr_alone_vip, aloneVIPVerifyFragment)
                        .commit();
                ivStep1.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step1));
                tvAgreePromise.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep2.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step2));
                tvFillData.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep3.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_uncurrent_step3));
                tvUploadTestify.setTextColor(getResources().getColor(R.color.rgb_c0c0c0));
                ivStep4.setBackground(getResources().getDrawable(R.mipmap.love_alone_vip_apply_current_step4));
                tvWaitVerify.setTextColor(getResources().getColor(R.color.rgb_f53d79));
                break;
            // Closes the activity. The transaction begun above is dropped without a commit.
            case "4":
                finish();
                break;
        }
    }
}
