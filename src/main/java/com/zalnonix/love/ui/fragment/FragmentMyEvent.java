/*
 * Shows the signed-in user's events as a paged list with pull-to-refresh and pull-up loading,
 * filtered by the "type" argument. Each load goes through initData, which posts the page number
 * and a status filter, decodes the Des3 response into LoveEventMine items, and merges them into
 * list. Every outcome ends in refreshView, which hands list to the adapter and shows llDefault
 * when it is empty. The page counter is shared by the refresh, load-more, retry and event-bus
 * paths, and every failed load steps it back so the same page is asked for again. Row buttons open
 * details, a route, the QR sign-in scan or the event's group chat.
 */
package com.zalnonix.love.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.zalnonix.love.model.bean.JoinEventGroupEvent;
import com.zalnonix.love.model.bean.LoginOutEvent;
import com.zalnonix.love.model.bean.LoveEventMine;
import com.zalnonix.love.model.bean.SignEvent;
import com.zalnonix.love.mychat.act.GroupChatActivity;
import com.zalnonix.love.presenter.PermissionHelper;
import com.zalnonix.love.ui.activity.ActivityEventDetails;
import com.zalnonix.love.ui.activity.ActivityEventRoute;
import com.zalnonix.love.ui.activity.ActivityLoveEventDetailTakePartInList;
import com.zalnonix.love.ui.adapter.LoveEventMineAdapter;
import com.zalnonix.love.ui.widget.TwListView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.HttpUtils;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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

public class FragmentMyEvent extends BaseFragment implements TwListView.IXListViewListener {

    private View view;
    @BindView(R.id.lv)
    TwListView lv;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    private List<LoveEventMine> list = new ArrayList<>();
    private LoveEventMineAdapter adapter;
    /**
     * Position 0 is ignored and the toast shows pos-1, so a tap at pos 1 reports index 0.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            if (pos == 0) {
                return;
            }
            Toast.makeText(context, "position-1:" + (pos - 1), Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * One-based page index sent as PAGE; it is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int page = 1;
    private Handler handler = new Handler();
    /**
     * Filter read from the fragment arguments on each load: 1, 2 and 3 map to the ACTIVITYSTATUS
     * values "", "on" and "off".
     */
    private int type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView, so events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_event_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initView() {
        adapter = new LoveEventMineAdapter(context, list, R.layout.item_event_mine, onEventItemClickListener);
        lv.setAdapter(adapter);
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(true);
        lv.setXListViewListener(this);
        lv.setOnItemClickListener(onItemClickListener);
    }

