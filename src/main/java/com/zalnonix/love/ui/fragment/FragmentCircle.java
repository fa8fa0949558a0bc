/*
 * Shows a pull-to-refresh feed of posts in one of three modes chosen by the "type" argument: 100
 * for the current user's posts, 101 for another user's posts (given by "userId"), and anything
 * else for all posts (stored as 102). initView fixes the mode and title. initData then posts the
 * page number in currPage to the matching endpoint, decodes the reply and merges it into the
 * shared list. refreshView pushes that list, and for modes 100/101 the profile header fields, into
 * the adapter. Pull-down, pull-up, the retry view and EventBus refresh events all re-enter
 * initData after setting currPage. A failed or empty reply rolls currPage back one page.
 */
package com.zalnonix.love.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.CircleBean;
import com.zalnonix.love.model.bean.PicBean;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.ui.activity.ActivityCircleDetail;
import com.zalnonix.love.ui.activity.ActivityDetailsSelf;
import com.zalnonix.love.ui.activity.ActivityDetailsTa;
import com.zalnonix.love.ui.activity.ActivityLogin;
import com.zalnonix.love.ui.activity.ActivityMyGift;
import com.zalnonix.love.ui.activity.ActivityPicPreview;
import com.zalnonix.love.ui.activity.ActivityPublishCircle;
import com.zalnonix.love.ui.adapter.CircleListAdapter;
import com.zalnonix.love.ui.widget.TwListView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.HttpUtils;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.ListUtil;
import com.zalnonix.love.util.MyHttpParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 圈子
 * type: 100 我的动态, 101 个人动态, 其他 全部动态
 */
public class FragmentCircle extends BaseFragment implements TwListView.IXListViewListener {

