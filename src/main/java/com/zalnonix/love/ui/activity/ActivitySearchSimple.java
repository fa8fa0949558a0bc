/*
 * Shows a paged list of users matching a search, with a sort pop-up on the left, a has-photo
 * toggle on the right and a link to an advanced search screen. Each fetch goes through
 * SearchPresenter.getData with the current page, the SearchCondition, the sort options and the
 * photo option, and results come back through the SearchView callbacks onRefresh, noMore and
 * dismissDialog. The first fetch waits until presenter.getCityMenus reports back through
 * onGetMenus. The page counter, user list and filter objects are shared state: reGetData resets to
 * page 1, onLoadMore advances the page, and an EventBus SearchCondition event replaces the
 * condition and reloads.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.SearchCondition;
import com.zalnonix.love.model.bean.SubSimpleMap;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.mychat.act.SingleChatActivity;
import com.zalnonix.love.presenter.SearchPresenter;
import com.zalnonix.love.ui.adapter.SearchAdapter;
import com.zalnonix.love.ui.view.SearchView;
import com.zalnonix.love.ui.widget.SearchMulitiConditionsPopWindow;
import com.zalnonix.love.ui.widget.TwListView;
import com.zalnonix.love.util.AnimUtil;
import com.zalnonix.love.util.HttpUtils;
import com.zalnonix.love.util.L;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivitySearchSimple extends BaseActivity implements TwListView.IXListViewListener,SearchView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_right_text)
    RelativeLayout rlRightText;
    @BindView(R.id.lv)
    TwListView lv;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.tv_search_pop_left)
    TextView tvSearchPopLeft;
    @BindView(R.id.iv_search_pop_left)
    ImageView ivSearchPopLeft;
    @BindView(R.id.tv_search_pop_right)
    TextView tvSearchPopRight;
    @BindView(R.id.ll_muliti_condition)
    LinearLayout llMulitiCondition;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;

    /**
     * 1-based page of results last requested; reGetData sets it back to 1 and onLoadMore
     * pre-increments it before requesting, so after two load-mores from a fresh search it is 3.
     */
    private int page = 1;
    private SearchAdapter adapter;
    /**
     * Backing list owned by this activity and handed to the adapter; it is cleared only when a
     * page-1 result arrives.
     */
    private List<User> list = new ArrayList<>();
    private SearchPresenter presenter;
    /**
     * Filter sent with every request; it starts as a new SearchCondition, is passed to the
     * advanced search screen, and is replaced as a whole by onSearchGoEvent.
     */
    private SearchCondition condition=new SearchCondition();

    private List<SubSimpleMap> subSimpleMapList = new ArrayList<>();//sort options handed to the pop window
    private SubSimpleMap hasPicSubSimpleMap;//"has photo" option toggled by the right-hand filter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_simple);
        // Registered here and unregistered in onDestroy, so onSearchGoEvent can reach this
        // instance only while it is alive.
        EventBus.getDefault().register(this);
        // Binding must come before init, which reads the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText(getResources().getString(R.string.sousuo));
        rlRightText.setVisibility(View.VISIBLE);
        initData();
    }

    private void initData() {
        lv.setXListViewListener(this);
        lv.setPullLoadEnable(true);
        lv.setPullRefreshEnable(true);
        lv.setOnScrollListener(scrollListener);

        // Built with the same (value, key, flag) argument order as the sort entries below, but
        // with true where those get false.
        hasPicSubSimpleMap = new SubSimpleMap(getString(R.string.search_options_right_value), getString(R.string.search_options_right_key), true);

        // The two arrays are paired by index; the loop walks keyList, so valueList must be at
        // least as long or an ArrayIndexOutOfBoundsException is thrown.
        String[] keyList = getResources().getStringArray(R.array.search_options_sort_key);
        String[] valueList =getResources().getStringArray(R.array.search_options_sort_value);


        for (int i = 0; i < keyList.length; i++) {
            subSimpleMapList.add(new SubSimpleMap(valueList[i],keyList[i],  false));
        }


        // Sets the empty-view image and text for the current network state before any request is
        // made.
        judgeNet();
        presenter = new SearchPresenter(this);
        // No data is requested here; the first getData call happens in onGetMenus once the menus
        // have loaded.
        presenter.getCityMenus();
    }


    @OnClick({R.id.rl_left, R.id.rl_right_text, R.id.ll_search_pop_left, R.id.ll_search_pop_right, R.id.ll_default, R.id.iv_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_right_text:
                // If the menus have not loaded yet, the click retries loading them instead of
                // opening the advanced screen; a successful load then reaches onGetMenus and
                // fetches data.
                if (!GlobalParams.menuOk) {
                    presenter.getCityMenus();
                } else {
                    startActivity(new Intent(context, ActivitySearchHighLevel.class)
                            .putExtra("condition", condition));
                }
                break;
            case R.id.ll_search_pop_left:
                showPop();

                break;
            case R.id.ll_search_pop_right:
                //toggle the "has photo" filter
                hasPicSubSimpleMap.setChecked(!hasPicSubSimpleMap.isChecked());
                // Uses the rgb_f53d79 color when checked and rgb_303030 otherwise, then reloads
                // from page 1 with the changed option.
                tvSearchPopRight.setTextColor(hasPicSubSimpleMap.isChecked() ? getResources().getColor(R.color.rgb_f53d79)
                        : getResources().getColor(R.color.rgb_303030));
                reGetData();
                break;


            case R.id.ll_default:
                reGetData();
                break;
            case R.id.iv_to_top:

                // Posted to the list's queue so the scroll runs after any pending layout pass.
                lv.post(new Runnable() {
                    @Override
                    public void run() {
                        lv.smoothScrollToPosition( 1);
                    }
                });

                break;
        }
    }

    /**
     * Marks the left control as active, opens the sort pop-up below the condition bar, and
     * restores the inactive look when it closes.
     */
    private void showPop() {
        tvSearchPopLeft.setTextColor(getResources().getColor(R.color.rgb_f53d79));
        ivSearchPopLeft.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_search_pop_arrow_up_red));

        // A new window is built on every click from the current option list, so the previous
        // selection is shown again.
        SearchMulitiConditionsPopWindow menuWindow = new SearchMulitiConditionsPopWindow(context, subSimpleMapList);
        menuWindow.setListener(new SearchMulitiConditionsPopWindow.OnSearchMulitiConditionsClickListener() {
            @Override

            public void onClick(List<SubSimpleMap> list) {
                // Adopts the list the window returns; the label shows the value of the first
                // checked entry and stays unchanged if none is checked.
                subSimpleMapList=list;
                for (SubSimpleMap subSimpleMap : list) {
                    if (subSimpleMap.isChecked()) {
                        tvSearchPopLeft.setText(subSimpleMap.getValue());
                        break;
                    }
                }
                reGetData();
            }
        });
        menuWindow.showAsDropDown(llMulitiCondition);


        // Attached after showAsDropDown, yet it still fires on the later dismissal.
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override

            public void onDismiss() {
                tvSearchPopLeft.setTextColor(getResources().getColor(R.color.rgb_303030));
                ivSearchPopLeft.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_search_pop_arrow_down_black));
            }
        });
    }


    @Override
    public void showDialog(String msg) {
        // The message argument is ignored; the progress dialog is shown with an empty message.
        showProgressDialog(context,"", false);

    }

    @Override
    public void dismissDialog() {
        // Ends both the pull-to-refresh and load-more indicators, then attaches the empty view so
        // the default panel appears if the list has no rows.
        lv.stopRefresh();
        lv.stopLoadMore();
        dismissProgressDialog();
        lv.setEmptyView(llDefault);
    }


    @Override
    public void onRefresh(String msg, List<User> result) {
        lv.stopRefresh();
        lv.stopLoadMore();

        // A page-1 result replaces the list and later pages are appended. The footer hint is set
        // only here: fewer than 10 rows gets one hint text and 10 or more gets the other, so a
        // first page of 7 rows sets the first.
        if (page == 1) {
            list.clear();
            if (result.size() < 10) {
                lv.getmFooterView().getmHintView().setText("\u6ca1\u6709\u66f4\u591a\u4e86");
            } else {
                lv.getmFooterView().getmHintView().setText("\u70b9\u51fb\u67e5\u770b\u66f4\u591a");
            }
        }

        list.addAll(result);

        // Created on the first result only, so the empty view and click listener are wired once;
        // later calls just refresh with the same list.
        if (adapter == null) {
            adapter = new SearchAdapter(context, list, R.layout.item_search);
            lv.setAdapter(adapter);
            adapter.setListener(onMyClickListener);
            lv.setEmptyView(llDefault);
        }
        adapter.refresh(list);
    }

    @Override
    public void noMore() {
        // Sets the same hint text as a first page with fewer than 10 rows.
        lv.getmFooterView().getmHintView().setText("\u6ca1\u6709\u66f4\u591a\u4e86");
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1 after a 500 ms delay; new Handler() binds to the
        // calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                reGetData();

            }
        }, 500);

    }

    @Override
    public void onLoadMore() {
        judgeNet();
        // Pre-increment: with page at 1 this requests page 2 and leaves page at 2, which onRefresh
        // then treats as an append.
        presenter.getData(++page, condition, subSimpleMapList, hasPicSubSimpleMap);
    }

    private void reGetData() {
        judgeNet();
        // Resetting page before the request makes onRefresh clear and replace the list when the
        // reply arrives.
        page = 1;
        presenter.getData(1, condition, subSimpleMapList, hasPicSubSimpleMap);
    }


    @Override
    public void onGetMenus() {
        judgeNet();
        // Uses the current page rather than a fixed 1; on the first call after initData, page is
        // still 1.
        presenter.getData(page, condition, subSimpleMapList, hasPicSubSimpleMap);
    }

    //list item click handling
    private SearchAdapter.OnMyClickListener onMyClickListener=new SearchAdapter.OnMyClickListener() {
        @Override
        public void onChatClick(User user, int position) {
            // Users whose identity is guest or matchmaker cannot open a chat; for them the click
            // is only logged.
            if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                L.d("identify","\u7ea2\u5a18\u6216\u8005\u5609\u5bbe\u4e0d\u80fd\u64cd\u4f5c");
            } else {
                Intent intent = new Intent();
                intent.setClass(ActivitySearchSimple.this, SingleChatActivity.class);
                intent.putExtra("list_skip_single_chat_to_id", user.getUserId());
                intent.putExtra("list_skip_single_chat_to_name", user.getNickname());
                startActivity(intent);
            }
        }

        @Override
        public void onRootClick(User user, int position) {
            // Opens the profile screen keyed by the tapped user's id.
            startActivity(new Intent(context, ActivityDetailsTa.class).putExtra("userId", user.getUserId()));

        }
    };


    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // The back-to-top button appears once the first visible row index passes 6 and is
            // hidden at 6 or below. The visibility checks keep the animation from restarting on
            // every scroll callback; for example, firstVisibleItem 7 with the button hidden calls
            // showToTop once.
            if (firstVisibleItem <= 6) {
                if (ivToTop.getVisibility() == View.VISIBLE) {
                    AnimUtil.dismissToTop(context,ivToTop);
                }
            } else {
                if (ivToTop.getVisibility() != View.VISIBLE) {
                    AnimUtil.showToTop(context,ivToTop);
                }
            }
        }
    };


    //empty-view hint depends on whether the network is available

    private void judgeNet() {
        // Only the empty view's picture and text change; callers still send their request when
        // offline.
        if (HttpUtils.isConnNet(context)) {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_search));
            tvDefault.setText(getString(R.string.love_default_search));
        } else {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_no_net));
            tvDefault.setText(getString(R.string.love_default_no_net));
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchGoEvent(SearchCondition condition){
        L.d("ActivitySearchHighLevel","\u6536\u5230\u6d88\u606f,\u53bb\u5237\u65b0");
        this.condition=condition;
        reGetData();
    }


    @Override
    protected void onDestroy() {

        // Unregistering before super stops further events from being delivered to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


}
