/*
 * Shows up to six recommended users fetched from the server and lets the user toggle each one by
 * tapping their picture. A greeting chat message then goes to every user still toggled on before
 * the app moves to MainActivity. init sets up the title bar and an all-true selection list, then
 * getData posts the request. Whatever the outcome, its callback calls refreshView, which fills the
 * picture and nickname slots from list and sets getDataOk. sayHi reads checkedList, list and his,
 * so it sends only after that flag is set. Skip, the back key, say-hi and a missing network all
 * end in jump.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.mychat.ChatManager;
import com.zalnonix.love.ui.widget.CircularImage;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.HttpUtils;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.gx.gim.client.emitter.MessagEmitter;
import com.gx.gim.client.listener.ChannelWriteListener;
import com.gx.gim.message.AppKeyEnum;
import com.gx.gim.message.MessageBodyTypeEnum;
import com.gx.gim.message.MessageGenerate;
import com.gx.gim.message.MessagePlatformEnum;
import com.gx.gim.packet.MessageClass;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 红娘推荐页
 */
public class ActivityRecommend extends BaseActivity {

    //红娘推荐六个人、她们的cb状态、
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Each index i ties iv i, cb i and tv i to list.get(i) and checkedList.get(i); the fields are
     * declared out of numeric order, so match them by digit, not by position.
     */
    @BindView(R.id.iv0)
    CircularImage iv0;
    @BindView(R.id.cb0)
    CheckBox cb0;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.iv3)
    CircularImage iv3;
    @BindView(R.id.cb3)
    CheckBox cb3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv2)
    CircularImage iv2;
    @BindView(R.id.cb2)
    CheckBox cb2;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv5)
    CircularImage iv5;
    @BindView(R.id.cb5)
    CheckBox cb5;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.iv1)
    CircularImage iv1;
    @BindView(R.id.cb1)
    CheckBox cb1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv4)
    CircularImage iv4;
    @BindView(R.id.cb4)
    CheckBox cb4;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_right_text)
    RelativeLayout rlRightText;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    /**
     * One flag per slot 0 to 5, all true after init; sayHi sends only to slots whose flag is true.
     */
    private List<Boolean> checkedList;
    /**
     * Greeting texts from R.array.say_hi; sayHi picks one at random for each message.
     */
    private String[] his;
    /**
     * Set by refreshView once a request callback has run, whether or not it succeeded; sayHi
     * returns early while it is false.
     */
    private boolean getDataOk = false;
    /**
     * Users from the last response with errNum 200, in slot order; stays null until such a
     * response arrives.
     */
    private List<User> list;

    private int msgCount;
    private int checkedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        // Without a network connection the screen is left at once, before any views or checkedList
        // are set up.
        if (!HttpUtils.isConnNet(context)) {
            jump();
            return;
        }
        rlLeft.setVisibility(View.GONE);
        tvTitle.setText("红娘推荐");
        rlRightText.setVisibility(View.VISIBLE);
        tvRight.setText("跳过");
        // tv_jump stays invisible, so the right-hand text is the visible skip control.
        tvJump.setVisibility(View.INVISIBLE);
        checkedList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            checkedList.add(true);// 默认选择全部
        }
        his = getResources().getStringArray(R.array.say_hi);

        getData();
    }


    /**
     * The request is tagged with this activity so onDestroy can cancel it; refreshView runs on
     * success, on a decode or parse failure and on a network error alike.
     */
    private void getData() {
        OkGo.<String>post(API.Home.HOME_RECOMMEND_SIX).tag(this).params(new MyHttpParams()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgressDialog();
                try {
                    // The body arrives Des3-encoded and must be decoded before JSON parsing; a
                    // decode or parse exception falls into the catch below.
                    s = Des3.decode(s);
                    L.d("ActivityRecommend", "首页推荐6个人" + s);
                    JSONObject jb = new JSONObject(s);
                    int errNum = jb.optInt("errNum");
                    // Only errNum 200 replaces list; any other code leaves list as it was (null on
                    // the first call), and refreshView then fills no slots.
                    if (errNum == 200) {
                        list = new ArrayList<>();
                        JSONArray ja = jb.optJSONArray("retData");
                        for (int i = 0; i < ja.length(); i++) {
                            User userBean = UserHelper.parseJsonUser(ja.optJSONObject(i));
                            list.add(userBean);
                        }
                    }
                    refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                    refreshView();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshView();
            }
        });
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // Set before the loop so sayHi is unblocked even if filling the views throws.
        getDataOk = true;
        try {
            // Index i chooses the slot: user 0 goes to iv0/tv0, user 1 to iv1/tv1, and so on;
            // users past index 5 match no case and are not shown, and with a null list the size()
            // call throws into the catch below.
            for (int i = 0; i < list.size(); i++) {
                switch (i) {
                    case 0:
                        // The picture URL is API.BASE_URL followed by the user's userpic path; sex
                        // is passed along to displayHeader.
                        ImageUtil.displayHeader(context, API.BASE_URL + list.get(i).getUserpic(), iv0, list.get(i).getSex());
                        tv0.setText(list.get(i).getNickname());
                        break;
                    case 1:
                        ImageUtil.displayHeader(context, API.BASE_URL + list.get(i).getUserpic(), iv1, list.get(i).getSex());
                        tv1.setText(list.get(i).getNickname());
                        break;
                    case 2:
                        ImageUtil.displayHeader(context, API.BASE_URL + list.get(i).getUserpic(), iv2, list.get(i).getSex());
                        tv2.setText(list.get(i).getNickname());
                        break;
                    case 3:
                        ImageUtil.displayHeader(context, API.BASE_URL + list.get(i).getUserpic(), iv3, list.get(i).getSex());
                        tv3.setText(list.get(i).getNickname());
                        break;
                    case 4:
                        ImageUtil.displayHeader(context, API.BASE_URL + list.get(i).getUserpic(), iv4, list.get(i).getSex());
                        tv4.setText(list.get(i).getNickname());
                        break;
                    case 5:
                        ImageUtil.displayHeader(context, API.BASE_URL + list.get(i).getUserpic(), iv5, list.get(i).getSex());
                        tv5.setText(list.get(i).getNickname());
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv0, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.ll_say_hi, R.id.rl_right_text, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv0:
                switchCheckedState(0, cb0);
                break;
            case R.id.iv1:
                switchCheckedState(1, cb1);
                break;
            case R.id.iv2:
                switchCheckedState(2, cb2);
                break;
            case R.id.iv3:
                switchCheckedState(3, cb3);
                break;
            case R.id.iv4:
                switchCheckedState(4, cb4);
                break;
            case R.id.iv5:
                switchCheckedState(5, cb5);
                break;
            // jump runs whether sayHi completes or throws, so tapping say-hi always leaves the
            // screen.
            case R.id.ll_say_hi:
                try {
                    sayHi();
                    jump();
                } catch (Exception e) {
                    e.printStackTrace();
                    jump();
                }
                break;
            // Falls through: the skip text and tv_jump both just leave the screen.
            case R.id.rl_right_text://跳过
            case R.id.tv_jump:
                jump();
                break;
        }
    }

    /**
     * 同时向多个好友打招呼
     */
    private void sayHi() {
        // Before refreshView has run, nothing is sent; onViewClicked still calls jump afterwards.
        if (!getDataOk) {//数据还没拿到
            return;
        }
        MessagEmitter emitter = ChatManager.getInstance().getEmitter();
        // With no emitter from ChatManager nothing is sent.
        if (emitter != null) {
            // Each selected slot i is paired with list.get(i); if fewer users came back than the
            // selected slot index, that call throws, sending stops there, and onViewClicked's
            // catch still calls jump.
            for (int i = 0; i < checkedList.size(); i++) {
                if (!checkedList.get(i)) {//未选中的不发送
                    continue;
                }
                // A single-chat text message from the stored current user to list.get(i)'s user
                // id; nextInt(5) yields 0 to 4, so the greeting is one of the first five entries
                // of his.
                emitter.send(MessageGenerate.getInstance().createSingleMsgReq(AppKeyEnum.ums_love.getCode(), MessagePlatformEnum.android
                        .getCode(), MessageBodyTypeEnum.text.getCode(), SPUtils.getUserId(this), SPUtils.getUserName(this), SPUtils
                        .getUserHead(this), list.get(i).getUserId(), his[new Random().nextInt(5)]), new ChannelWriteListener() {
                    @Override
                    public void onWrite(MessageClass.Message message) {
                        System.out.println("dev   body: " + message.getBody() + "   ");
                    }
                });

            }
        }
    }

    /**
     * 切换选中状态
     */
    private void switchCheckedState(int position, CheckBox cb) {
        // Unchecks only when the CheckBox and the list both say selected; any other combination,
        // including a mismatch, sets both to true. Example: with checkedList[2] true and cb2
        // checked, a tap on iv2 clears both, and a second tap sets both back.
        if (cb.isChecked() && checkedList.get(position)) {//已经选中
            cb.setChecked(false);
            checkedList.set(position, false);
        } else {
            cb.setChecked(true);
            checkedList.set(position, true);
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both key down and key up, so the default back handling never runs;
        // jump fires only on ACTION_UP, once per press.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                jump();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under this activity's tag.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * MainActivity is started before finish() so a screen remains as this one closes; the skip,
     * back, say-hi and no-network paths all end here.
     */
    private void jump() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }
}
