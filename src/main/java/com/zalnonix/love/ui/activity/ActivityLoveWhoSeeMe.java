/*
 * Shows a paged list of users returned by the server, with pull-to-refresh and load-more. Each
 * load path sets page and then calls initData: onCreate, onRefresh, onLoadMore, a tap on the empty
 * view, and a RefreshMyDataEvent. initData posts currentPage, decodes the reply with Des3, parses
 * it into list and calls refreshView to redraw. page is the state these paths share: load-more
 * raises it first, failures roll it back, and each callback drops a reply whose page no longer
 * matches. Tapping a row opens ActivityDetailsTa for that user.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.model.bean.LoveLikeItem;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.ui.adapter.LoveLikeListItemAdapter;
import com.zalnonix.love.ui.widget.TwListView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.HttpUtils;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own TwListView listener, so pull-down and load-more gestures arrive at onRefresh and
 * onLoadMore.
 */
public class ActivityLoveWhoSeeMe extends BaseActivity implements TwListView.IXListViewListener {


    @BindView(R.id.lv)
    TwListView lv;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;

    /**
     * Rows shown by the adapter, holding every loaded page in order; a page-1 reply clears it and
     * later pages append to it.
     */
    private List<LoveLikeItem> list = new ArrayList<>();
    /**
     * 1-based page number of the last request. onLoadMore raises it before the request is sent,
     * and a failed reply lowers it again, never below 1.
     */
    private int page = 1;
    private LoveLikeListItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_who_see_me);
        ButterKnife.bind(this);
        // Registration here is matched by the unregister in onDestroy; it lets onLoveRefreshEvent
        // receive RefreshMyDataEvent while the screen exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so EventBus stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        //取消在OkGo的请求,参数是TAG
        OkGo.getInstance().cancelTag(this);
    }

    private void initView() {
        tvTitle.setText("谁看过我");
        // list is passed here and later changed in place by the reply handlers; refreshView's
        // notifyDataSetChanged makes the list view read it again.
        adapter = new LoveLikeListItemAdapter(context, list, R.layout.item_love_like_list,"5");
        lv.setAdapter(adapter);
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(true);

        lv.setXListViewListener(this);
        lv.setOnItemClickListener(onItemClickListener);
    }

    private void initData() {
        // Picks the placeholder picture and text before sending, so an empty result shows the
        // no-network version when the device was offline at request time.
        if (HttpUtils.isConnNet(context)) {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_sheikanguowo));
            tvDefault.setText(getString(R.string.love_default_sheikanguowo));
        } else {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_no_net));
            tvDefault.setText(getString(R.string.love_default_no_net));
        }
        // Captures the page this request is for; both callbacks compare it with the live page and
        // drop the reply if another load changed page meanwhile. For example, a load-more for page
        // 3 followed by a refresh that resets page to 1 makes the page-3 reply be ignored.
        final int requestPage = page;
        MyHttpParams params = new MyHttpParams();
        params.put("currentPage", page + "");
        PostRequest request = OkGo.post(API.UserInfo.SHEIKANGUOWO).tag(this);
        request.params(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (requestPage != page) {
                    return;
                }
                lv.stopLoadMore();
                lv.stopRefresh();
                try {
                    // The body goes through Des3.decode before JSON parsing; any decode or parse
                    // error falls through to the catch below.
                    String rqstResult = Des3.decode(s);
                    L.d("ActivityLoveWhoSeeMe", "谁看过我page=" + page + ";;" + rqstResult);
                    JSONObject jsonObject = new JSONObject(rqstResult);
                    int errCode = jsonObject.optInt("errNum");
                    String msg = jsonObject.optString("retMsg");
                    // Clearing happens before the status check, so a failed page-1 reply leaves
                    // list empty and the placeholder shows.
                    if (page == 1) {
                        list.clear();
                    }
                    if (errCode == 200) {

                        JSONArray jsonArray = jsonObject.optJSONArray("retData");
                        List<LoveLikeItem> pageItems = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.optJSONObject(i);
                            // Each item goes into list for display and into pageItems, which
                            // counts only this page's rows for the end-of-list test.
                            LoveLikeItem item = UserHelper.parseJsonUserLover(object);
                            list.add(item);
                            pageItems.add(item);
                        }

                        lv.getmFooterView().getmHintView().setText("点击查看更多");
                        // A page of fewer than 10 rows is taken as the last one: 7 rows switch the
                        // footer hint to the no-more text, while exactly 10 keep the tap-for-more
                        // text.
                        if (pageItems.size() < 10) {
                            lv.getmFooterView().getmHintView().setText("没有更多了");
                        }

                    } else {
                        // Any non-200 status rolls page back, so the next load-more asks for the
                        // same page again; status 202 also marks the end of the list.
                        if (page > 1) {
                            page--;
                        }
                        if (errCode == 202) {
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
                    Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    refreshView();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same stale-reply check as onSuccess; a matching failure rolls page back, for
                // example from 4 to 3, but never below 1.
                if (requestPage != page) {
                    return;
                }
                if (page > 1) {
                    page--;
                }
                lv.stopLoadMore();
                lv.stopRefresh();
                Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                refreshView();
            }
        });
    }

    @OnClick({R.id.rl_left, R.id.ll_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.ll_default:
                // Tapping the placeholder retries from the first page.
                page = 1;
                initData();
                break;
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // Position 0 is skipped and rows are offset by one, so position i reads list index i -
            // 1.
            if (i == 0) {
                return;
            }
            L.d("ActivityLoveWhoSeeMe", "position:" + i);
            User userBean = new User();
            LoveLikeItem loveLikeItem = list.get(i - 1);
            userBean.setUserId(loveLikeItem.getMarryId());
            userBean.setUserpic(loveLikeItem.getUserPic());
            userBean.setNickname(loveLikeItem.getNickName());
            userBean.setSex(loveLikeItem.getSex());
            // Opens the detail screen with the id taken from the item's getMarryId.
            Intent intent = new Intent(context, ActivityDetailsTa.class);
            intent.putExtra("userId", userBean.getUserId());
            context.startActivity(intent);
        }
    };

    @Override
    public void onRefresh() {
        // Waits 500 ms on a Handler bound to the calling thread's looper, then reloads from page
        // 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // Raised before initData so that both the request and its captured requestPage carry the
        // next page number.
        page++;
        initData();
    }

    private void refreshView() {
        // Sets llDefault as the empty view on every call, so the list view shows the placeholder
        // whenever list has no rows.
        lv.setEmptyView(llDefault);
        adapter.notifyDataSetChanged();
    }

    /**
     * Delivered on the main thread because it touches views; any RefreshMyDataEvent reloads from
     * page 1 and drops the pages already loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoveRefreshEvent(RefreshMyDataEvent event) {
        L.d("ActivityLoveWhoSeeMe", "从个人信息,收到消息,去刷新");
        page = 1;
        initData();
    }
}
