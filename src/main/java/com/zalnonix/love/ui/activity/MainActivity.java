/*
 * Hosts the main screen, where a bottom navigation bar switches between five tab fragments. Each
 * fragment is created on first use, added to rl_main once, and afterwards only shown or hidden.
 * onCreate binds views and registers with EventBus, then init starts network watching, location,
 * pending push handling, an update check, an offline-message count request and cache preloading.
 * EventBus subscribers react to chat messages, push events, sign results and logout. A logout
 * event with a message starts MainActivity again so that onNewIntent can show the offline dialog
 * and move back to the home tab. Back returns to the home tab first, and a second press within two
 * seconds then exits.
 */
package com.zalnonix.love.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocationClient;
import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.LoginOutEvent;
import com.zalnonix.love.model.bean.PushEvent;
import com.zalnonix.love.model.bean.PushOnlineEvent;
import com.zalnonix.love.model.bean.SignEvent;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.model.receiver.NetStateReceiver;
import com.zalnonix.love.mychat.ChatManager;
import com.zalnonix.love.mychat.MsgFragment;
import com.zalnonix.love.mychat.event.ChatLoginOutEvent;
import com.zalnonix.love.presenter.CheckUpdatePresenter;
import com.zalnonix.love.presenter.LocationHelper;
import com.zalnonix.love.ui.fragment.FragmentCircle;
import com.zalnonix.love.ui.fragment.FragmentEvent2;
import com.zalnonix.love.ui.main.HomeFragment;
import com.zalnonix.love.ui.main.MyFragment;
import com.zalnonix.love.ui.view.CheckUpdateView;
import com.zalnonix.love.ui.widget.CrowedOfflineDialogFragment;
import com.zalnonix.love.ui.widget.UpdateDialogFragment;
import com.zalnonix.love.util.ActivityUtil;
import com.zalnonix.love.util.AppManager;
import com.zalnonix.love.util.DataHelper;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.zalnonix.love.util.UmengUtils;
import com.zalnonix.love.vm.MainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gx.gim.packet.MessageClass;
import com.huawei.hms.ml.scan.HmsScan;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own navigation listener. Returning false from onNavigationItemSelected leaves the
 * previously selected item highlighted.
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.bottomNavigationView) BottomNavigationView bottomNavigationView;
    @BindView(R.id.tv_unread_msg) TextView mTvUnReadMsg;

    private HomeFragment fragmentHome;
    private FragmentCircle fragmentCircle;
    private MsgFragment fragmentMessage;
    private FragmentEvent2 fragmentEvent;
    private MyFragment fragmentSelf;

    /**
     * The fragment currently shown. It stays null until the first changeToHome, which lets
     * changeFragment add that fragment without hiding anything.
     */
    private Fragment currFragment;

    private NetStateReceiver receiver;
    /**
     * Shared handler for the delayed push work. onDestroy clears its pending callbacks.
     */
    private Handler handler = new Handler();

    private CheckUpdatePresenter checkUpdatePresenter;

    /**
     * 声明一个AMapLocationClient类对象
     */
    private AMapLocationClient mLocationClient = null;

    private MainViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // View binding, EventBus registration and the view model are set up only when the
        // application context exists, while init runs in both branches.
        if (getApplicationContext() != null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            UmengUtils.init();
            ButterKnife.bind(this);
            //注册
            EventBus.getDefault().register(this);
            mViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        } else {
            Log.e("LocationError 位置错误", "Application context is null 应用程序上下文为空");
        }
        init();
    }

    /**
     * The navigation listener is set before changeToHome, so the home tab becomes the first
     * fragment added. The calls after that start work whose results arrive later through
     * callbacks.
     */
    private void init() {
        ActivityUtil.disableShiftMode(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        changeToHome();
        initNetState();
        initLocation();
        initClickPush();
        checkUpdate();
        //获取离线消息 设置小红点
        getOffLineMsg();

        //预加载几个接口数据
        DataHelper.getInstance().preLoadCache();
    }

    /**
     * Shows a system notification for an incoming chat message unless that conversation is the one
     * currently open. For reqType 5 the sender is compared with MyApplication.getMsgFromUserId,
     * and for reqType 7 the group is compared with getMsgFromGroupId. A null current id always
     * leads to a notification, and other reqTypes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newMsgEvent(MessageClass.Message message) {
        //通知
        switch (message.getReqType()) {
            case 5:
                if (MyApplication.getMsgFromUserId() == null || !MyApplication.getMsgFromUserId().equals(message.getFromId())) {
                    ChatManager.getInstance().createNotification(MainActivity.this, message);
                }
                break;
            case 7:
                if (MyApplication.getMsgFromGroupId() == null || !MyApplication.getMsgFromGroupId().equals(message.getGroupId())) {
                    ChatManager.getInstance().createNotification(MainActivity.this, message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果（在界面上显示）
        if (requestCode == 1001) {
            if(data != null){
                HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                if (hmsScan == null) {
                    return; //没有成功读取
                }else{
                    if (hmsScan.originalValue.isEmpty()) {
                        Toast.makeText(context, "二维码出错", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(context, ActivityCode.class);
                    intent.putExtra("code", hmsScan.originalValue);
                    startActivity(intent);
                }
            }
        }

    }

    /**
     * Asks the IM service for the offline message count of the stored user id and toggles the
     * unread badge on the message tab. For example, data 3 shows the badge and data 0 hides it.
     * The badge is only changed when success equals "0", otherwise it stays as it was. A JSON
     * parse failure or a request error hides it.
     */
    private void getOffLineMsg() {
        HttpParams params = new MyHttpParams();
        params.put("appKey", "ums-love");
        params.put("fromId", SPUtils.getUserId(this));
        OkGo.post("http://im.service.example/im/single/getOfflineMsgCount")
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.optString("success").equals("0")) {
                                if (object.optInt("data") > 0) {
                                    mTvUnReadMsg.setVisibility(View.VISIBLE);
                                } else {
                                    mTvUnReadMsg.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mTvUnReadMsg.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mTvUnReadMsg.setVisibility(View.GONE);
                        Toast.makeText(MainActivity.this, "response : " + response + "   msg:  " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.v("lhp ", "response : " + response + "   msg:  " + e.getMessage());
                    }
                });
    }


    /**
     * Returns true only when a tab is actually switched. Each early return of false leaves both
     * the fragment and the selected item unchanged.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        boolean flag = false;
        switch (item.getItemId()) {
            case R.id.home:
                flag = true;
                changeToHome();
                break;
            case R.id.event:
                flag = true;
                changeToEvent();
                break;
            case R.id.msg:
                // The badge is cleared as soon as the message tab is tapped, even when the checks
                // below then refuse entry.
                mTvUnReadMsg.setVisibility(View.GONE);
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return false;
                }
                // A 'user' identity whose myType is not "3" is sent to ActivityJudgeAloneVIP
                // instead of the tab. For example, myType "1" is redirected and "3" passes. The
                // circle tab uses the same gate.
                if (TextUtils.equals("user", GlobalParams.myIdentify())
                        && !"3".equals(GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                    return false;
                }
                // The guest and matchmaker identities are kept out of the message tab and only get
                // a toast.
                if (TextUtils.equals("guest", GlobalParams.myIdentify())||TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                    //红娘或者嘉宾
                    L.d("identify", "红娘或者嘉宾不能操作");
                    Toast.makeText(context, "暂无消息", Toast.LENGTH_SHORT).show();
                    return false;
                }
                flag = true;
                changeToMsg();
                break;
            case R.id.circle:
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return false;
                }
                if (TextUtils.equals("user", GlobalParams.myIdentify())
                        && !"3".equals(GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                    return false;
                }
                flag = true;
                changeToCircle();
                break;
            case R.id.self:
                // The self tab checks login only, with no identity or type check.
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return false;
                }
                flag = true;
                changeToSelf();
                break;
            default:
                break;
        }

        return flag;
    }

    /**
     * Each changeTo method creates its fragment once and keeps the instance, so a tab's state
     * survives switching away and back.
     */
    private void changeToHome() {
        if (fragmentHome == null) fragmentHome = new HomeFragment();
        changeFragment(currFragment, fragmentHome);
    }

    private void changeToEvent() {
        if (fragmentEvent == null) fragmentEvent = new FragmentEvent2();
        changeFragment(currFragment, fragmentEvent);
    }

    private void changeToMsg() {
        if (fragmentMessage == null) fragmentMessage = new MsgFragment();
        changeFragment(currFragment, fragmentMessage);
    }

    private void changeToCircle() {
        if (fragmentCircle == null) fragmentCircle = new FragmentCircle();
        changeFragment(currFragment, fragmentCircle);
    }

    private void changeToSelf() {
        if (fragmentSelf == null) fragmentSelf = new MyFragment();
        changeFragment(currFragment, fragmentSelf);
    }

    /**
     * Reselecting the current tab returns at once. currFragment is updated before the transaction
     * is committed. A fragment that is not yet added gets added, and when from is null, as on the
     * very first call, nothing is hidden. A fragment that is already added is shown while the
     * previous one is hidden, so nothing is destroyed.
     */
    private void changeFragment(Fragment from, Fragment to) {
        if (currFragment == to) return;
        currFragment = to;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if (!to.isAdded()) {
            if (from == null) {
                ft.add(R.id.rl_main, to).show(to).commit();
            } else {
                ft.hide(from).add(R.id.rl_main, to).commit();
            }
        } else {
            ft.hide(from).show(to).commit();
        }
    }

    /**
     * Stays true for two seconds after the first back press on the home tab, and a second press in
     * that window exits the app.
     */
    private boolean finishCount;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on every path. Away from home it selects the home item, which runs
        // through onNavigationItemSelected and changeToHome. On home, only an ACTION_DOWN with
        // repeat count 0 counts, so key-up events and held-key repeats neither exit nor restart
        // the timer.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (currFragment != fragmentHome) {
                bottomNavigationView.setSelectedItemId(R.id.home);
                return true;
            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    if (finishCount) {
                        AppManager.getAppManager().AppExit(getApplicationContext());
                        return true;
                    } else {
                        finishCount = true;
                        Toast.makeText(context, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                        // Resets the flag after 2000 ms. For example, presses at 0 s and 1.5 s
                        // exit the app, while presses at 0 s and 2.5 s only show the toast twice.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishCount = false;
                            }
                        }, 2000);
                        return true;
                    }
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        System.out.println("lhp   MainActivity onDestroy");
        // EventBus is unregistered first so no subscriber runs on a destroyed activity. Then the
        // network receiver is released, pending handler callbacks such as the delayed push work
        // are dropped, and the update listener is detached.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (null != receiver) unregisterReceiver(receiver);
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (checkUpdatePresenter != null) checkUpdatePresenter.removeListener();
    }

    /**
     * Registers NetStateReceiver for connectivity broadcasts for the activity's whole lifetime,
     * and onDestroy unregisters it.
     */
    private void initNetState() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetStateReceiver();
        registerReceiver(receiver, intentFilter);
    }

    private void initLocation() {
        // When offline, locating is skipped with a toast. Otherwise the LocationHelper singleton
        // starts locating.
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        mLocationClient = new AMapLocationClient(this);
        LocationHelper.getInstance().startLocate();
    }

    /**
     * 判断是否有网络
     *
     * @return 当前有已连接的网络时为 true
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    /* [有关推送逻辑的方法开始] */
    private void initClickPush() {
        // Waits 500 ms before UmengUtils handles any stored click-push data. A PushEvent schedules
        // the same delayed call again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UmengUtils.dealTempClickPushData(context);
            }
        }, 500);
    }

    private void checkUpdate() {
        // Only the success callback acts. When an update is needed, it shows UpdateDialogFragment
        // with the version in the title plus the message, the force flag and the download url. The
        // other three callbacks do nothing.
        checkUpdatePresenter = new CheckUpdatePresenter(new CheckUpdateView() {
            @Override
            public void showDialog(boolean b, String s) {

            }

            @Override
            public void onCheckUpdateSuccess(boolean needUpdate, boolean isForce, String downloadUrl, String message, String version) {
                if (needUpdate) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "豫工惠婚恋V" + version + "正式发布，每一次更新都是对你爱的表达！");
                    bundle.putString("content", message);
                    bundle.putBoolean("isForce", isForce);
                    bundle.putString("downloadUrl", downloadUrl);
                    UpdateDialogFragment dialog = new UpdateDialogFragment();
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), "1");
                }
            }

            @Override
            public void onCheckUpdateError(String msg) {

            }

            @Override
            public void isLatest(String msg) {

            }
        });
        checkUpdatePresenter.checkUpdate();
    }

    private void initOnlinePush() {
        // Uses the same 500 ms delay as initClickPush and runs when a PushOnlineEvent arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UmengUtils.dealOnlinePush(context);
            }
        }, 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOnlinePushEvent(PushOnlineEvent onlineEvent) {
        initOnlinePush();
    }

    /**
     * This handler has the same name as the one above and differs only in event type, so EventBus
     * calls whichever one matches the posted class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOnlinePushEvent(PushEvent event) {
        initClickPush();
    }

    /**
     * Holds the latest logout event until onNewIntent consumes it.
     */
    private LoginOutEvent loginOutEvent;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only an event with a message shows the offline dialog and logs the user out. It is then
        // cleared so the dialog appears once.
        if (loginOutEvent != null && !TextUtils.isEmpty(loginOutEvent.msg)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "下线通知");
            bundle.putString("content", loginOutEvent.msg);
            CrowedOfflineDialogFragment dialogFragment = new CrowedOfflineDialogFragment();
            dialogFragment.setArguments(bundle);
            dialogFragment.show(getSupportFragmentManager(), "1");
            UserHelper.loginOut();
            loginOutEvent = null;
        }
        // When logged out, the circle, message and event tabs fall back to home, while the self
        // tab is not in this list.
        if (!GlobalParams.isLogin && (
                currFragment == fragmentCircle
                || currFragment == fragmentMessage
                || currFragment == fragmentEvent

                )) {
            bottomNavigationView.setSelectedItemId(R.id.home);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent loginOutEvent) {
        // The event is always stored, but MainActivity is started again only when msg is
        // non-empty, so that onNewIntent can read it.
        this.loginOutEvent = loginOutEvent;
        if (!TextUtils.isEmpty(loginOutEvent.msg))
           startActivity(new Intent(context,MainActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatLoginOutEvent(ChatLoginOutEvent chatLoginOutEvent) {
        // All chat teardown runs in one try block, so a failure in any step skips the steps after
        // it, including posting LoginOutEvent. Finishing all activities and opening
        // ActivityLoginOrReg happen regardless.
        try {
            UserHelper.loginOut();
            //清空通知栏
            ChatManager.getInstance().clearNotification(this);
            //关闭service
            ChatManager.getInstance().getGimClient().shutDown();
            ChatManager.getInstance().unChatGim();
            EventBus.getDefault().post(new LoginOutEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this, ActivityLoginOrReg.class));
        Toast.makeText(MyApplication.getInstance, "登陆失效 请重新登陆", Toast.LENGTH_SHORT).show();
    }


    /* [有关推送逻辑的方法结束] */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignEvent(SignEvent event) {
        // Opens ActivitySignResult with the whole event as the data extra, but only when alert is
        // set.
        if (event.alert) startActivity(new Intent(context, ActivitySignResult.class).putExtra("data", event));
    }
}
