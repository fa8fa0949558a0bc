/*
 * Shows one event's details and lets the user sign up, check in on site, join the event's group
 * chat and share the event. init reads the event id from the intent and calls onRefresh. onRefresh
 * posts that id to the detail endpoint, Des3-decodes the reply and passes the fields to
 * refreshView. refreshView stores the server's buttonState in currSignState and picks which action
 * layout to show. Click handlers then branch on currSignState and rongyunState, while the sign-up,
 * join-group and cancel requests post EventBus events whose subscribers here call onRefresh again,
 * so the screen is redrawn from the server reply. Every request is tagged with this activity and
 * cancelled in onDestroy.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.JoinEventGroupEvent;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.SignEvent;
import com.zalnonix.love.mychat.act.GroupChatActivity;
import com.zalnonix.love.mychat.fragment.GroupChatListFragment;
import com.zalnonix.love.presenter.PermissionHelper;
import com.zalnonix.love.ui.adapter.LoveHoriziontalPicsAdapter;
import com.zalnonix.love.ui.widget.HuiYuanWebView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.zalnonix.love.util.StringUtil;
import com.zalnonix.love.util.UmengUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 活动详情
 */
public class ActivityEventDetails extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_sponsor)
    TextView tvSponsor;
    @BindView(R.id.ll_horizon_pics_take_part_in)
    LinearLayout llHorizonPicsTakePartIn;
    @BindView(R.id.recyclerView_take_part_in)
    RecyclerView recyclerViewTakePartIn;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.ll_sign_left)
    LinearLayout llSignLeft;
    @BindView(R.id.tv_sign_left)
    TextView tvSignLeft;
    @BindView(R.id.ll_sign_group)
    LinearLayout llSignGroup;
    @BindView(R.id.ll_is_sign)
    LinearLayout llIsSign;
    @BindView(R.id.tv_event_group_state)
    TextView tvEventGroupState;
    @BindView(R.id.iv_sign_saoyisao)
    ImageView ivSignSaoyisao;
    @BindView(R.id.iv_sign_group_more)
    ImageView ivSignGroupMore;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.webview)
    HuiYuanWebView webView;
    @BindView(R.id.tv_shake)
    TextView tvShake;
    @BindView(R.id.tv_cost)
    TextView tvCost;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.ll_horizon_pics_xc)
    LinearLayout llHorizonPicsXc;
    @BindView(R.id.recyclerView_xc)
    RecyclerView recyclerViewXc;
    @BindView(R.id.view_xc_divide)
    View viewXcDivide;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_event_none)
    RelativeLayout rlEventNone;


    /**
     * Read once from the "eventId" extra in init; every request on this screen sends it as
     * HUODONGID.
     */
    private String mLoveEventId; //活动id
    /**
     * Holds 0 until the first successful detail reply, so before that the sign button's switch
     * matches no case and shakeAndShake only shows its "sign up first" toast.
     */
    private int currSignState;  //服务端返回的按钮状态（buttonState）
    /**
     * Values 1 to 7 below must match the integer the detail endpoint sends as buttonState, because
     * refreshView parses that string straight into currSignState and the switches compare against
     * these constants.
     */
    private final int SIGN_UP = 1;//1报名
    private final int IS_SIGN_UP = 2;//2已报名
    private final int SIGN_IN = 3;//3现场签到
    private final int IS_SIGN_IN = 4;//4已签到（逛一逛、摇一摇）
    private final int SIGN_OVER = 5;//5活动结束
    private final int SIGN_UP_2_SIGN_IN = 6;//6活动报名
    private final int SIGN_IN_OVER = 7;//7签到已截止

    /**
     * The route entry opens only when all four coordinates came back non-empty; if any one is
     * missing, the tap is ignored without a message.
     */
    private String gaodelat;
    private String gaodelng;
    private String baidulat;
    private String baidulng;

    private String address;
    /**
     * Rebuilt on each dealXCPics call with BASE_URL-prefixed paths, and passed whole as the
     * "xcPics" extra by both the scene-picture row and its item taps.
     */
    private ArrayList<String> xcList;
    /**
     * Kept as the raw server string so it can be forwarded unchanged to the participant list,
     * while currSignState holds its parsed form.
     */
    private String buttonState;
    private String rongyunGroupId;
    private String rongyunGroupName;
    /**
     * Null until the first reply and then never null, because optString gives an empty string for
     * a missing key; checkSignGroupState and signRight leave the UI unchanged for any value other
     * than "1", "2" or "3".
     */
    private String rongyunState;//1加入群聊   2 已加入进入群聊   3 暂无群聊

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and bound before init, because init writes to the bound
        // views at once.
        setContentView(R.layout.activity_event_details);
        ButterKnife.bind(this);
        // Registered before init so that a finish() on a bad id still passes through onDestroy,
        // which unregisters.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        tvTitle.setText("活动详情");
        rlRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_event_share_black));
        // Pull-to-refresh is switched off, so onRefresh is reached only through init and the three
        // EventBus subscribers below, not by a swipe gesture.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.rgb_f53d79);
        mLoveEventId = getIntent().getStringExtra("eventId");
        // With no id, no request could name the event, so the screen closes before any network
        // call.
        if (TextUtils.isEmpty(mLoveEventId)) {
            Toast.makeText(context, "活动Id错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        onRefresh();

    }

    @Override
    public void onRefresh() {
        // Sends both the event id and the current user id, because the reply's buttonState and
        // rongyunState describe this user's relation to the event.
        MyHttpParams params = new MyHttpParams();
        params.put("HUODONGID", mLoveEventId);
        params.put("APPUSERID", GlobalParams.myUserId);
        OkGo.post(API.EVENT.DETAIL)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any exception in this block, including a missing retData object or a
                        // non-numeric buttonState or total that throws inside refreshView, ends in
                        // the same generic network toast. Fields already assigned above stay as
                        // they were.
                        try {
                            String json = Des3.decode(s);
                            L.d("ActivityEventDetails", "活动详情;" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            int errNum = jsonObject.optInt("errNum");
                            String retMsg = jsonObject.optString("retMsg");
                            // errNum 200 marks success in every endpoint this screen calls, and
                            // retMsg carries the server's text for other codes.
                            if (errNum == 200) {
                                JSONObject retData = jsonObject.optJSONObject("retData");
                                address = retData.optString("address");
                                buttonState = retData.optString("buttonState");
                                String content = retData.optString("content");
                                String cost = retData.optString("cost");
                                String date = retData.optString("date");
                                String female = retData.optString("female");
                                String male = retData.optString("male");
                                String pic = retData.optString("pic");
                                String sponsor = retData.optString("sponsor");
                                String theme = retData.optString("theme");
                                String total = retData.optString("total");
                                String pics = retData.optString("pics");
                                String xc_pics = retData.optString("xc_pics");
                                // These fields are kept because later taps need them: the route
                                // button reads the coordinates and address, and the group and
                                // participant screens read the rongyun values.
                                gaodelng = retData.optString("gaodelng");
                                gaodelat = retData.optString("gaodelat");
                                baidulng = retData.optString("baidulng");
                                baidulat = retData.optString("baidulat");

                                rongyunState = retData.optString("rongyunState");
                                rongyunGroupId = retData.optString("rongyunGroupId");
                                rongyunGroupName = retData.optString("rongyunGroupName");

                                // The other display values are passed as arguments instead of
                                // stored, since only refreshView uses them.
                                refreshView(address, buttonState, content, cost, date, female, male, pic, sponsor, theme, total, pics, xc_pics);
                            } else {
                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * One handler serves every tappable view. Several cases first check login and membership, then
     * act on state filled in by the last onRefresh.
     */
    @OnClick({R.id.ll_horizon_pics_xc, R.id.rl_more, R.id.rl_left, R.id.ll_sign_left, R.id.ll_sign_group, R.id.sign, R.id.tv_shake, R.id.tv_cancel_event, R.id.rl_right, R.id.ll_love_event_route_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.ll_horizon_pics_xc:
                Intent intentXC = new Intent(context, ActivityEventXCPics.class);
                intentXC.putExtra("xcPics", xcList);
                startActivity(intentXC);
                break;
            case R.id.ll_sign_group:
                signRight();
                break;
            case R.id.ll_sign_left:
                signLeft();
                break;
            case R.id.tv_cancel_event:
                cancelEvent();
                break;
            case R.id.ll_love_event_route_line:
                // All four coordinate strings must be non-empty. An event with only one map
                // provider's coordinates therefore never opens the route screen.
                if (!TextUtils.isEmpty(gaodelng) && !TextUtils.isEmpty(gaodelat) && !TextUtils.isEmpty(baidulng) && !TextUtils.isEmpty(baidulat)) {
                    startActivity(new Intent(context, ActivityEventRoute.class)
                            .putExtra("gaodelng", gaodelng)
                            .putExtra("gaodelat", gaodelat)
                            .putExtra("baidulng", baidulng)
                            .putExtra("baidulat", baidulat)
                            .putExtra("address", address)
                    );
                }
                break;
            case R.id.sign:
                signUpORSignIn();
                break;
            case R.id.tv_shake:
                shakeAndShake();
                break;
            case R.id.rl_right:
                getShareData();
                break;
            case R.id.rl_more: {
                // The same two gates appear in signUpORSignIn, shakeAndShake and participant taps.
                // Logged-out users go to login with tag "finish", and identity "user" with myType
                // other than "3" goes to ActivityJudgeAloneVIP instead.
                if (!GlobalParams.isLogin) {
                    startActivity(new Intent(context, ActivityLogin.class).putExtra("tag", "finish"));
                    return;
                }
                if (TextUtils.equals("user", GlobalParams.myIdentify()) && !TextUtils.equals("3", GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));

                    return;
                }
                // Unlike the IS_SIGN_IN branch of signLeft, this path also forwards buttonState to
                // the participant list.
                Intent intent = new Intent(context, ActivityLoveEventDetailTakePartInList.class);
                intent.putExtra("eventId", mLoveEventId);
                intent.putExtra("rongyunState", rongyunState);
                intent.putExtra("rongyunGroupId", rongyunGroupId);
                intent.putExtra("rongyunGroupName", rongyunGroupName);
                intent.putExtra("buttonState", buttonState);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * 报名
     */
    private void signUpORSignIn() {
        if (!GlobalParams.isLogin) {
            startActivity(new Intent(context, ActivityLogin.class).putExtra("tag", "finish"));
            return;
        }
        if (TextUtils.equals("user", GlobalParams.myIdentify()) && !TextUtils.equals("3", GlobalParams.myType)) {
            startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
            return;
        }
        // Only states 1 and 6 send a request. In every other state this button is hidden or
        // disabled by refreshView, and a stray tap does nothing.
        switch (currSignState) {
            case SIGN_UP:
            case SIGN_UP_2_SIGN_IN:
                signUp();
                break;
        }
    }

    /**
     * 扫码签到/参与列表/签到截止提示
     */
    private void signLeft() {
        // Runs from the left half of the two-part action bar, which stateIsSignUp disables, so
        // state 2 never reaches here. State 7 keeps the view enabled so the user sees the deadline
        // toast.
        switch (currSignState) {
            case SIGN_IN: {
                //现场签到
                PermissionHelper.requestCamera(new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onPermissionGranted() {
                                ScanUtil.startScan(ActivityEventDetails.this, 1001, new HmsScanAnalyzerOptions.Creator().create());
                            }
                        });
                    }
                });
            }
            break;
            case IS_SIGN_IN: {
                // After check-in this button reads "逛一逛" and opens the participant list with the
                // group details but without buttonState.
                Intent intent = new Intent(context, ActivityLoveEventDetailTakePartInList.class);
                intent.putExtra("eventId", mLoveEventId);
                intent.putExtra("rongyunState", rongyunState);
                intent.putExtra("rongyunGroupId", rongyunGroupId);
                intent.putExtra("rongyunGroupName", rongyunGroupName);
                startActivity(intent);
            }
            break;
            case SIGN_IN_OVER:
                Toast.makeText(context, "抱歉，签到已截止", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 群聊按钮（1加入群聊   2 已加入进入群聊）
     */
    private void signRight() {
        // A string switch, so rongyunState must be non-null here. Any value other than "1" or "2",
        // such as "3" when the event has no group, does nothing.
        switch (rongyunState) {
            case "1"://1加入群聊
                joinInGroup();
                break;
            case "2"://2 已加入进入群聊
                Intent groupChatIntent = new Intent(this, GroupChatActivity.class);
                groupChatIntent.putExtra("list_skip_group_chat_group_id", rongyunGroupId);
                groupChatIntent.putExtra("list_skip_group_chat_group_name", rongyunGroupName);
                // The group chat screen receives the current user's stored avatar as the group
                // head image.
                groupChatIntent.putExtra("list_skip_group_chat_group_head", SPUtils.getUserHead(this));
                startActivity(groupChatIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 must match the code passed to ScanUtil.startScan in signLeft. Results for other
        // codes, a null intent or a missing scan object are ignored silently.
        if (requestCode == 1001) {
            if (data != null) {
                HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
                if (hmsScan != null) {
                    // A scan with empty text is reported as a code error. Any non-empty text is
                    // handed to ActivityCode, which performs the actual check-in.
                    if (!hmsScan.originalValue.isEmpty()) {
                        Intent intent = new Intent(context, ActivityCode.class);
                        intent.putExtra("code", hmsScan.originalValue);
                        startActivity(intent);
                    } else {
                        Toast.makeText(context, "二维码出错", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * 取消报名请求
     */
    private void cancelEvent() {
        MyHttpParams params = new MyHttpParams();
        // The user id here comes from SPUtils, while signUp and onRefresh use
        // GlobalParams.myUserId.
        params.put("MARRYUSERID", SPUtils.getUserId(this));
        params.put("HUODONGID", mLoveEventId);
        OkGo.post(API.EVENT.CANCEL_EVENT)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String json = Des3.decode(s);
                            JSONObject jsonObject = new JSONObject(json);
                            int errNum = jsonObject.optInt("errNum");
                            String retMsg = jsonObject.optString("retMsg");
                            // On success the group is left, the activity is finished, and
                            // JoinEventGroupEvent is posted so its subscribers reload. Toasts in
                            // this callback use the application context instead of this activity.
                            if (errNum == 200) {
                                // the cancelled sign-up leaves the event's IM group too
                                GroupChatListFragment groupChatList=new GroupChatListFragment();
                                groupChatList.exitGroup(rongyunGroupId,SPUtils.getUserId(ActivityEventDetails.this));
                                rongyunState = "2";
                                finish();
                                EventBus.getDefault().post(new JoinEventGroupEvent());
                            } else {
                                Toast.makeText(MyApplication.getInstance, retMsg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // The exception text itself is shown to the user here, unlike the
                            // generic message used by the other callbacks.
                            Toast.makeText(MyApplication.getInstance, e.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(MyApplication.getInstance, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 加入群聊
     */
    private void joinInGroup() {
        MyHttpParams params = new MyHttpParams();
        // Only the group id and name are sent; the user is not passed as a parameter in this
        // request.
        params.put("GROUPID", rongyunGroupId);
        params.put("GROUPNAME", rongyunGroupName);
        OkGo.post(API.EVENT.JOIN_GROUP)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String json = Des3.decode(s);
                            L.d("ActivityLoveEventDetailTakePartInList", "加入群聊" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            int errNum = jsonObject.optInt("errNum");
                            String retMsg = jsonObject.optString("retMsg");
                            if (errNum == 200) {
                                // Setting the state locally means a second tap before the refresh
                                // opens the chat instead of joining again. The posted event then
                                // triggers onJoinEventGroupEvent, which reloads the true state
                                // from the server.
                                rongyunState = "2";
                                EventBus.getDefault().post(new JoinEventGroupEvent());
                            } else {
                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 报名请求
     */
    private void signUp() {
        MyHttpParams params = new MyHttpParams();
        params.put("HUODONGID", mLoveEventId);
        params.put("MARRYUSERID", GlobalParams.myUserId);
        // SEX falls back to an empty string when no "my_sex" value has been stored.
        params.put("SEX", SPUtils.getString(context,"my_sex",""));
        OkGo.post(API.EVENT.SIGN_UP)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String json = Des3.decode(s);
                            L.d("ActivityEventDetails", "报名;" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            int errNum = jsonObject.optInt("errNum");
                            String retMsg = jsonObject.optString("retMsg");
                            if (errNum == 200) {
                                String retData = jsonObject.optString("retData");
                                // The posted SignEvent reaches onSignEvent, which reloads the
                                // details so that buttonState moves on, for example from 1 to 2,
                                // and the action bar redraws.
                                EventBus.getDefault().post(new SignEvent(SignEvent.SIGN_UP, true, retData));
                            } else {
                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 刷新赋值界面
     *
     * @param address
     * @param buttonState
     * @param content
     * @param cost
     * @param date
     * @param female
     * @param male
     * @param pic
     * @param sponsor
     * @param theme
     * @param total
     * @param pics
     * @param xcPics
     */
    private void refreshView(String address, String buttonState, String content, String cost, String date, String female, String male, String pic, String sponsor, String theme, String total, String pics, String xcPics) {
        tvTitle.setText(theme);
        tvAddress.setText(address);
        // content is appended with no separator. A content of "/a.html" therefore loads BASE_URL +
        // "appinterface/a.html".
        webView.loadUrl(API.BASE_URL + "appinterface" + content);
        tvCost.setText(cost);
        tvDate.setText(date);
        tvFemale.setText(female + "人");
        tvMale.setText(male + "人");
        ImageUtil.displayEventBg(context, API.BASE_URL + pic, ivIcon);
        tvSponsor.setText("本次活动由" + sponsor + "组织,活动主办方对本次活动相关规则及事项有最终的解释权");
        tvTotal.setText("已参加" + total + "人");
        // isEmpty is checked first, so parseInt never sees "". dealManTakePartIn runs next and
        // sets the same two views again from pics. With total "0" but pics "a.jpg", the list ends
        // up visible.
        if (TextUtils.isEmpty(total) || Integer.parseInt(total) == 0) {
            recyclerViewTakePartIn.setVisibility(View.GONE);
            rlEventNone.setVisibility(View.VISIBLE);
        }
        //处理参与的人
        dealManTakePartIn(pics);
        //处理现场的图片
        dealXCPics(xcPics);

        // Assigning inside the switch updates currSignState before any branch runs, so later taps
        // see the new state. An empty or non-numeric buttonState throws here and leaves
        // currSignState at its old value. Numbers outside 1 to 7 match no case, and the action bar
        // keeps its previous look.
        switch (currSignState = Integer.parseInt(buttonState)) {
            case SIGN_UP:
                // 立即报名
                stateSignUp();
                break;
            case IS_SIGN_UP:
                //已报名
                stateIsSignUp();
                break;
            // States 3 and 7 share one layout with the scan icon and an enabled left button.
            // signLeft tells them apart when the button is tapped.
            case SIGN_IN:
            case SIGN_IN_OVER:
                //现场签到/签到已截止
                stateSignUp2SignIn();
                break;
            case IS_SIGN_IN:
                stateSignIn();
                break;
            case SIGN_OVER:
                //活动结束
                stateSignOver();
                break;
            // State 6 looks the same as state 1, and signUpORSignIn treats both as a sign-up.
            case SIGN_UP_2_SIGN_IN:
                stateSignUp();
                break;
        }
        // The shake entry is shown only in the IS_SIGN_IN state, and shakeAndShake checks the same
        // value again before it makes a request.
        if (currSignState == IS_SIGN_IN) {
            tvShake.setVisibility(View.VISIBLE);
        } else {
            tvShake.setVisibility(View.GONE);
        }
    }

    /**
     * 处理参与的图片
     *
     * @param pics
     */
    private void dealManTakePartIn(String pics) {
        // The participant avatars come as one comma-joined string of relative paths, and each path
        // is prefixed with BASE_URL. For "a.jpg,b.jpg" the list holds two full URLs.
        List<String> splitList = StringUtil.str2list(pics, ",");
        ArrayList<String> imgPicList = new ArrayList<>();
        if (splitList.size() == 0) {
            recyclerViewTakePartIn.setVisibility(View.GONE);
            rlEventNone.setVisibility(View.VISIBLE);
        } else {
            recyclerViewTakePartIn.setVisibility(View.VISIBLE);
            rlEventNone.setVisibility(View.GONE);
            for (String str : splitList) {
                imgPicList.add(API.BASE_URL + str);
            }

        }
//  适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);//水平
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewTakePartIn.setLayoutManager(linearLayoutManager);
        LoveHoriziontalPicsAdapter loveHoriziontalPicsAdapter = new LoveHoriziontalPicsAdapter(context, imgPicList, R.layout.item_horizon_pic_circle, "1");
        recyclerViewTakePartIn.setAdapter(loveHoriziontalPicsAdapter);
        loveHoriziontalPicsAdapter.setOnChildClickListener(new LoveHoriziontalPicsAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                // Tapping any avatar opens the full participant list rather than that person's
                // profile, after the same login and membership gates as rl_more.
                if (!GlobalParams.isLogin) {
                    startActivity(new Intent(context, ActivityLogin.class).putExtra("tag", "finish"));
                    return;
                }
                if (TextUtils.equals("user", GlobalParams.myIdentify()) && !TextUtils.equals("3", GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));

                    return;
                }
                Intent intent = new Intent(context, ActivityLoveEventDetailTakePartInList.class);
                intent.putExtra("eventId", mLoveEventId);
                intent.putExtra("rongyunState", rongyunState);
                intent.putExtra("rongyunGroupId", rongyunGroupId);
                intent.putExtra("rongyunGroupName", rongyunGroupName);
                intent.putExtra("buttonState", buttonState);
                startActivity(intent);
            }
        });
    }

    /**
     * 处理现场的图片
     *
     * @param pics
     */
    private void dealXCPics(String pics) {
        // When the split yields nothing, the whole scene-picture row and its divider are hidden.
        // The adapter is still set, with an empty list.
        List<String> splitList = StringUtil.str2list(pics, ",");
        xcList = new ArrayList<>();
        if (splitList.size() == 0) {
            llHorizonPicsXc.setVisibility(View.GONE);
            viewXcDivide.setVisibility(View.GONE);
        } else {
            llHorizonPicsXc.setVisibility(View.VISIBLE);
            viewXcDivide.setVisibility(View.VISIBLE);
            for (String str : splitList) {
                xcList.add(API.BASE_URL + str);
            }
        }
//  适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);//水平
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewXc.setLayoutManager(linearLayoutManager);
        LoveHoriziontalPicsAdapter loveHoriziontalPicsAdapter = new LoveHoriziontalPicsAdapter(context, xcList, R.layout.item_horizon_pic, "1");
        recyclerViewXc.setAdapter(loveHoriziontalPicsAdapter);
        loveHoriziontalPicsAdapter.setOnChildClickListener(new LoveHoriziontalPicsAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                Intent intent = new Intent(context, ActivityEventXCPics.class);
                // Each refresh replaces xcList, so a tap always passes the latest scene pictures.
                intent.putExtra("xcPics", xcList);
                startActivity(intent);
            }
        });
    }

    /**
     * 分享
     */
    private void getShareData() {
        // Only the event id is sent. The title, description, link and image for the share come
        // back from the server.
        MyHttpParams params = new MyHttpParams();
        params.put("HUODONGID", mLoveEventId);
        OkGo.post(API.EVENT.EVENT_SHARE)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String json = Des3.decode(s);
                            L.d("ActivityEventDetails", "获取分享" + json);
                            JSONObject jsonObject = new JSONObject(json);
                            int errNum = jsonObject.optInt("errNum");
                            if (errNum == 200) {
                                JSONObject retData = jsonObject.optJSONObject("retData");
                                String imgUrl = retData.optString("img_url");
                                String content = retData.optString("content");
                                String title = retData.optString("title");
                                String url = retData.optString("url");
                                // Both the page link and the image are server-relative and get
                                // prefixed, the link with BASE_URL + "appinterface" and the image
                                // with BASE_URL alone.
                                UmengUtils.shareUrl(API.BASE_URL + "appinterface" + url, ActivityEventDetails.this, title, content, API.BASE_URL + imgUrl);
                            } else {
                                Toast.makeText(context, jsonObject.optString("retMsg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                    }
                });
    }



    /**
     * 立即报名状态
     */
    private void stateSignUp() {
        // Shows the single full-width sign button and hides the two-part bar; the group chat
        // button is not shown in this layout.
        sign.setVisibility(View.VISIBLE);
        llIsSign.setVisibility(View.GONE);
        sign.setEnabled(true);
        sign.setText("报名参加活动");
        sign.setBackgroundColor(getResources().getColor(R.color.love_count_red));
    }

    /**
     * 已报名
     */
    private void stateIsSignUp() {
        // The left half shows "已报名" in grey and is disabled, so only the group chat half stays
        // tappable.
        sign.setVisibility(View.GONE);
        llIsSign.setVisibility(View.VISIBLE);
        ivSignSaoyisao.setVisibility(View.GONE);
        tvSignLeft.setText("已报名");
        tvSignLeft.setTextColor(getResources().getColor(R.color.rgb_a0a0a0));
        llSignLeft.setEnabled(false);
        checkSignGroupState();
    }

    /**
     * 现场签到
     */
    private void stateSignUp2SignIn() {
        // Used for both state 3 and state 7. The enabled left half lets signLeft start the scan or
        // show the deadline toast.
        sign.setVisibility(View.GONE);
        llIsSign.setVisibility(View.VISIBLE);
        ivSignSaoyisao.setVisibility(View.VISIBLE);
        tvSignLeft.setText("现场签到");
        tvSignLeft.setTextColor(getResources().getColor(R.color.rgb_f53d79));
        llSignLeft.setEnabled(true);
        checkSignGroupState();
    }

    /**
     * 已签到（逛一逛）
     */
    private void stateSignIn() {
        // The left half becomes the "逛一逛" entry to the participant list. refreshView also reveals
        // the shake entry for this state only.
        sign.setVisibility(View.GONE);
        llIsSign.setVisibility(View.VISIBLE);
        ivSignSaoyisao.setVisibility(View.GONE);
        tvSignLeft.setText("逛一逛");
        tvSignLeft.setTextColor(getResources().getColor(R.color.rgb_f53d79));
        llSignLeft.setEnabled(true);
        checkSignGroupState();
    }

    /**
     * 活动结束
     */
    private void stateSignOver() {
        // A disabled grey "已结束" button replaces the bar, so no sign-up, check-in or group action
        // is reachable.
        sign.setVisibility(View.VISIBLE);
        llIsSign.setVisibility(View.GONE);
        sign.setEnabled(false);
        sign.setText("已结束");
        sign.setBackgroundColor(getResources().getColor(R.color.rgb_a0a0a0));
    }

    /**
     * 根据状态判断文字显示和是否可点击
     */
    private void checkSignGroupState() {
        // Called only from the three states that show the two-part bar. It sets the group half's
        // label and enabled flag from rongyunState, and an empty or unknown value leaves the
        // previous label in place.
        switch (rongyunState) {
            case "1":
                tvEventGroupState.setText("免费加入群聊");
                llSignGroup.setEnabled(true);
                ivSignGroupMore.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvEventGroupState.setText("免费进入群聊");
                llSignGroup.setEnabled(true);
                ivSignGroupMore.setVisibility(View.VISIBLE);
                break;
            case "3":
                tvEventGroupState.setText("暂无群聊");
                llSignGroup.setEnabled(false);
                ivSignGroupMore.setVisibility(View.GONE);
                break;
        }
    }





    /**
     * 摇一摇
     */
    private void shakeAndShake() {
        // Besides the two gates, the user must be in state 4. The visibility set in refreshView
        // and this check both rely on the same currSignState.
        if (!GlobalParams.isLogin) {
            startActivity(new Intent(context, ActivityLogin.class).putExtra("tag", "finish"));
            return;
        }
        if (TextUtils.equals("user", GlobalParams.myIdentify()) && !TextUtils.equals("3", GlobalParams.myType)) {
            startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
            return;
        }
        if (currSignState != IS_SIGN_IN) {
            Toast.makeText(context, "请先报名或者签到", Toast.LENGTH_SHORT).show();
            return;
        }

        // The user's own name and avatar are fetched first because the shake page takes them as
        // query values. With no onError override and no else branch, a failed request or a non-200
        // reply leaves the screen unchanged without a message.
        OkGo.post(API.UserInfo.MY_DATA_PAGE)
                .tag(this)
                .params(new MyHttpParams())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String json = Des3.decode(s);
                            JSONObject jsonObject = new JSONObject(json);
                            int errNum = jsonObject.optInt("errNum");
                            if (errNum == 200) {
                                JSONObject retData = jsonObject.optJSONObject("retData");
                                String userPic = retData.optString("userPic");
                                String name = retData.optString("name");
                                // Parameters are appended directly after API.EVENT.SHAKE. Name and
                                // photo are URL-encoded as UTF-8, so a name "A B" is sent as
                                // "A+B".
                                startActivity(new Intent(context, ActivityWebViewDefault.class)
                                        .putExtra("url", API.EVENT.SHAKE + "activityId=" + mLoveEventId + "&userId=" + GlobalParams.myUserId + "&nikename=" + URLEncoder.encode(name, "UTF-8") + "&photo=" + URLEncoder.encode(userPic, "UTF-8"))
                                );
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BaseActivity's dismissProgressDialog is called on every return to the foreground, so a
        // dialog from an earlier action does not stay over this screen.
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Every request in this activity is tagged with this, so one call cancels all pending
        // detail, sign-up, group, share and profile requests.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * All three subscribers only reload the details. Main-thread delivery lets the reply path
     * update views, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignEvent(SignEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinEventGroupEvent(JoinEventGroupEvent event) {
        onRefresh();
    }

    /**
     * A RefreshMyDataEvent, such as after logging in from one of the gates above, reloads the
     * details so buttonState and rongyunState match the new user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(RefreshMyDataEvent event) {
        onRefresh();
    }

}
