/*
 * Settings screen that shows the app version, the cache size and, when logged in, the stored phone
 * number, and dispatches taps on its rows. The button label and logout read the login flag from
 * shared preferences, while feedback, password change and account removal check
 * GlobalParams.isLogin. Update checks run through a CheckUpdatePresenter that calls back into the
 * CheckUpdateView methods here. Share and account-removal requests go out through OkGo tagged with
 * this activity; their replies are Des3-decoded JSON where errNum 200 means success. onDestroy
 * detaches the presenter and cancels the tagged requests.
 */
package com.zalnonix.love.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.LoginOutEvent;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.mychat.ChatManager;
import com.zalnonix.love.presenter.CheckUpdatePresenter;
import com.zalnonix.love.ui.activity.web.WebViewActivity;
import com.zalnonix.love.ui.view.CheckUpdateView;
import com.zalnonix.love.ui.widget.UpdateDialogFragment;
import com.zalnonix.love.util.ActivityUtil;
import com.zalnonix.love.util.DataCleanManager;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.zalnonix.love.util.UmengUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Desc: 设置界面
 */

public class ActivitySet extends BaseActivity implements CheckUpdateView {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.btn_login_or_login_out)
    Button btnLoginOrLoginOut;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * Created in init and released in onDestroy; it reports back through onCheckUpdateSuccess,
     * onCheckUpdateError, isLatest and showDialog.
     */
    private CheckUpdatePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText("设置");
        tvVersion.setText("版本" + ActivityUtil.getVersionName(context));
        // Fills tvCache; the same method runs again after the cache is cleared so the label shows
        // the new size.
        getCache();
        // Label and phone are read once here, so the button text reflects the stored login state
        // when the screen was created.
        if (SPUtils.getBoolean(MyApplication.getInstance, "is_login", false)) {
            btnLoginOrLoginOut.setText("退出登录");
            tvPhone.setText(SPUtils.getString(context, "my_phone", ""));
        } else {
            btnLoginOrLoginOut.setText("登录");
            tvPhone.setText("");
        }
        presenter = new CheckUpdatePresenter(this);

    }


    /**
     * Long-pressing the title toggles a stored server address in the debugIP preferences. If one
     * is stored, it is cleared to an empty string. Otherwise a dialog prefilled with API.BASE_URL
     * lets the user enter one, which the hint says takes effect after an app restart.
     */
    private void setDebugIP() {
        final SharedPreferences sp = getSharedPreferences("debugIP", MODE_PRIVATE);

        findViewById(R.id.tv_title).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!TextUtils.isEmpty(sp.getString("getIPFromSP", ""))) {
                    sp.edit().putString("getIPFromSP", "").apply();
                    Toast.makeText(context, "清除了临时ip", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    //  设置Title的内容
                    builder.setTitle("更改debugIP");
                    final EditText editText = new EditText(context);
                    editText.setHint("输入ip,重启app后生效,再次点击取消");
                    editText.setText(API.BASE_URL);
                    builder.setView(editText);
                    // The positive slot carries the cancel label and only dismisses; the negative
                    // slot below carries the confirm label and saves.
                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            SharedPreferences.Editor edit = sp.edit();
                            edit.putString("getIPFromSP", editText.getText().toString()).apply();
                            Toast.makeText(context, "修改了临时ip,重启app生效", Toast.LENGTH_SHORT).show();
                        }
                    });

                    builder.show();
                }
                return false;
            }
        });
    }

    @OnClick({R.id.rl_left, R.id.ll_about, R.id.ll_api, R.id.ll_private, R.id.ll_user_deal, R.id.ll_share, R.id.ll_feedback, R.id.ll_update, R.id.ll_remove_id, R.id.ll_cache, R.id.ll_change_pwd, R.id.ll_report, R.id.btn_login_or_login_out
    })
    public void onViewClicked(View view) {
        // Built up front for the privacy and agreement rows; the other branches ignore it.
        Intent intent = new Intent(this, WebViewActivity.class);
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.ll_about:
                // The about page opens in ActivityWebViewDefault, a different web activity from
                // the privacy and agreement rows below.
                startActivity(new Intent(context, ActivityWebViewDefault.class).putExtra("url", API.Home.ABOUT));
                break;

            case R.id.ll_private:
                intent.putExtra("url", "https://app.example/appinterface/marrySys/privacy");
                startActivity(intent);
                break;
            case R.id.ll_user_deal:
                intent.putExtra("url", "https://app.example/appinterface/marrySys/agreement");
                startActivity(intent);
                break;
            case R.id.ll_feedback:
                // Feedback, password change and account removal check GlobalParams.isLogin; when
                // it is false each shows a please-log-in toast and opens the login screen.
                if (GlobalParams.isLogin) {
                    startActivity(new Intent(context, ActivityFeedback.class));
                } else {

                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                }

                break;
            case R.id.ll_share:
                share();
                break;
            case R.id.ll_update:
                presenter.checkUpdate();
                break;
            case R.id.ll_remove_id:
                if (GlobalParams.isLogin) {
                    // Only identities other than guest and matchmaker get the removal dialog;
                    // those two roles are just logged.
                    if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                        L.d("identify", "红娘或者嘉宾不能操作");
                    } else {
                        gotoLeaveAlone();
                    }


                } else {

                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                }

                break;
            case R.id.ll_cache:
                // Shows the current cache label as the message; confirming, on the negative
                // button, clears all cache and refreshes the label, while cancel does nothing.
                new AlertDialog
                        .Builder(context)
                        .setTitle("清除缓存")
                        .setMessage(tvCache.getText().toString())
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })

                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                DataCleanManager.clearAllCache(context);
                                getCache();
                            }
                        })
                        .show();
                break;
            case R.id.ll_change_pwd:
                if (GlobalParams.isLogin) {


                    startActivity(new Intent(context, ActivityChangePwd.class));
                } else {

                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                }
                break;
            case R.id.ll_report:
                startActivity(new Intent(context, ActivityReport.class));
                break;

            case R.id.btn_login_or_login_out:

                // Logged in: clear chat notifications, shut down the IM client when one exists,
                // unregister chat, clear the stored user, post LoginOutEvent and close. Logged
                // out: open the login screen.
                if (SPUtils.getBoolean(MyApplication.getInstance, "is_login", false)) {
                    ChatManager.getInstance().clearNotification(this);
                    // If any step throws, the exception is printed and the remaining steps,
                    // including finish, are skipped.
                    try {
                        // No client when Android restarts the process on this screen: MyApplication reads
                        // the login back from storage, and only a login connects IM.
                        if (ChatManager.getInstance().getGimClient() != null) {
                            ChatManager.getInstance().getGimClient().shutDown();
                        }
                        ChatManager.getInstance().unChatGim();
                        UserHelper.loginOut();
                        EventBus.getDefault().post(new LoginOutEvent());
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    startActivity(new Intent(context, ActivityLogin.class));
                }

                break;

            default:
                break;
        }
    }

    private void getCache() {
        try {
            // If the size cannot be measured, the label falls back to 0KB.
            tvCache.setText("缓存大小：" + DataCleanManager.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
            tvCache.setText("缓存大小：0KB");
        }
    }

    private void share() {
        // Posts only the default parameters. On errNum 200 the url, title and content from retData
        // go to UmengUtils.shareApp; other codes and decode or parse failures produce no message.
        PostRequest request = OkGo.post(API.Home.APP_SHARE)
                .tag(this)
                .params(new MyHttpParams());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    // The reply body is Des3-encoded and must be decoded before it can be parsed
                    // as JSON.
                    s = Des3.decode(s);
                    L.d("ActivitySet", "app分享" + s);
                    JSONObject object = new JSONObject(s);
                    if (object.optInt("errNum") == 200) {
                        JSONObject jsonObject = object.optJSONObject("retData");
                        String desc = jsonObject.optString("content");
                        String title = jsonObject.optString("title");
                        UmengUtils.shareApp(jsonObject.optString("url"), ActivitySet.this, title, desc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Account-removal dialog, built on the first call to gotoLeaveAlone and reused on later taps.
     */
    private AlertDialog dialog;

    private void gotoLeaveAlone() {

        // Building only when null means the layout and listeners are set up once.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context).create();
            View view_bank = View.inflate(context, R.layout.dialog_love_leave_alone, null);
            TextView tvCancel = view_bank.findViewById(R.id.tv_cancel);
            TextView tvOk = view_bank.findViewById(R.id.tv_ok);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The request is sent before the dialog closes; its reply comes back later in
                    // uploadLeaveAlone's callback.
                    uploadLeaveAlone();
                    dialog.dismiss();
                }
            });
            dialog.setView(view_bank);
            Window window = dialog.getWindow();
            window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp1 = window.getAttributes();
            lp1.gravity = Gravity.CENTER;
            window.setAttributes(lp1);
            // A transparent window background lets the inflated layout's own background show.
            window.setBackgroundDrawableResource(R.color.transparent);
        }

        dialog.show();

    }

    /**
     * Sends the current user id as marryId. On errNum 200 it runs the same chat unregister, local
     * logout and LoginOutEvent as the logout button, then opens the login screen and closes this
     * one. retMsg is shown as a toast for every parsed reply, success or not, and a network error
     * shows a retry toast.
     */
    private void uploadLeaveAlone() {
        MyHttpParams params = new MyHttpParams();
        params.put("marryId", GlobalParams.myUserId);
        PostRequest request = OkGo.post(API.SET.REMOVE_USER)
                .tag(this)
                .params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    s = Des3.decode(s);
                    L.d("ActivitySet", "脱单" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int errNum = jsonObject.optInt("errNum");
                    String retMsg = jsonObject.optString("retMsg");

                    if (errNum == 200) {
                        ChatManager.getInstance().unChatGim();
                        UserHelper.loginOut();
                        EventBus.getDefault().post(new LoginOutEvent());
                        startActivity(new Intent(context, ActivityLogin.class));
                        finish();
                    }
                    Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "网络异常，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shows the update dialog only when a new version exists, passing the version title, release
     * notes, force flag and download URL as fragment arguments.
     */
    @Override
    public void onCheckUpdateSuccess(boolean hasNewVersion, boolean isForceUpdate, String downUrl, String updateMessage, String version) {
        if (hasNewVersion) {

            Bundle bundle = new Bundle();
            bundle.putString("title", "豫工惠婚恋V" + version + "正式发布，每一次更新都是对你爱的表达！");
            bundle.putString("content", updateMessage);
            bundle.putBoolean("isForce", isForceUpdate);
            bundle.putString("downloadUrl", downUrl);

            UpdateDialogFragment updateDialogFragment = new UpdateDialogFragment();
            updateDialogFragment.setArguments(bundle);
            updateDialogFragment.show(ActivitySet.this.getSupportFragmentManager(), "1");
        }
    }

    @Override
    public void onCheckUpdateError(String s) {

    }

    /**
     * Shows the presenter's message as a toast.
     */
    @Override
    public void isLatest(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(boolean isShow, String msg) {
        if (isShow) {
            showProgressDialog(context);
        } else {
            dismissProgressDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's listener and cancels every OkGo request tagged with this
        // activity, which covers the share and account-removal calls.
        presenter.removeListener();
        OkGo.getInstance().cancelTag(this);
    }
}
