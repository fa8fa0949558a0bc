/*
 * Shows a paged event list for the current area; when the "myEvents" argument is true, the user's
 * id is added to each request. Refresh comes from the SwipeRefreshLayout and load-more from the
 * XListView, and both call initData after resetting or advancing the shared page counter. Replies
 * are decoded with Des3, parsed as JSON and appended to the list, with page 1 clearing it first.
 * refreshView then updates the empty placeholder and the adapter. EventBus notices for area
 * changes, sign events and data refreshes reload page 1, while logout only clears the list in
 * "myEvents" mode.
 */
package com.zalnonix.love.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.Address;
import com.zalnonix.love.model.bean.LoginOutEvent;
import com.zalnonix.love.model.bean.LoveEvent;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.SignEvent;
import com.zalnonix.love.ui.activity.ActivityEventDetails;
import com.zalnonix.love.ui.adapter.LoveEventAdapter;
import com.zalnonix.love.ui.widget.XListView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.ListViewHelper;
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

public class FragmentEventSub extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        XListView.IXListViewListener {

    @BindView(R.id.lv)
    XListView lv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    /**
     * Items from every loaded page in arrival order; only a parsed page-1 reply or a logout in
     * "myEvents" mode empties it.
     */
    private List<LoveEvent> list = new ArrayList<>();
    private LoveEventAdapter adapter;
    /**
     * One-based page number sent as PAGE; every rollback checks page > 1, so it stays at 1 or
     * more.
     */
    private int page = 1;
    private Address currAddress;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_event_sub, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.rgb_f53d79);

        adapter = new LoveEventAdapter(context, list, R.layout.item_love_event_main);
        lv.setAdapter(adapter);
        // The list's own pull-to-refresh is off, so only the swipe layout refreshes, while footer
        // load-more stays on.
        lv.setPullRefreshEnable(false);
        lv.setPullLoadEnable(true);
        lv.setXListViewListener(this);
        lv.setOnItemClickListener(onItemClickListener);

        // Must be set before initData, which sends its id as AREA; a null address would fail
        // there.
        currAddress = GlobalParams.address;

        initData();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Position n reads list index n-1, so tapping position 2 opens list.get(1); items with
            // state "4" get a toast instead of the details screen.
            LoveEvent loveEvent = list.get(position - 1);
            if("4".equals(loveEvent.getState())) {
                Toast.makeText(context, "该活动已下架……", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(context, ActivityEventDetails.class).putExtra("eventId", loveEvent.getId()));
            }
        }

    };

    private void initData() {
        // The spinner shows for every request, including load-more, and both callbacks hide it.
        swipeRefreshLayout.setRefreshing(true);
        MyHttpParams params = new MyHttpParams();
        params.put("PAGE", page + "");
        params.put("AREA", currAddress.getId());
        // getArguments must return a bundle, so the fragment needs arguments before it is shown; a
        // missing "myEvents" key reads as false.
        if(getArguments().getBoolean("myEvents")) {
            params.put("APPUSERID", GlobalParams.myUserId);
        }
        PostRequest request = OkGo.post(API.EVENT.ALL).tag(this).params(params);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                swipeRefreshLayout.setRefreshing(false);
                lv.stopLoadMore();
                try {
                    String data = Des3.decode(body);
                    L.d("FragmentEventSub", "获取列表 page=" + page + ";" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int errNum = jsonObject.optInt("errNum");
                    String retMsg = jsonObject.optString("retMsg");
                    // Cleared before errNum is checked, so a parsed page-1 error reply empties the
                    // list; a decode failure throws first and keeps the old items.
                    if (page == 1) {
                        list.clear();
                    }
                    if (errNum == 200) {
                        JSONArray array = jsonObject.optJSONArray("retData");
                        List<LoveEvent> retData = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.optJSONObject(i);
                            String ADDRESS = obj.optString("ADDRESS");
                            String COUNTS = obj.optString("COUNTS");
                            String DATE = obj.optString("date");
                            String ID = obj.optString("ID");
                            String PIC = obj.optString("PIC");
                            String SPONSOR = obj.optString("SPONSOR");
                            String STATE = obj.optString("STATE");
                            String THEME = obj.optString("THEME");
                            list.add(new LoveEvent(ADDRESS, COUNTS, DATE, ID, PIC, SPONSOR, STATE, THEME));
                            retData.add(new LoveEvent(ADDRESS, COUNTS, DATE, ID, PIC, SPONSOR, STATE, THEME));
                        }
                        lv.getmFooterView().getmHintView().setText("点击查看更多");
                        // Fewer than 5 items marks the end; for example, 4 items shows the
                        // end-of-list hint, and exactly 5 keep the tap-for-more hint.
                        if (retData.size() < 5) {
                            lv.getmFooterView().getmHintView().setText("没有更多了");
                        }
                    } else {
                        // Undoes the load-more increment; for example, a failed page 4 returns
                        // page to 3.
                        if (page > 1) {
                            page--;
                        }
                        if (errNum == 201) {
                        } else if (errNum == 202) {
                            lv.getmFooterView().getmHintView().setText("没有更多了");
                        }
                    }
                    refreshView();
                } catch (Exception e) {
                    // A parse failure shows a toast, rolls back the page and redraws the list.
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                    refreshView();
                    Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                swipeRefreshLayout.setRefreshing(false);
                lv.stopLoadMore();
                // Rolls back the page but leaves the list and placeholder as they were.
                if (page > 1) {
                    page--;
                }
                Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refreshView() {
        // Passes the helper the current item count together with the placeholder text, image and
        // rlParent; the click listener given here does nothing.
        ListViewHelper.checkEmptyView(context, list.size(), getString(R.string.love_default_event),
                R.mipmap.love_default_event, rlParent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Cancels requests that initData tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before sending; a non-200 reply, a parse failure or an error rolls it back.
        page = page + 1;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeAddressEvent(Address address) {
        currAddress = address;
        page = 1;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignEvent(SignEvent event) {
        page = 1;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(RefreshMyDataEvent event) {
        page = 1;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        // Empties the list without a request, and only in "myEvents" mode; other lists keep their
        // items.
        if(getArguments().getBoolean("myEvents")) {
            list.clear();
            refreshView();
        }
    }

}