    /**
     * Each field annotated with BindView is filled by ButterKnife.bind in onCreateView and cleared
     * again by FragmentCircle_ViewBinding.unbind.
     */
    @BindView(R.id.lv)
    TwListView lv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.ll_default)
    LinearLayout llDefault;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    /**
     * Header views and profile values. The header is attached to the list only in modes 100 and
     * 101, and the strings are filled only by replies in those modes.
     */
    private View view;
    private View header;
    /**
     * Posts shown so far across all loaded pages. Page 1 replaces it and later pages append to it.
     */
    private List<CircleBean> list = new ArrayList<>();
    private ImageView ivIcon;
    private TextView tvNickname;
    private TextView tvCountCircle;
    private TextView tvCountGift;
    private TextView tvCountMeili;
    private CircleListAdapter adapter;
    private int circleType;
    private String nickname;
    private String countMeili;
    private String iconUrl;
    private String countCircle;
    private String countGift;
    private String sex;


    /**
     * Inflates the layout and binds the annotated views. Nothing here reads circleType, so the
     * mode-dependent setup is left to onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView must run before initData, because initData picks the endpoint from the
        // circleType that initView sets. Registering with EventBus here pairs with the unregister
        // in onDestroyView.
        super.onActivityCreated(savedInstanceState);
        initView();
        EventBus.getDefault().register(this);
        initData();

    }


    /**
     * Sets up the list listeners and inflates the profile header. It then derives circleType from
     * the arguments and adjusts the title bar to match.
     */
    private void initView() {
        lv.setPullRefreshEnable(true);
        lv.setPullLoadEnable(true);
        lv.setXListViewListener(this);


        // The header is inflated with no parent and only attached later by refreshView, which
        // skips it in mode 102.
        header = View.inflate(context, R.layout.header_circle, null);
        ivIcon = header.findViewById(R.id.iv_icon);
        tvNickname = header.findViewById(R.id.tv_nickname);
        tvCountCircle = header.findViewById(R.id.tv_count_circle);
        tvCountGift = header.findViewById(R.id.tv_count_gift);
        tvCountMeili = header.findViewById(R.id.tv_count_meili);

        // 从fragment传递过来的参数
        Bundle arguments = getArguments();
        // Without arguments the fragment acts as type 102. With arguments but no "type" key,
        // getInt returns 0, which the default branch below also turns into type 102.
        if (arguments != null) {
            circleType = arguments.getInt("type");
        } else {
            circleType = 102;
        }
        // Mode 100 keeps the publish button as laid out, while mode 101 hides it. Any other value,
        // such as 5, is rewritten to 102, so later checks only ever see 100, 101 or 102.
        switch (circleType) {
            case 101:
                tvTitle.setText("个人动态");
                rlLeft.setVisibility(View.VISIBLE);
                rlRight.setVisibility(View.GONE);
                break;
            case 100:
                tvTitle.setText("我的动态");
                rlLeft.setVisibility(View.VISIBLE);
                break;
            default:
                circleType = 102;
                tvTitle.setText("动态");
                rlLeft.setVisibility(View.GONE);
                break;
        }
        // Users whose identity is "guest" or "matchmaker" lose the publish button whatever the
        // mode. The same check guards each write action in the item listener.
        if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
            rlRight.setVisibility(View.GONE);
            L.d("identify", "红娘或者嘉宾不能操作");
        }

        // Tapping the header avatar opens the shown user's profile. It uses the self page when
        // that user is the logged-in user and the other-user page otherwise. Mode 102 returns
        // early, since it has no header.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = new User();
                if (circleType == 100) {
                    user.setUserId(GlobalParams.myUserId);
                } else if (circleType == 101) {
                    user.setUserId(getArguments().getString("userId"));
                } else {
                    return;
                }

                if (TextUtils.equals(user.getUserId(), GlobalParams.myUserId)) {
                    startActivity(new Intent(FragmentCircle.this.context, ActivityDetailsSelf.class).putExtra("user", user));
                } else {
                    startActivity(new Intent(FragmentCircle.this.context, ActivityDetailsTa.class).putExtra("userId", user.getUserId()));
                }
            }
        });
    }

    /**
     * Loads one page (currPage) for the current mode and updates the list state through the
     * callbacks. Callers set currPage first: 1 for a refresh, or one more than before for
     * load-more.
     */
    private void initData() {
        // The empty view's picture and text are chosen before the request from current
        // connectivity. An empty list shows "no posts" when online and "no network" when offline.
        if (HttpUtils.isConnNet(context)) {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_no_circle));
            tvDefault.setText(getString(R.string.love_default_no_circle));
        } else {
            ivDefault.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_default_no_net));
            tvDefault.setText(getString(R.string.love_default_no_net));
        }

        MyHttpParams params = new MyHttpParams();
        params.put("currentPage", String.valueOf(currPage));
        String url;
        switch (circleType) {
            case 102:
                url = API.CIRCLE.ALL;
                break;
            case 100:
                url = API.CIRCLE.MINE;
                break;
            // Another user's feed sends viewUserId only when the "userId" argument is non-empty.
            // Without it the request goes out with just the page number.
            case 101:
                url = API.CIRCLE.TA;
                if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("userId"))) {
                    params.put("viewUserId", getArguments().getString("userId"));
                }
                break;
            default:
                url = API.CIRCLE.ALL;
                break;
        }
        // Tagging the request with this fragment lets onDestroyView cancel it through cancelTag.
        OkGo.post(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Both loading indicators are stopped first, so they stop even when
                        // parsing below throws.
                        lv.stopRefresh();
                        lv.stopLoadMore();
                        try {
                            // The body is decoded with Des3 before it is parsed as JSON.
                            String result = Des3.decode(s);
                            L.d("FragmentCircle", "所有的动态" + "page=" + currPage + ";" + result);
                            JSONObject json = new JSONObject(result);
                            int errNum = json.optInt("errNum");
                            String retMsg = json.optString("retMsg");
                            List<CircleBean> newData = null;
                            if (errNum == 200) {
                                // The reply has two shapes. Modes 100/101 send an object with
                                // "userInfo" (header values) and a "dynamiclist" array. Mode 102
                                // sends the post array directly as "retData".
                                if (circleType != 102) {
                                    JSONObject retData = json.optJSONObject("retData");
                                    JSONObject userInfo = retData.optJSONObject("userInfo");
                                    nickname = userInfo.optString("NICKNAME");
                                    countMeili = userInfo.optString("CHARMVALUE");
                                    iconUrl = userInfo.optString("USERPIC");
                                    countCircle = userInfo.optString("DYNAMICCOUNT");
                                    countGift = userInfo.optString("GIFTCOUNT");
                                    sex = userInfo.optString("SEX");
                                    String listStr = retData.optJSONArray("dynamiclist").toString();
                                    newData = new Gson().fromJson(listStr, new TypeToken<List<CircleBean>>() {
                                    }.getType());
                                } else {

                                    String listStr = json.optJSONArray("retData").toString();
                                    newData = new Gson().fromJson(listStr, new TypeToken<List<CircleBean>>() {
                                    }.getType());
                                }
                                // Copies each post's text expand state from the old list to the
                                // matching new post by id. A refresh therefore keeps expanded
                                // posts expanded. The cost is old size times new size comparisons.
                                if (list != null && list.size() > 0 && newData != null && newData.size() > 0) {
                                    /* 新数据沿用旧数据中同一条动态的文字展开状态 */
                                    for (CircleBean oldBean : list) {
                                        for (CircleBean newBean : newData) {
                                            if (oldBean.getId().equals(newBean.getId())) {
                                                newBean.setTxtState(oldBean.getTxtState());
                                            }
                                        }
                                    }
                                }

                                // An empty or missing page leaves the list untouched. Page 1
                                // replaces the list object itself, which is why refreshView hands
                                // the list to the adapter again.
                                if (newData != null && newData.size() > 0) {
                                    if (currPage == 1) {
                                        list = newData;
                                    } else {
                                        list.addAll(newData);
                                    }
                                }
                                // A full page resets the footer to "tap for more". Fewer than 10
                                // items switches it to "no more". For example, page 3 returning 4
                                // posts is appended and shows "no more".
                                lv.getmFooterView().getmHintView().setText("点击查看更多");
                                if (newData != null && newData.size() < 10) {
                                    lv.getmFooterView().getmHintView().setText("没有更多了");
                                }
                            } else {
                                // On a non-200 code the page counter steps back one, down to no
                                // less than 1. For example, a failed load of page 3 leaves
                                // currPage at 2, so the next load-more asks for page 3 again.
                                currPage = currPage > 1 ? currPage - 1 : currPage;
                                // Code 201 clears the whole list, so the empty view appears. Code
                                // 202 only changes the footer text and keeps the loaded posts.
                                if (errNum == 201) {// 没有数据
                                    if (list != null) {
                                        list.clear();
                                    }
                                } else if (errNum == 202) {// 数据已经加载完毕
                                    lv.getmFooterView().getmHintView().setText("没有更多了");
                                }
                            }
                            // Duplicates are removed after merging, since appended pages can
                            // overlap earlier ones. The list is then redrawn on every path that
                            // did not throw.
                            ListUtil.removeDuplicates(list);
                            refreshView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A decode or parse failure rolls the page back the same way as an
                            // error code and shows a retry toast. The list is not redrawn on this
                            // path.
                            currPage = currPage > 1 ? currPage - 1 : currPage;
                            Toast.makeText(context, "网络异常,请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        lv.stopLoadMore();
                        lv.stopRefresh();
                        currPage = currPage > 1 ? currPage - 1 : currPage;
                        Toast.makeText(context, "网络异常,请重试", Toast.LENGTH_SHORT).show();
                        refreshView();
                    }
                });
    }


    /**
     * Sends the like toggle for one post. The reply is only logged, while onPraiseClick has
     * already updated the post and its views locally.
     */
    private void praise(final CircleBean circleBean) {
        MyHttpParams params = new MyHttpParams();
        params.put("dynamicId", circleBean.getId());
        OkGo.post(API.CIRCLE.ZAN)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            L.d("FragmentCircle", "动态点赞" + decode);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Deletes a post on the server. On success it posts an empty CircleBean to EventBus, which
     * onRefreshEvent here, and any other registered subscriber for that type, treats as a signal
     * to reload. Any other code shows the server's message.
     */
    private void delCircle(final CircleBean circleBean) {
        MyHttpParams params = new MyHttpParams();
        params.put("id", circleBean.getId());
        OkGo.post(API.CIRCLE.DEL_CIRCLE)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            String decode = Des3.decode(s);
                            L.d("FragmentCircle", "动态删除" + decode);
                            JSONObject json = new JSONObject(decode);
                            int errNum = json.optInt("errNum");
                            String retMsg = json.optString("retMsg");
                            if (errNum == 200) {
                                EventBus.getDefault().post(new CircleBean());
                            } else {
                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Teardown stops every path back into initData once the view is gone. It unregisters from
     * EventBus, cancels requests tagged with this fragment, and drops any pending delayed refresh
     * from onRefresh.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 下拉
     */
    @Override
    public void onRefresh() {
        // The reload runs 500 ms later on the handler. onDestroyView removes it if the view is
        // destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currPage = 1;
                initData();
            }
        }, 500);
    }

    /**
     * 上拉
     */
    @Override
    public void onLoadMore() {
        // The counter is bumped before loading. initData's failure paths undo the bump, so
        // repeated failures do not skip pages.
        currPage++;
        initData();
    }


    /**
     * The first call creates the adapter, attaches the header in modes 100/101, wires item clicks
     * and sets llDefault as the empty view. Later calls pass the current list to the adapter,
     * because page 1 may have replaced the list object. In modes 100/101 the header text and
     * avatar are refreshed from the last parsed userInfo.
     */
    private void refreshView() {
        if (adapter == null) {
            adapter = new CircleListAdapter(context, list, R.layout.item_circle_list);
            lv.setAdapter(adapter);
            if (circleType != 102) {
                lv.addHeaderView(header);
            }
            adapter.setOnCircleItemClickListener(onCircleItemClickListener);
            lv.setEmptyView(llDefault);
        } else {
            adapter.refresh(list);
        }
        adapter.notifyDataSetChanged();
        if (circleType != 102) {
            tvNickname.setText(nickname);
            tvCountCircle.setText(countCircle);
            tvCountGift.setText(countGift);
            tvCountMeili.setText(countMeili);
            // The avatar URL is the base URL joined with the relative path from userInfo, and the
            // user's sex is passed along.
            ImageUtil.displayHeader(context, API.BASE_URL + iconUrl, ivIcon, sex);
        }
    }

    /**
     * Handles actions on a list row. Like, comment, gift and delete are refused for guest or
     * matchmaker identities. Picture, row and avatar taps are open to everyone.
     */
    private CircleListAdapter.OnCircleItemClickListener onCircleItemClickListener = new CircleListAdapter.OnCircleItemClickListener() {

        @Override
        public void onPraiseClick(final CircleBean circleBean, ImageView ivPraise, final TextView count) {
            if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                L.d("identify", "红娘或者嘉宾不能操作");
                return;
            }

            // The like request is sent and the row is updated at once without waiting for the
            // reply. Unliking lowers the count but not below 0: a count of 0 stays 0, while 3
            // becomes 2. Liking raises it by one.
            praise(circleBean);
            if (circleBean.getLikeState() == 1) {
                circleBean.setLikeState(0);
                ivPraise.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_circle_list_love_gray));
                if (circleBean.getLikeCount() > 0) {
                    circleBean.setLikeCount(circleBean.getLikeCount() - 1);
                }
                count.setText(circleBean.getLikeCount() + "");
            } else {
                circleBean.setLikeState(1);
                ivPraise.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_circle_list_love_red));
                int likeCount = circleBean.getLikeCount();
                circleBean.setLikeCount(++likeCount);
                count.setText(circleBean.getLikeCount() + "");
            }
        }


        @Override
        public void onCommentClick(CircleBean circleBean) {
            if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                L.d("identify", "红娘或者嘉宾不能操作");
                return;
            }

            startActivity(new Intent(context, ActivityCircleDetail.class)
                    .putExtra("dynamicId", circleBean.getId()));
        }


        @Override
        public void onGiftClick(CircleBean circleBean) {
            if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                L.d("identify", "红娘或者嘉宾不能操作");
                return;
            }

            // An empty user id means not logged in, which leads to the login screen. The post's
            // own author sees their own gift page, and anyone else opens the author's gift page.
            if (TextUtils.isEmpty(GlobalParams.myUserId)) {
                Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(context, ActivityLogin.class));
            } else if (GlobalParams.myUserId.equals(circleBean.getUserId())) {
                startActivity(new Intent(context, ActivityMyGift.class));
            } else {
                User user = new User();
                user.setUserId(circleBean.getUserId());
                ActivityMyGift.startTaGift(context, user);
            }
        }

        // Previews only the first picture, at index 0, with liking disabled in the preview. Every
        // PicBean gets empty strings and 0 besides the picture path.
        @Override
        public void onSinglePicClick(CircleBean circleBean) {
            ArrayList<PicBean> list = new ArrayList<PicBean>();
            list.add(new PicBean("", circleBean.getDynamicPic().get(0), 0, ""));
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            bundle.putSerializable("data", list);
            bundle.putBoolean("showPraise", false);
            bundle.putString("sex", circleBean.getUserSex() + "");
            FragmentCircle.this.startActivity(new Intent(context, ActivityPicPreview.class).putExtra("bundle", bundle));
        }

        @Override
        public void onPicsClick(CircleBean circleBean, int position) {
            ArrayList<PicBean> list = new ArrayList<PicBean>();
            for (String item : circleBean.getDynamicPic()) {
                list.add(new PicBean("", item, 0, ""));
            }
            Bundle bundle = new Bundle();
            bundle.putInt("index", position);
            bundle.putSerializable("data", list);
            bundle.putBoolean("showPraise", false);
            bundle.putString("sex", circleBean.getUserSex() + "");
            FragmentCircle.this.startActivity(new Intent(context, ActivityPicPreview.class).putExtra("bundle", bundle));
        }

        @Override
        public void onRootClick(CircleBean circleBean) {
            FragmentCircle.this.startActivity(new Intent(context, ActivityCircleDetail.class)
                    .putExtra("dynamicId", circleBean.getId()));
        }

        @Override
        public void onDelClick(final CircleBean circleBean) {
            if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                L.d("identify", "红娘或者嘉宾不能操作");
                return;
            }

            new AlertDialog.Builder(context)
                    .setMessage("确定删除吗？")
                    .setTitle("提示")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    })
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            delCircle(circleBean);
                        }
                    })
                    .show();
        }

        @Override
        public void onIconClick(CircleBean circleBean) {
            User user = new User();
            user.setUserId(circleBean.getUserId());
            if (user.getUserId().equals(GlobalParams.myUserId)) {
                startActivity(new Intent(FragmentCircle.this.context, ActivityDetailsSelf.class).putExtra("user", user));
            } else {
                startActivity(new Intent(FragmentCircle.this.context, ActivityDetailsTa.class).putExtra("userId", user.getUserId()));
            }
        }
    };

    /**
     * Runs on the main thread for any CircleBean posted to EventBus, including the empty one from
     * delCircle. It reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CircleBean circleBean) {
        this.currPage = 1;
        L.d("FragmentCircle", "收到消息,去刷新");
        initData();
    }

    /**
     * Page number sent by initData. It starts at 1 and is reset to 1 by every refresh path.
     */
    private int currPage = 1;
    /**
     * Created on the thread that constructs the fragment, and used only for the delayed pull-down
     * refresh.
     */
    private Handler handler = new Handler();

    /**
     * The back area closes the host activity. The empty view retries from page 1, and the publish
     * button opens the post editor.
     */
    @OnClick({R.id.rl_left, R.id.rl_right, R.id.ll_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                getActivity().finish();
                break;
            case R.id.ll_default:
                currPage = 1;
                initData();
                break;
            case R.id.rl_right:
                startActivity(new Intent(context, ActivityPublishCircle.class));
                break;
        }
    }


}