    /**
     * @describe 对流程进行初始化的方法
     */
    private void initData() {
        if (HttpUtils.isConnNet(context)) {
            // The placeholder is chosen from the connection state when the request starts, so
            // tapping it after reconnecting switches it back to the no-events image.
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_event));
            tvDefault.setText(getString(R.string.love_default_event));
        } else {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_no_net));
            tvDefault.setText(getString(R.string.love_default_no_net));
        }
        Bundle bundle = getArguments();
        // getArguments() must be non-null. A type other than 1, 2 or 3 sends no ACTIVITYSTATUS at
        // all.
        type = bundle.getInt("type");
        MyHttpParams params = new MyHttpParams();
        params.put("APPUSERID", GlobalParams.myUserId);
        params.put("PAGE", page + "");
        switch (type) {
            case 1:
                params.put("ACTIVITYSTATUS", "");
                break;
            case 2:
                params.put("ACTIVITYSTATUS", "on");
                break;
            case 3:
                params.put("ACTIVITYSTATUS", "off");
                break;
        }
        OkGo.<String>post(API.EVENT.MY_EVENT)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        lv.stopRefresh();
                        lv.stopLoadMore();
                        try {
                            String result = Des3.decode(s);
                            L.d("FragmentMyEvent", "我的活动type=" + type + ";" + result);
                            JSONObject obj = new JSONObject(result);
                            int errNum = obj.optInt("errNum");
                            String retMsg = obj.optString("retMsg");
                            // The list is cleared for page 1 before errNum is checked, so a failed
                            // first-page response leaves the placeholder showing rather than stale
                            // rows.
                            if (page == 1) {
                                list.clear();
                            }
                            if (errNum == 200) {
                                JSONArray retData = obj.optJSONArray("retData");
                                Gson gson = new Gson();
                                List<LoveEventMine> pageItems = gson.fromJson(retData.toString(), new TypeToken<List<LoveEventMine>>() {
                                }.getType());
                                if (page == 1) {
                                    // Page 1 replaces the field with the parsed list, and later
                                    // pages append to it; refreshView then passes whichever list
                                    // is current to the adapter.
                                    list = pageItems;
                                } else {
                                    list.addAll(pageItems);
                                }
                                lv.getmFooterView().getmHintView().setText("点击查看更多");
                                // A page with fewer than 5 items is taken as the last one: with 3
                                // items the footer reads the no-more hint instead of the more hint
                                // set just above.
                                if (pageItems.size() < 5) {
                                    lv.getmFooterView().getmHintView().setText("没有更多了");
                                }
                            } else {
                                // Stepping back keeps the counter on the last page that loaded: if
                                // page 3 fails it returns to 2, and the next pull-up asks for 3
                                // again.
                                if (page > 1) {
                                    page--;
                                }
                                // errNum 202 only changes the footer hint; the rows already shown
                                // are kept.
                                if (errNum == 202) {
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
                        // A request failure undoes the load-more increment the same way a bad
                        // response does, then shows the retry toast.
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

    private LoveEventMineAdapter.OnEventMineClickListener onEventItemClickListener = new LoveEventMineAdapter.OnEventMineClickListener() {
        @Override
        public void onRootClick(LoveEventMine item) {
            startActivity(new Intent(context, ActivityEventDetails.class)
                    .putExtra("eventId", item.getHUODONGID()));
        }

        @Override
        public void onSignClick(LoveEventMine item) {

        }

        @Override
        public void onAddressClick(LoveEventMine item) {
            // All four coordinates must be non-empty before the route screen opens; otherwise the
            // tap does nothing. The address is passed on unchecked.
            if (!TextUtils.isEmpty(item.getGaodelng())
                    && !TextUtils.isEmpty(item.getGaodelat())
                    && !TextUtils.isEmpty(item.getBaidulng())
                    && !TextUtils.isEmpty(item.getBaidulat())) {
                startActivity(new Intent(context, ActivityEventRoute.class)
                        .putExtra("gaodelng", item.getGaodelng())
                        .putExtra("gaodelat", item.getGaodelat())
                        .putExtra("baidulng", item.getBaidulng())
                        .putExtra("baidulat", item.getBaidulat())
                        .putExtra("address", item.getAddress()));
            }
        }

        @Override
        public void onLeftClick(LoveEventMine item) {
            signLeft(item);
        }

        @Override
        public void onRightClick(LoveEventMine item) {
            // A null rongyunState would throw, because a switch on a String dereferences it.
            // Values other than "1" and "2" do nothing.
            String rongyunState = item.getRongyunState();
            switch (rongyunState) {
                case "1":
                    //加入群聊
                    joinInGroup(item, item.getRongyunGroupId(), item.getRongyunGroupName());
                    break;
                case "2":
                    //跳转群聊
                    Intent intent = new Intent(FragmentMyEvent.this.getActivity(), GroupChatActivity.class);
                    intent.putExtra("list_skip_group_chat_group_id", item.getRongyunGroupId());
                    intent.putExtra("list_skip_group_chat_group_name", item.getRongyunGroupName());
                    // The group chat gets the current user's avatar from SPUtils, not anything
                    // stored on the item.
                    intent.putExtra("list_skip_group_chat_group_head", SPUtils.getUserHead(FragmentMyEvent.this.getContext()));
                    startActivity(intent);
                    break;
            }
        }

        @Override
        public void onEventXiajia(LoveEventMine item) {
            Toast.makeText(context, "该活动已下架……", Toast.LENGTH_SHORT).show();
        }
    };

    private void signLeft(LoveEventMine item) {
        // buttonState must be a numeric string, or parseInt throws. Only SIGN_IN_OVER, SIGN_IN and
        // IS_SIGN_IN have an action.
        int state = Integer.parseInt(item.getButtonState());
        switch (state) {
            case LoveEventMineAdapter.SIGN_IN_OVER://结束
                Toast.makeText(context, "抱歉，签到已截止", Toast.LENGTH_SHORT).show();
                break;
            case LoveEventMineAdapter.SIGN_IN:
                //扫描
                PermissionHelper.requestCamera(new PermissionHelper.OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        PermissionHelper.requestStorage(new PermissionHelper.OnPermissionGrantedListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Launch the default interface for barcode and QR code scanning.
                                ScanUtil.startScan(requireActivity(), 1001, new HmsScanAnalyzerOptions.Creator().create());
                            }
                        });
                    }
                });
                break;
            case LoveEventMineAdapter.IS_SIGN_IN:
                //跳转活动主界面
                Intent intent = new Intent(context, ActivityLoveEventDetailTakePartInList.class);
                intent.putExtra("eventId", item.getHUODONGID());
                intent.putExtra("rongyunState", item.getRongyunState());
                intent.putExtra("rongyunGroupId", item.getRongyunGroupId());
                intent.putExtra("rongyunGroupName", item.getRongyunGroupName());
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks the server to add the user to the item's group. Only errNum 200 changes anything; other
     * codes and parse errors are dropped after the stack trace is printed.
     */
    private void joinInGroup(LoveEventMine loveEventMine, String groupId, String groupName) {
        MyHttpParams params = new MyHttpParams();
        params.put("GROUPID", groupId);
        params.put("GROUPNAME", groupName);
        OkGo.<String>post(API.EVENT.JOIN_GROUP)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String result = Des3.decode(s);
                            L.d("FragmentMyEvent", "加入群聊" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            int retNum = jsonObject.optInt("errNum");
                            String retMsg = jsonObject.optString("retMsg");
                            if (retNum == 200) {
                                // Marking the item "2" makes its next right-button tap open the
                                // chat instead of joining again, and notifyDataSetChanged redraws
                                // the row.
                                loveEventMine.setRongyunState("2");
                                adapter.notifyDataSetChanged();
                                // Tells other subscribers that the user has joined an event group.
                                EventBus.getDefault().post(new JoinEventGroupEvent());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Re-setting the empty view on each refresh keeps llDefault shown whenever list has no items.
     */
    private void refreshView() {
        adapter.refresh(list);
        lv.setEmptyView(llDefault);
    }

    @Override
    public void onRefresh() {
        //下拉刷新
        // page is reset inside the delayed task, 500 ms after the pull.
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
        //上拉加载
        page++;
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests are tagged with this fragment, so cancelling the tag drops any load or join
        // still running. Removing the handler's callbacks stops a pending delayed refresh.
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The placeholder doubles as a retry button that reloads from the first page.
     */
    @OnClick(R.id.ll_default)
    public void onViewClicked() {
        page = 1;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignEvent(SignEvent event) {
        page = 1;
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        // Logging out swaps in an empty list without a request, which leaves only the placeholder
        // visible.
        list = new ArrayList<>();
        refreshView();
    }


}
