/*
 * Shows a paged list of events for the current area, fetched by POST from API.EVENT.ALL and passed
 * through Des3.decode before JSON parsing. Every reload goes through initData, which reads the
 * shared page counter and currAddress. Pull-to-refresh, placeholder taps and EventBus notices
 * reset page to 1, load-more advances it, and failed or non-200 replies step it back. A parsed
 * page-1 reply clears the accumulated list before items are appended, then refreshView redraws the
 * adapter and sets the placeholder as the empty view. The header also opens the city picker and,
 * once permissions are granted, a camera scan.
 */
package com.zalnonix.love.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.Address;
import com.zalnonix.love.model.bean.LoginOutEvent;
import com.zalnonix.love.model.bean.LoveEvent;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.SignEvent;
import com.zalnonix.love.presenter.PermissionHelper;
import com.zalnonix.love.ui.activity.ActivityCityList;
import com.zalnonix.love.ui.activity.ActivityEventDetails;
import com.zalnonix.love.ui.adapter.LoveEventAdapter;
import com.zalnonix.love.ui.widget.TwListView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.HttpUtils;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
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

public class FragmentEvent2 extends BaseFragment implements TwListView.IXListViewListener {

    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.lv)
    TwListView lv;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    /**
     * Items from every loaded page in arrival order, handed to the adapter when it is built; only
     * a parsed page-1 reply empties it.
     */
    private List<LoveEvent> list = new ArrayList<>();
    private LoveEventAdapter adapter;
    /**
     * One-based page number sent as PAGE; it never drops below 1, because every rollback first
     * checks page > 1.
     */
    private int page = 1;
    /**
     * Area whose id is sent as AREA; it must be non-null when initView runs, since its name is
     * read straight away.
     */
    private Address currAddress;
    private View view;
    /**
     * Runs the delayed pull-to-refresh reload; its queue is cleared in onDestroyView.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each created view registers once;
        // EventBus rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_event2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        currAddress = GlobalParams.address;
        tvLocation.setText(currAddress.getName());
        adapter = new LoveEventAdapter(context, list, R.layout.item_love_event_main);
        lv.setAdapter(adapter);
        // Both pull directions are on, and they call back onRefresh and onLoadMore below.
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(true);
        lv.setXListViewListener(this);
        lv.setOnItemClickListener(onItemClickListener);

        initData();
    }

    private void initData() {
        // 没网显示
        if (HttpUtils.isConnNet(context)) {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_event));
            tvDefault.setText(getString(R.string.love_default_event));
        } else {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_no_net));
            tvDefault.setText(getString(R.string.love_default_no_net));
        }
        MyHttpParams params = new MyHttpParams();
        params.put("PAGE", page + "");
        params.put("AREA", currAddress.getId());
        // Tagged with the fragment so that onDestroyView can cancel it.
        PostRequest request = OkGo.post(API.EVENT.ALL).tag(this).params(params);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                // Stops both indicators, whichever gesture started the request.
                lv.stopRefresh();
                lv.stopLoadMore();
                try {
                    String data = Des3.decode(body);
                    L.d("FragmentEvent2", "获取列表 page=" + page + ";" + data);
                    JSONObject jsonObject = new JSONObject(data);
                    int errNum = jsonObject.optInt("errNum");
                    String retMsg = jsonObject.optString("retMsg");
                    // Cleared before errNum is checked, so a parsed page-1 reply with an error
                    // code leaves the list empty and the placeholder shows; a body that fails to
                    // decode throws first and keeps the old items.
                    if (page == 1) {
                        list.clear();
                    }
                    if (errNum == 200) {
                        JSONArray array = jsonObject.optJSONArray("retData");
                        // retData holds the same items only so this page's size can be counted.
                        List<LoveEvent> retData = new ArrayList<>();
                        // If a 200 reply has no retData array, optJSONArray gives null, the loop
                        // throws, and the catch treats it as a failure.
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
                        // A page with fewer than 5 items swaps the footer hint for the end-of-list
                        // text; for example, 3 items on page 2 shows it, while 5 items keep the
                        // tap-for-more hint.
                        if (retData.size() < 5) {
                            lv.getmFooterView().getmHintView().setText("没有更多了");
                        }
                    } else {
                        // For example, a failed load of page 3 returns page to 2, so the next
                        // load-more asks for page 3 again.
                        if (page > 1) {
                            page--;
                        }
                        // Only 202 changes the footer; other codes just roll back the page.
                        if (errNum == 201) {
                        } else if (errNum == 202) {
                            lv.getmFooterView().getmHintView().setText("没有更多了");
                        }
                    }
                    refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (page > 1) {
                        page--;
                    }
                    Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                    refreshView();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Same rollback as a non-200 reply, so the next attempt requests the page that
                // failed.
                if (page > 1) {
                    page--;
                }
                lv.stopRefresh();
                lv.stopLoadMore();
                Toast.makeText(context, "网络异常,请稍后重试~", Toast.LENGTH_SHORT).show();
                refreshView();
            }
        });
    }

    private void refreshView() {
        adapter.notifyDataSetChanged();
        this.lv.setEmptyView(llDefault);
    }

    @Override
    public void onDestroyView() {
        // cancelTag drops requests still pending from initData, and clearing the handler stops a
        // queued refresh from calling initData after the views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.ll_change_location_city, R.id.ll_default, R.id.rl_saoyisao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_change_location_city:
                startActivity(new Intent(context, ActivityCityList.class));
                break;
            case R.id.ll_default:
                // Tapping the placeholder retries from the first page.
                page = 1;
                initData();
                break;
            case R.id.rl_saoyisao:
                // Camera and then storage permission are requested in turn, and the scan starts
                // only after both are granted; it is launched from requireActivity() with request
                // code 1001, so the fragment must still be attached.
                PermissionHelper.requestCamera(new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onPermissionGranted() {
                                ScanUtil.startScan(requireActivity(), 1001, new HmsScanAnalyzerOptions.Creator().create());
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Waits 500 ms, then resets page and sends the request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request is sent. It is decremented again on a non-200 or failed reply.
        page = page + 1;
        initData();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Position 0 is not a list item; position n maps to list index n-1, so tapping
            // position 3 opens list.get(2).
            if (position == 0) {
            } else {
                LoveEvent loveEvent = list.get(position - 1);
                // Items whose state is "4" get a toast instead of opening the details screen with
                // their id.
                if("4".equals(loveEvent.getState())) {
                    Toast.makeText(context, "该活动已下架……", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(context, ActivityEventDetails.class).putExtra("eventId", loveEvent.getId()));
                }
            }
        }
    };

    /**
     * Delivered on the UI thread, so the label can be set directly; a new area resets to page 1
     * and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeAddressEvent(Address address) {
        currAddress = address;
        tvLocation.setText(currAddress.getName());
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
    }

}
