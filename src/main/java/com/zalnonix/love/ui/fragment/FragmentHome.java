/*
 * Shows the home list of users fetched by a HomePresenter and receives its results through the
 * HomeView methods. onCreateView inflates and binds the layout and registers for EventBus.
 * onActivityCreated then sets up the header and list and creates the presenter before the first
 * load, because initData calls it. Pull-to-refresh, a tap on the empty view and three of the bus
 * events all reload through initData, which resets the list, picks the empty-view art from
 * connectivity and asks the presenter for data. Item taps and the right header button first check
 * login and membership.
 */
package com.zalnonix.love.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.CircleBean;
import com.zalnonix.love.model.bean.LoginOutEvent;
import com.zalnonix.love.model.bean.NetworkNoAvailableEvent;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.presenter.HomePresenter;
import com.zalnonix.love.ui.activity.ActivityDetailsTa;
import com.zalnonix.love.ui.activity.ActivityJudgeAloneVIP;
import com.zalnonix.love.ui.activity.ActivityLogin;
import com.zalnonix.love.ui.activity.ActivitySearchSimple;
import com.zalnonix.love.ui.adapter.HomeAdapter;
import com.zalnonix.love.ui.view.HomeView;
import com.zalnonix.love.ui.widget.TwListView;
import com.zalnonix.love.util.AnimUtil;
import com.zalnonix.love.util.HttpUtils;
import com.zalnonix.love.util.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentHome extends BaseFragment implements HomeView, TwListView
        .IXListViewListener {
    private View view;

    /**
     * Created in init and released through removeListener in onDestroyView, so it is null until
     * onActivityCreated has run.
     */
    private HomePresenter presenter;
    /**
     * Holds the list most recently passed to success, and item clicks index into this field, so it
     * has to match what the list shows.
     */
    private List<User> list;
    /**
     * Built on the first call to success; later loads only call refresh on it.
     */
    private HomeAdapter adapter;

    @BindView(R.id.lv)
    TwListView lv;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    /**
     * Shown and hidden by scrollListener; a tap on it scrolls the list back to the top.
     */
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so bus events reach the fragment only while
        // its view exists.
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, which init uses straight away.
        init();
        return;
    }

    private void init() {
        tvTitle.setText(getResources().getString(R.string.app_name));
        rlLeft.setVisibility(View.GONE);
        rlRight.setVisibility(View.VISIBLE);
        // Only pull-to-refresh is turned on, and onRefresh is the listener callback that does the
        // work.
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(false);
        lv.setXListViewListener(this);
        lv.setOnScrollListener(scrollListener);

        // The presenter must exist before initData, which calls getData on it.
        presenter = new HomePresenter(this);
        initData();
        return;
    }

    private void initData() {
        // Stays empty until success delivers the new list. Until then the click handler's bounds
        // check ignores taps, because with size 0 the test position <= size fails for any position
        // above 0.
        list = new ArrayList<>();
        // Connectivity only chooses the empty-view art and text; the request is sent either way.
        if (HttpUtils.isConnNet(context)) {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap
                    .love_default_no_recommend));
            tvDefault.setText(getString(R.string.love_default_no_recommend));
        } else {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_no_net));
            tvDefault.setText(getString(R.string.love_default_no_net));
        }
        // The data is expected back through success.
        presenter.getData();
        return;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; a recreated view registers again there.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        presenter.removeListener();
        return;
    }

    @Override
    public void showDialog(String msg) {

        return;
    }

    @Override
    public void dismissDialog() {
        // Ends the pull-to-refresh animation started by the gesture that led to onRefresh.
        lv.stopRefresh();
        return;
    }

    @Override
    public void showToast(String msg) {

        return;
    }

    @Override
    public void success(String msg, List<User> list) {
        // Keeps the delivered list itself, so the click handler below reads the same items.
        this.list = list;
        // The adapter, empty view and click listener are set up only once; later calls go straight
        // to refresh.
        if (adapter == null) {
            adapter = new HomeAdapter(context, this.list, R.layout.item_home);
            lv.setAdapter(adapter);
            // llDefault shows while the adapter has no items, and a tap on it reloads through
            // onViewClicked.
            lv.setEmptyView(llDefault);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A guest is sent to the login screen before anything else.
                    if (!GlobalParams.isLogin) {
                        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(context, ActivityLogin
                                .class));
                        return;
                    }
                    // An account whose identity is "user" and whose type is not "3" goes to the
                    // membership screen instead of a profile. Any other identity, or type "3",
                    // gets through to the profile.
                    if (TextUtils.equals("user", GlobalParams
                            .myIdentify()) && !"3".equals
                            (GlobalParams.myType)) {
                        startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                    } else {
                        // position 0 is the list header, items start at 1
                        if (position > 0 && position <= FragmentHome.this.list.size()) {
                            // For example, a tap at position 3 opens the user at index 2, and
                            // positions beyond list.size() are ignored.
                            startActivity(new Intent(context, ActivityDetailsTa
                                    .class).putExtra("userId", FragmentHome.this.list.get(position - 1).getUserId()));
                        }
                        return;
                    }
                    return;
                }
            });
        }
        // Passes the parameter, which is now the same object as this.list.
        adapter.refresh(list);
        return;
    }

    @Override
    public void onLoadMore() {

        return;
    }

    @Override
    public void onRefresh() {
        // A new Handler on the calling thread delays the reload by 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 500);
        return;
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int
                totalItemCount) {
            L.d("FragmentHome", "firstVisibleItem:" + firstVisibleItem + ",ivToTop.getVisibility():" + ivToTop.getVisibility() + (ivToTop
                    .getVisibility() == View.VISIBLE));
            // The button appears once the first visible row is beyond index 1. For example,
            // firstVisibleItem 2 shows it, while 0 or 1 hides it. The visibility checks keep the
            // animation from restarting on every scroll callback.
            if (firstVisibleItem > 1) {
                if (ivToTop.getVisibility() != View.VISIBLE) {
                    AnimUtil.showToTop(context, ivToTop);

                }
            } else {
                if (ivToTop.getVisibility() == View.VISIBLE) {
                    AnimUtil.dismissToTop(context, ivToTop);
                }
            }
            return;
        }
    };

    @OnClick({R.id.rl_right, R.id.ll_default, R.id.iv_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin
                            .class));
                    return;
                }
                if (TextUtils.equals("user", GlobalParams
                        .myIdentify()) && !"3".equals
                        (GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                } else {
                    startActivity(new Intent(context, ActivitySearchSimple.class));
                }
                break;
            case R.id.ll_default:
                initData();
                break;
            case R.id.iv_to_top:
                // Posting runs the scroll on the list's next message-loop pass. Position 1 is the
                // first item after the header.
                lv.post(new Runnable() {
                    @Override
                    public void run() {
                        lv.smoothScrollToPosition(1);
                    }
                });

                break;
        }
        return;
    }

    /**
     * Delivered on the main thread because initData updates views; the event's contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFromCircleEvent(CircleBean event) {
        initData();
        return;
    }

    /**
     * Reloads the list in the same way; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFromUserDetailEvent(RefreshMyDataEvent event) {
        initData();
        return;
    }

    /**
     * Reloads the list in the same way; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        initData();
        return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkNoAvailableEvent(NetworkNoAvailableEvent event) {
        // Only a non-empty message is shown, and this event does not reload the list.
        if (!TextUtils.isEmpty(event.msg)) {
            Toast.makeText(context, event.msg, Toast.LENGTH_LONG).show();
        }

        return;
    }
}
