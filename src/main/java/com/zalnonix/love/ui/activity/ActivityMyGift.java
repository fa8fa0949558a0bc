/*
 * Lists received gifts, for the current user or, when a User extra is passed, for that user, with
 * pull-to-refresh and paged loading. init uses the extra to choose the title, row layout and
 * give-gift button visibility. getData posts currentPage, plus receiverId for another user, to the
 * matching endpoint, decodes the reply with Des3 and parses retData with Gson into list.
 * refreshView builds the adapter lazily on the first reply and redraws. The adapter's callbacks
 * open ActivityGiftShop or ActivityDetailsTa for the gift's sender, and gift sending returns early
 * for the guest and matchmaker identities.
 */
package com.zalnonix.love.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.MyGift;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.ui.adapter.MyGiftAdapter;
import com.zalnonix.love.ui.widget.TwListView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.HttpUtils;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnGiveGiftListener so the adapter's row actions call back into this activity.
 */
public class ActivityMyGift extends BaseActivity implements TwListView.IXListViewListener, MyGiftAdapter.OnGiveGiftListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv)
    TwListView lv;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_give_ta_gift)
    TextView tvGiveTaGift;

    /**
     * Rows shown by the adapter; a page-1 reply clears it and later pages append to it.
     */
    private List<MyGift> list = new ArrayList<>();
    /**
     * 1-based page of the last request; onLoadMore raises it and a failed reply lowers it again,
     * never below 1.
     */
    private int page = 1;
    private MyGiftAdapter adapter;
    /**
     * Row layout chosen in init and read when refreshView first builds the adapter.
     */
    private int itemLayoutId;
    /**
     * null means the current user's own gifts; otherwise it is the user whose gifts are listed and
     * who receives the give-gift action.
     */
    private User taUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gift);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // getSerializableExtra returns null when no user extra was sent, and that selects the
        // own-gifts mode.
        taUser = (User) getIntent().getSerializableExtra("user");
        if (taUser != null) {
            tvTitle.setText("收到的礼物");
            tvGiveTaGift.setVisibility(View.VISIBLE);
            itemLayoutId = R.layout.item_gift_ta;
        } else {
            tvTitle.setText("我的礼物");
            tvGiveTaGift.setVisibility(View.GONE);
            itemLayoutId = R.layout.item_gift_self;
        }
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(true);
        lv.setXListViewListener(this);
        getData();
    }

    private void getData() {

        // Picks the placeholder picture and text before sending, so an empty result reflects
        // whether the device was online at request time.
        if (HttpUtils.isConnNet(context)) {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_no_gift));
            tvDefault.setText(getString(R.string.love_default_no_gift));
        } else {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_no_net));
            tvDefault.setText(getString(R.string.love_default_no_net));
        }
        MyHttpParams params = new MyHttpParams();
        params.put("currentPage", String.valueOf(page));
        String httpUrl = API.GIFTS.MY_GIFTS_IN;
        // For another user the endpoint changes and receiverId carries that user's id.
        if (taUser != null) {
            params.put("receiverId", taUser.getUserId());
            httpUrl = API.GIFTS.TA_GIFTS_IN;
        }
        PostRequest request = OkGo.post(httpUrl).tag(this);
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                lv.stopRefresh();
                lv.stopLoadMore();
                try {
                    String decodeString = Des3.decode(s);
                    L.d("ActivityMyGift", "我的礼物page=" + page + ";" + decodeString);
                    JSONObject jsonObject = new JSONObject(decodeString);
                    int errNum = jsonObject.optInt("errNum");
                    String retMsg = jsonObject.optString("retMsg");
                    // Clearing happens before the status check, so a failed page-1 reply leaves
                    // list empty and the placeholder shows.
                    if (page == 1) {
                        list.clear();
                    }
                    if (errNum == 200) {
                        JSONArray jsonArray = jsonObject.optJSONArray("retData");
                        Gson gson = new Gson();
                        // Gson rebuilds MyGift objects from the JSON text of the retData array.
                        List<MyGift> lists = gson.fromJson(jsonArray.toString(), new TypeToken<List<MyGift>>() {
                        }.getType());
                        if (lists != null && lists.size() > 0) {
                            list.addAll(lists);
                        }
                        lv.getmFooterView().getmHintView().setText("点击查看更多");
                        // Fewer than 10 gifts marks the last page: 4 gifts set the no-more hint,
                        // while 10 keep the tap-for-more hint.
                        if (lists != null && lists.size() < 10) {
                            lv.getmFooterView().getmHintView().setText("没有更多了");
                        }
                    } else {
                        // Any non-200 status rolls page back so the next load-more repeats it; 202
                        // also sets the end-of-list hint.
                        if (page > 1) {
                            page--;
                        }
                        if (errNum == 202) {
                            lv.getmFooterView().getmHintView().setText("没有更多了");
                        }
                    }
                    refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A decode or parse failure rolls page back the same way before the toast and
                    // redraw.
                    if (page > 1) {
                        page--;
                    }
                    Toast.makeText(context, "网络异常,请重试", Toast.LENGTH_SHORT).show();
                    refreshView();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                lv.stopRefresh();
                lv.stopLoadMore();
                // A failed request rolls page back; for example, a load-more for page 3 that fails
                // leaves page at 2.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(context, "网络异常,请重试", Toast.LENGTH_SHORT).show();
                refreshView();
            }
        });
    }

    private void refreshView() {
        // The adapter, its listener and the empty view are set up once, on the first reply, so the
        // list view has no adapter before then.
        if (adapter == null) {
            adapter = new MyGiftAdapter(context, list, itemLayoutId);
            lv.setAdapter(adapter);
            adapter.setListener(this);
            lv.setEmptyView(llDefault);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the screen for another user's gifts; the User travels as a Serializable extra, which
     * init reads back.
     */
    public static void startTaGift(Context context, User user) {
        Intent intent = new Intent(context, ActivityMyGift.class).putExtra("user", user);
        context.startActivity(intent);
    }

    @OnClick({R.id.rl_left, R.id.ll_default, R.id.tv_give_ta_gift})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.ll_default:
                // Tapping the placeholder retries from the first page.
                page = 1;
                getData();
                break;
            case R.id.tv_give_ta_gift:
                if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {// 红娘或者嘉宾不能操作
                    L.d("identify", "红娘或者嘉宾不能操作");
                    return;
                }
                // Passes the viewed user on to the shop, so the gift is addressed to them.
                startActivity(new Intent(context, ActivityGiftShop.class).putExtra("user", taUser));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Waits 500 ms on a Handler bound to the calling thread's looper, then reloads from page
        // 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getData();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, and getData lowers it again on a non-200 or failed reply.
        page++;
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests sent with this activity as their tag.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 送ta礼物的点击回调
     *
     * @param myGift
     */
    @Override
    public void onGiveBackClick(MyGift myGift) {
        if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {// 红娘或嘉宾不能操作
            L.d("identify", "红娘或者嘉宾不能操作");
            return;
        }
        // Builds a User from the gift's sender, so the shop sends a gift back to whoever sent this
        // one.
        User user = new User();
        user.setUserId(myGift.getFromUserId());
        user.setNickname(myGift.getFromUserNickname());
        user.setUserpic(myGift.getFromUserPic());
        startActivity(new Intent(context, ActivityGiftShop.class).putExtra("user", user));
    }

    /**
     * 送礼用户头像的点击回调
     *
     * @param myGift
     */
    @Override
    public void onFromUserIconClick(MyGift myGift) {
        User user = new User();
        user.setUserId(myGift.getFromUserId());
        user.setNickname(myGift.getFromUserNickname());
        // Only the sender's id is passed to the detail screen.
        Intent intent = new Intent(context, ActivityDetailsTa.class);
        intent.putExtra("userId", user.getUserId());
        startActivity(intent);
    }
}
