/*
 * Shows one paged like or follow list, picked by the type string in the arguments, and loads it
 * from the server one page at a time. initView has to run before initData because the response
 * callback refreshes the adapter, and onActivityCreated keeps that order. Each load posts the
 * current page number, decodes the reply with Des3 and parses it as JSON. It then either appends
 * the items or steps the page counter back. Pull-to-refresh, a tap on the empty view and a
 * RefreshMyDataEvent reload from page 1, while load-more moves to the next page.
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
import com.zalnonix.love.model.bean.LoveLikeItem;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.model.dao.UserHelper;
import com.zalnonix.love.ui.activity.ActivityDetailsTa;
import com.zalnonix.love.ui.adapter.LoveLikeListItemAdapter;
import com.zalnonix.love.ui.widget.TwListView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.HttpUtils;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentLoveLikeList extends BaseFragment implements TwListView.IXListViewListener {

    private View rootView;
    @BindView(R.id.lv)
    TwListView lv;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;

    /**
     * The 1-based page sent as currentPage. onLoadMore raises it, and a non-200 reply or a request
     * error lowers it again.
     */
    private int page = 1;
    /**
     * The drawable id for the empty view, set by initData from type and connectivity.
     */
    private int defaultImg;
    /**
     * Changed in place: cleared on page 1 and appended to on every successful page. The fragment
     * never replaces this instance.
     */
    private List<LoveLikeItem> list = new ArrayList<>();
    private LoveLikeListItemAdapter adapter;
    /**
     * Chosen from type on every call to initData.
     */
    private String url = "";
    private String type;// type 1(我喜欢谁) 2(相互喜欢) 3(谁喜欢我) 4(我关注谁)

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscription lasts as long as the
        // fragment rather than its view.
        EventBus.getDefault().register(this);
        // getArguments must be non-null and hold "type". A null type makes the switch on the
        // string in initData throw a NullPointerException.
        type = getArguments().getString("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_love_like_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView creates the adapter that the load callback later notifies.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Cancels any request that initData tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }

    private void initView() {
        // The adapter receives the list field itself together with type.
        adapter = new LoveLikeListItemAdapter(context, list,
                R.layout.item_love_like_list, type);
        lv.setAdapter(adapter);
        lv.setPullRefreshEnable(true);
        // Both directions are enabled: refresh reloads page 1 and load-more asks for the next
        // page.
        lv.setPullLoadEnable(true);
        lv.setXListViewListener(this);
        lv.setOnItemClickListener(onItemClickListener);
    }

    private void initData() {
        L.d("FragmentLoveLikeList", "type==" + type);
        // An unknown type falls back to the mutual-like endpoint.
        switch (type) {
            case "1":// 我喜欢谁
                url = API.UserInfo.WOXIHUANSHEI;
                break;
            case "2":// 相互喜欢
                url = API.UserInfo.XIANGHUXIHUAN;
                break;
            case "3":// 谁喜欢我
                url = API.UserInfo.SHEIXIHUANWO;
                break;
            case "4":// 我关注谁
                url = API.UserInfo.WOGUANZHUSHEI;
                break;
            default:
                url = API.UserInfo.XIANGHUXIHUAN;
                break;

        }
        // With a connection the empty view explains which list is empty; without one it shows the
        // no-network text.
        if (HttpUtils.isConnNet(context)) {
            switch (type) {
                case "1":// 我喜欢谁
                    defaultMsg = getResources().getString(R.string.love_default_woxihuanshei);
                    defaultImg = R.mipmap.love_default_woxihuanshei;
                    break;
                case "2":// 相互喜欢
                    defaultMsg = getResources().getString(R.string.love_default_xianghuxihuan);
                    defaultImg = R.mipmap.love_default_xianghuxihuan;
                    break;
                case "3":// 谁喜欢我
                    defaultMsg = getResources().getString(R.string.love_default_sheixihuanwo);
                    defaultImg = R.mipmap.love_default_sheixihuanwo;
                    break;
                case "4":// 我关注谁
                    defaultMsg = getResources().getString(R.string.love_default_woguanzhushei);
                    defaultImg = R.mipmap.love_default_woguanzhushei;
                    break;
                default:
                    break;
            }
        } else {
            defaultMsg = getResources().getString(R.string.love_default_no_net);
            defaultImg = R.mipmap.love_default_no_net;
        }
        tvDefault.setText(defaultMsg);
        ivDefault.setBackgroundDrawable(getResources().getDrawable(defaultImg));
        MyHttpParams params = new MyHttpParams();
        // The page number is sent as a string.
        params.put("currentPage", "" + page);
        // The tag lets onDestroy and onDestroyView cancel this request.
        OkGo.post(url).tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Stopping both indicators ends whichever gesture started this load.
                lv.stopLoadMore();
                lv.stopRefresh();
                try {
                    // The body has to be Des3-decoded before it can be parsed as JSON; a failure
                    // in either step ends up in the catch below.
                    s = Des3.decode(s);
                    L.d("FragmentLoveLikeList", url + ":" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int errNum = jsonObject.optInt("errNum");
                    String retMsg = jsonObject.optString("retMsg");
                    // Clearing comes before the error check, so a failed first page leaves the
                    // list empty and the empty view showing.
                    if (page == 1) {
                        list.clear();
                    }
                    if (errNum == 200) {
                        JSONArray retData = jsonObject.optJSONArray("retData");
                        // pageList only counts this page's items for the end-of-data check.
                        List<LoveLikeItem> pageList = new ArrayList<>();
                        for (int i = 0; i < retData.length(); i++) {
                            JSONObject item = retData.optJSONObject(i);
                            list.add(UserHelper.parseJsonUserLover(item));
                            pageList.add(UserHelper.parseJsonUserLover(item));
                        }
                        //找到FooterView.getmHintView()
                        lv.getmFooterView().getmHintView().setText("点击查看更多");
                        // A page with fewer than 10 items is treated as the last. For example, 7
                        // items set the no-more hint, while exactly 10 keep the see-more hint.
                        if (pageList.size() < 10) {
                            lv.getmFooterView().getmHintView().setText("没有更多了");
                        }
                    } else {
                        //达到现有数据最后一页，这里可以显示一个没有更多数据提示
                        if (page > 1) {
                            // Stepping back makes the next load-more ask for the same page again.
                            // For example, if page 3 fails the counter returns to 2, and the next
                            // load-more requests 3 again.
                            page--;
                        }
                        // Only code 202 switches the footer to the no-more hint.
                        if (errNum == 202) {
                            //找到FooterView.getmHintView()
                            lv.getmFooterView().getmHintView().setText("没有更多了");
                        }
                    }
                    refreshView();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    // Refreshing after a parse failure keeps the empty view and the adapter in
                    // step with the list.
                    refreshView();
                }
                return;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The same rollback as in the non-200 branch.
                if (page > 1) {
                    page--;
                }
                lv.stopLoadMore();
                lv.stopRefresh();
                Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                refreshView();
            }
        });
        return;
    }

    /*
     * 刷新界面
     */
    private void refreshView() {
        // Setting the empty view on every refresh shows llDefault whenever a load leaves the list
        // empty.
        lv.setEmptyView(llDefault);
        adapter.notifyDataSetChanged();
        return;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelled here as well as in onDestroy, because the callback touches views that no
        // longer exist after this point.
        OkGo.getInstance().cancelTag(this);
        // Clears anything posted to the field handler, including the delayed reload from
        // onRefresh.
        handler.removeCallbacksAndMessages(null);
        return;
    }

    @OnClick(R.id.ll_default)
    public void onViewClicked() {
        // The empty view also works as a retry button, reloading page 1 with no delay.
        page = 1;
        initData();
    }

    @Override
    public void onRefresh() {
        // Uses the field handler so that onDestroyView can drop a reload that is still pending.
        // The page goes back to 1 only when the delayed task runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
            }
        }, 500);
        return;
    }

    @Override
    public void onLoadMore() {
        // Moves forward before loading; the callback steps back on a non-200 reply or an error.
        page++;
        initData();
        return;
    }

    /**
     * Empty-view text, set together with defaultImg in initData.
     */
    private String defaultMsg = "";
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the list header and items start at 1, so position 3 maps to list index
            // 2.
            if (position == 0) {
                return;
            }
            L.d("FragmentLoveLikeList", "position:" + position);
            Intent intent = new Intent(context, ActivityDetailsTa.class);
            User ta = new User();
            ta.setUserId(list.get(position - 1).getMarryId());
            ta.setUserpic(list.get(position - 1).getUserPic());
            ta.setNickname(list.get(position - 1).getNickName());
            ta.setSex(list.get(position - 1).getSex());
            // Only the id taken from getMarryId reaches the detail screen, under the "userId"
            // extra.
            intent.putExtra("userId", ta.getUserId());
            context.startActivity(intent);
            return;
        }
    };
    /**
     * Created with the fragment and tied to the Looper of the thread that created it;
     * onDestroyView clears its queue.
     */
    private Handler handler = new Handler();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoveRefreshEvent(RefreshMyDataEvent event) {
        L.d("FragmentLoveLikeList", "从个人信息,收到消息,去刷新");
        // Reloads from page 1 on the main thread, replacing the pages loaded so far.
        page = 1;
        initData();
        return;
    }
}
