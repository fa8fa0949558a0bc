package com.zalnonix.love.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.LoadingProgressDialog;
import com.zalnonix.love.util.AppManager;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.DisplayUtil;
import com.zalnonix.love.util.L;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Base of the app's screens: context is the activity itself from onCreate on, each screen is kept
 * on the AppManager stack while it lives, the status bar is coloured once the content is set, and
 * one loading dialog is shared by the screen's requests.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context context;

    /**
     * Created on first use with the context of that call and reused afterwards.
     */
    protected LoadingProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /**
     * The shared title bar: its title, and its back arrow (rl_left) closing the screen.
     */
    protected void initTitleBar(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.rl_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Colours the status bar; a screen with its own look overrides this.
     */
    protected void setStatusBar() {
        DisplayUtil.initSystemBar(this, R.color.rgb_f53d79);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    public void showProgressDialog(Context context) {
        showProgressDialog(context, null, true);
    }

    public void showProgressDialog(Context context, String msg) {
        showProgressDialog(context, msg, true);
    }

    /**
     * A null or empty msg shows the loading string. The same dialog is reused, and only cancelable
     * and the message change.
     */
    public void showProgressDialog(Context context, String msg, boolean cancelable) {
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(context, R.style.LoadingJuhuaProgressDialog);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setMsg(TextUtils.isEmpty(msg) ? getResources().getString(R.string.loading) : msg);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog was made or it is already hidden.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** The toast of the presenters' views (LoginView, ForgetPwdView, ResetPwdView...). */
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** The loading dialog of the presenters' views, shown with msg or dismissed. */
    public void showDialog(boolean show, String msg) {
        if (show) {
            showProgressDialog(context, msg);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Sends the form of a screen that closes once the server accepts it, tagged with the screen,
     * and dismisses the loading dialog that the caller has shown when the answer comes. The
     * server's retMsg is shown; on errNum 200, accepted (or null) runs and the screen closes.
     * failMsg is shown when no answer comes or it can't be read.
     */
    protected void submitAndFinish(PostRequest request, final String failMsg, final Runnable accepted) {
        request.tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgressDialog();
                try {
                    String json = Des3.decode(s);
                    L.d(getClass().getSimpleName(), json);
                    JSONObject jsonObject = new JSONObject(json);
                    Toast.makeText(context, jsonObject.optString("retMsg"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.optInt("errNum") == 200) {
                        if (accepted != null) {
                            accepted.run();
                        }
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                Toast.makeText(context, failMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
