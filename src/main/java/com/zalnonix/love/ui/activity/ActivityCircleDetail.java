/*
 * Shows one post with its pictures, counters and comment thread, and lets the user like it,
 * comment on it or reply, delete their own comments or the post, and open profiles, pictures or
 * gift walls. onCreate registers with EventBus and calls init, which builds a ListView whose
 * header is the post layout, reads the post id from the intent and calls initData. initData posts
 * that id, decrypts the reply with Des3, maps retData to a CircleBean and hands it to refreshView,
 * which fills the header and the comment adapter. After a 200 reply, liking, commenting and
 * deleting a comment each post an empty CircleBean on EventBus, and onRefreshEvent answers any
 * such event by calling initData again, so the screen reloads from the server. Requests tagged
 * with the activity are cancelled in onDestroy.
 */
package com.zalnonix.love.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.CircleBean;
import com.zalnonix.love.model.bean.CommentBean;
import com.zalnonix.love.model.bean.PicBean;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.ui.adapter.CircleDetailCommentAdapter;
import com.zalnonix.love.ui.adapter.CircleInnerAdapter;
import com.zalnonix.love.util.ActivityUtil;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.google.gson.Gson;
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
 * description：动态详情页
 */
public class ActivityCircleDetail extends BaseActivity implements View.OnClickListener {
    /**
     * Post id read from the "dynamicId" intent extra in init; initData sends it on the first load
     * and on every reload.
     */
    private String dynamicId;
    /**
     * Adapter for the comment rows below the header; refreshView passes it the loaded comments and
     * a section title.
     */
    private CircleDetailCommentAdapter adapter;
    /**
     * Comments of the loaded post. refreshView replaces this with a new list and hands that same
     * list to the adapter, and the item click handler indexes this field, so both must keep
     * pointing at one list.
     */
    private List<CommentBean> list = new ArrayList<>();

    //UI
    private GridView gridView;
    /**
     * Post layout added as the ListView header, so it sits at list position 0 and scrolls with the
     * comments.
     */
    private View header;
    /**
     * Footer row; the item click handler compares the tapped view against it so that taps on it
     * are ignored.
     */
    private View footer;
    private LinearLayout ll_user_info;
    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_age;
    private ImageView iv_diamond;
    private TextView tv_time;
    private TextView tv_content;
    private ImageView iv_single;
    private ImageView iv_like;
    private TextView tv_praise;
    private TextView tv_comment;
    private TextView tv_gift;
    private LinearLayout ll_praise;
    private LinearLayout ll_comment;
    private LinearLayout ll_gift;
    private TextView tv_del;
    /**
     * Null until the first detail request succeeds; onClick returns early while it is null, and
     * each reload replaces it with a fresh object.
     */
    private CircleBean circleBean;
    /**
     * Target of the next send: either a bean with type "3" for a comment on the post itself, or
     * the tapped comment row. comment reads its type, id, recpId and sender from it.
     */
    private CommentBean currCommentBean;//当前要回复的信息

    private ListView lv;
    /**
     * Bottom input bar, shown when a comment or reply starts and hidden as soon as one is sent.
     */
    private LinearLayout ll_comment_bottom;
    private EditText et_input;

    private LinearLayout ll_location;//定位容器
    private View view_location;//定位占位布局
    private TextView tv_location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // The ButterKnife binding wires onViewClicked to the back button and the send button in
        // the activity layout.
        ButterKnife.bind(this);
        // Registered before any request, so reload events posted by this screen's own actions
        // reach onRefreshEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        init();
    }


    private void init() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("动态详情");
        lv = findViewById(R.id.lv);
        ll_comment_bottom = findViewById(R.id.ll_comment_bottom);
        et_input = findViewById(R.id.et_input);
        // "最新评论" is only a starting title; refreshView replaces it with one that matches the
        // loaded comments.
        adapter = new CircleDetailCommentAdapter(context, list, "最新评论");
        header = View.inflate(context, R.layout.item_circle_list, null);
        // Added before setAdapter, which older Android versions require for header views.
        lv.addHeaderView(header);
        lv.setAdapter(adapter);
        iv_icon = header.findViewById(R.id.iv_icon);
        ll_user_info = header.findViewById(R.id.ll_user_info);
        tv_name = header.findViewById(R.id.tv_name);
        tv_age = header.findViewById(R.id.tv_age);
        iv_diamond = header.findViewById(R.id.iv_diamond);
        tv_time = header.findViewById(R.id.tv_time);
        tv_content = header.findViewById(R.id.tv_content);
        iv_single = header.findViewById(R.id.iv_single);
        gridView = header.findViewById(R.id.gridView);
        ll_location = header.findViewById(R.id.ll_location);
        view_location = header.findViewById(R.id.view_location);
        tv_location = header.findViewById(R.id.tv_location);
        LinearLayout ll_root = header.findViewById(R.id.ll_root);
        iv_like = header.findViewById(R.id.iv_like);
        ll_praise = header.findViewById(R.id.ll_praise);
        tv_praise = header.findViewById(R.id.tv_praise);
        ll_comment = header.findViewById(R.id.ll_comment);
        tv_comment = header.findViewById(R.id.tv_comment);
        ll_gift = header.findViewById(R.id.ll_gift);
        tv_gift = header.findViewById(R.id.tv_gift);
        tv_del = header.findViewById(R.id.tv_del);
        // The header's action views, single picture, text and author views all go to this
        // activity's onClick, which dispatches on the view id.
        ll_praise.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        ll_gift.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        iv_single.setOnClickListener(this);
        tv_content.setOnClickListener(this);
        iv_icon.setOnClickListener(this);
        ll_user_info.setOnClickListener(this);
        // A very large line limit lets the whole post text show instead of being cut off.
        tv_content.setMaxLines(10086);
        footer = View.inflate(context, R.layout.item_circle_list_footer, null);
        lv.addFooterView(footer);
        // Taps on comment rows go to onItemClickListener, while taps on a row's avatar go through
        // the adapter to onIconClickListener.
        lv.setOnItemClickListener(onItemClickListener);
        adapter.setListener(onIconClickListener);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Read only after the views exist, because initData is called next and its reply fills
        // those views.
        dynamicId = getIntent().getStringExtra("dynamicId");
        initData();
    }

    /**
     * Loads or reloads the post; it is called once from init and again on every refresh event.
     */
    private void initData() {
        MyHttpParams params = new MyHttpParams();
        params.put("dynamicId", dynamicId);
        // Tagged with the activity so that cancelTag in onDestroy drops the request if the screen
        // closes first.
        OkGo.<String>post(API.CIRCLE.DETAIL).tag(this)
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    // The body arrives encrypted and Des3.decode yields the JSON text; any failure
                    // here or in parsing falls to the catch, which shows the retry toast.
                    String s = Des3.decode(body);
                    L.d("ActivityCircleDetail", "动态详情" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int errNum = jsonObject.optInt("errNum");
                    String retMsg = jsonObject.optString("retMsg");
                    // Only errNum 200 counts as success; any other code leaves the screen
                    // unchanged and shows no message.
                    if (errNum == 200) {
                        JSONObject jsonObjectData = jsonObject.optJSONObject("retData");
                        Gson gson = new Gson();
                        // A missing retData makes jsonObjectData null, so toString throws and the
                        // catch shows the network toast.
                        CircleBean bean = gson.fromJson(jsonObjectData.toString(), CircleBean.class);
                        if (bean != null) {
                            // Stored before refreshView, which reads every field from circleBean,
                            // and kept for the click handlers.
                            circleBean = bean;
                            refreshView();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "网络异常,请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "网络异常,请重试", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * 刷新View显示
     */
    private void refreshView() {
        // Image paths are joined to API.BASE_URL before loading; the sex value is passed to the
        // loader as a string.
        ImageUtil.displayHeader(context, API.BASE_URL + circleBean.getUserPic(), iv_icon, circleBean.getUserSex() + "");
        tv_name.setText(circleBean.getUserNickname());
        tv_age.setText(circleBean.getUserAge() + "");
        // A sex value of "1" gets the man age badge; any other value gets the woman badge.
        if (TextUtils.isEmpty(circleBean.getUserSex() + "") || (circleBean.getUserSex() + "").equals("1")) {
            //男
            tv_age.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_circle_list_age_man));
        } else {
            //女
            tv_age.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_circle_list_age_woman));
        }
        tv_time.setText(circleBean.getTime());
        tv_content.setText(circleBean.getContent());
        tv_praise.setText(circleBean.getLikeCount() + "");
        tv_comment.setText(circleBean.getReccount() + "");
        tv_gift.setText(circleBean.getGiftCount() + "");
        tv_location.setText(circleBean.getAddress());
        // With no address, the location row is hidden and the view_location spacer takes its
        // place; with an address it is the reverse, so exactly one of the two is visible.
        if (TextUtils.isEmpty(circleBean.getAddress())) {
            //地址为空
            ll_location.setVisibility(View.GONE);
            view_location.setVisibility(View.VISIBLE);
        } else {
            //地址不为空
            ll_location.setVisibility(View.VISIBLE);
            view_location.setVisibility(View.GONE);
        }

        // The delete link appears only when the post's author id equals the logged-in user's id; a
        // null or empty author id keeps it hidden.
        if (!TextUtils.isEmpty(circleBean.getUserId()) && circleBean.getUserId().equals(GlobalParams.myUserId)) {
            tv_del.setVisibility(View.VISIBLE);
        } else {
            tv_del.setVisibility(View.GONE);
        }
        // A likeState of 1 means the current user already liked the post and shows the red heart;
        // any other value shows the grey one.
        if (circleBean.getLikeState() == 1) {
            //点过赞了
            iv_like.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_circle_list_love_red));
        } else {
            //没点赞过
            iv_like.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.icon_circle_list_love_gray));
        }

        List<String> pics = circleBean.getDynamicPic();
        // Picture layout depends on the count. None hides both views, one shows the picture in
        // iv_single, and two or more show the grid; three URLs, for example, hide iv_single and
        // show the grid.
        if (pics == null || pics.size() == 0) {
            //没有图片
            iv_single.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
        } else if (pics.size() == 1) {
            iv_single.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            ImageUtil.displayHeader(context, API.BASE_URL + pics.get(0), iv_single, circleBean.getUserSex() + "");
        } else {
            iv_single.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        // The grid adapter is set for every count, including an empty or null list, though the
        // grid is visible only for two or more pictures.
        gridView.setAdapter(new CircleInnerAdapter(pics, circleBean.getUserSex() + "", context));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the previewer on the tapped picture. Every post picture goes in as a
                // PicBean, the index is the tapped grid position, and praise controls are turned
                // off.
                Bundle bundle = new Bundle();
                ArrayList<PicBean> imageList = new ArrayList<>();
                for (String url : circleBean.getDynamicPic()) {
                    imageList.add(new PicBean("", url, 0, ""));
                }
                bundle.putInt("index", position);//选中的组
                bundle.putSerializable("data", imageList);
                bundle.putBoolean("showPraise", false);
                bundle.putString("sex", circleBean.getUserSex() + "");
                startActivity(new Intent(context, ActivityPicPreview.class).putExtra("bundle", bundle));
            }
        });
        // A new list is built on every refresh, so rows from an earlier load never linger; a null
        // comment list from the server gives an empty one.
        list = new ArrayList<>();
        if (circleBean.getDr() != null) {
            list.addAll(circleBean.getDr());
        }
        String title;
        // The title shows whether there are comments: "暂无评论" when there are none and "最新评论"
        // otherwise.
        if((circleBean.getDr()==null || circleBean.getDr().size()==0)){
            //没有回复评论
            title = "暂无评论";
        }else{
            //有回复评论
            title = "最新评论";
        }
        // The field list and the adapter now share this new list, which keeps item-click indexes
        // matched to the rows shown.
        adapter.refresh(list, title);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the header and position 1 is not treated as a comment, so comment rows
            // start at position 2; the footer, which comes after them, is filtered out next.
            if (position >= 2) {
                if (view == footer) {
                    return;
                } else {
                    // Guest and matchmaker identities can't reply or open the menu; their tap is
                    // only logged.
                    if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                        L.d("identify", "红娘或者嘉宾不能操作");
                    } else {
                        // Maps the list position back to a comment index; a tap at position 5, for
                        // example, reads list.get(3).
                        int truePosition = position - 2;
                        currCommentBean = list.get(truePosition);
                        // For types "1" and "0", a row sent by the current user opens the
                        // delete/copy menu and anyone else's row opens the reply input. Any other
                        // or empty type always opens the reply input.
                        String type = currCommentBean.getDynamicType();
                        if (!TextUtils.isEmpty(type) && type.equals("1")) {
                            if (!TextUtils.isEmpty(currCommentBean.getFromUserId()) && currCommentBean.getFromUserId().equals(GlobalParams.myUserId)) {
                                //自己的回复
                                showPopMenu(view, currCommentBean.getId(), currCommentBean.getContent());
                            } else {
                                //别人的回复
                                showComment(position);
                            }
                        } else if (!TextUtils.isEmpty(type) && type.equals("0")) {
                            if (!TextUtils.isEmpty(currCommentBean.getFromUserId()) && currCommentBean.getFromUserId().equals(GlobalParams.myUserId)) {
                                //自己的评论
                                showPopMenu(view, currCommentBean.getId(), currCommentBean.getContent());
                            } else {
                                //别人的评论
                                showComment(position);
                            }
                        } else {
                            showComment(position);
                        }
                    }

                }
            }
        }
    };

    private CircleDetailCommentAdapter.OnIconClickListener onIconClickListener = new CircleDetailCommentAdapter.OnIconClickListener() {
        @Override
        public void onIconClick(String resultId) {
            // Tapping one's own avatar does nothing; any other user id opens that user's profile
            // screen.
            if (!TextUtils.equals(GlobalParams.myUserId, resultId)) {
                //去他的详情
                User userTa = new User();
                userTa.setUserId(resultId);
                startActivity(new Intent(new Intent(context, ActivityDetailsTa.class).putExtra("userId", userTa.getUserId())));
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Header clicks are ignored until the detail has loaded, since every branch reads
        // circleBean.
        if (circleBean == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_icon:
            case R.id.ll_user_info:
                User user = new User();
                user.setUserId(circleBean.getUserId());
                // The user's own post opens the self-profile screen with a User object; anyone
                // else's opens the other-user profile by id.
                if (user.getUserId().equals(GlobalParams.myUserId)) {
                    //自己的资料
                    startActivity(new Intent(context, ActivityDetailsSelf.class).putExtra("user", user));
                } else {
                    //他人资料
                    startActivity(new Intent(context, ActivityDetailsTa.class).putExtra("userId", user.getUserId()));
                }
                break;
            case R.id.iv_single:
                // Viewing the single picture needs a login; without one, a toast shows and the
                // login screen opens.
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                } else {
                    Bundle bundle = new Bundle();
                    ArrayList<PicBean> imageList = new ArrayList<>();
                    // Reached only when exactly one picture was loaded, since iv_single is visible
                    // only then; the preview starts at index 0.
                    imageList.add(new PicBean("", circleBean.getDynamicPic().get(0), 0, ""));
                    bundle.putInt("index", 0);//选中的组
                    bundle.putSerializable("data", imageList);
                    bundle.putBoolean("showPraise", false);
                    bundle.putString("sex", circleBean.getUserSex() + "");
                    startActivity(new Intent(context, ActivityPicPreview.class).putExtra("bundle", bundle));

                }
                break;
            case R.id.ll_comment:
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                } else {
                    if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                        L.d("identify", "红娘或者嘉宾不能操作");
                    } else {
                        // A fresh bean with type "3" makes comment take its default branch, which
                        // addresses the post author.
                        currCommentBean = new CommentBean();
                        currCommentBean.setDynamicType("3");//3表示对当前动态的评论
                        ll_comment_bottom.setVisibility(View.VISIBLE);
                        ActivityUtil.showSoftInput(ActivityCircleDetail.this);
                        // Scrolls back to the top so the post header stays in view while the
                        // keyboard is up.
                        lv.setSelection(0);
                        //获取焦点，弹出键盘
                        et_input.setFocusable(true);
                        et_input.setFocusableInTouchMode(true);
                        et_input.requestFocus();
                        et_input.findFocus();
                        et_input.setHint("评论");
                    }
                }
                break;
            case R.id.ll_gift:
                // The gift action checks identity first and then treats an empty myUserId, rather
                // than isLogin, as being logged out.
                if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                    L.d("identify", "红娘或者嘉宾不能操作");
                } else {
                    if (TextUtils.isEmpty(GlobalParams.myUserId)) {
                        Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(context, ActivityLogin.class));
                    } else {
                        // Opens the user's own gift wall when the post is theirs; otherwise
                        // startTaGift opens the author's gift wall.
                        if (GlobalParams.myUserId.equals(circleBean.getUserId())) {
                            //自己的，查看自己的礼物墙
                            startActivity(new Intent(context, ActivityMyGift.class));

                        } else {
                            //他人的，查看他人的礼物墙
                            User userTa = new User();
                            userTa.setUserId(circleBean.getUserId());
                            ActivityMyGift.startTaGift(context, userTa);
                        }
                    }
                }
                break;
            case R.id.ll_praise:
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                } else {
                    if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                        L.d("identify", "红娘或者嘉宾不能操作");
                    } else {
                        // The request goes out first and the header flips at once without waiting
                        // for its reply. A success then posts the refresh event, and the reload
                        // replaces these local values with the server's.
                        praise(circleBean);
                        //切换点赞状态,UI刷新
                        if (circleBean.getLikeState() == 1) {
                            //已赞过，现在取消
                            circleBean.setLikeState(0);
                            iv_like.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_circle_list_love_gray));
                            // The count never goes below zero: a liked post at 5 becomes unliked
                            // at 4, while a liked post showing 0 stays at 0.
                            if (circleBean.getLikeCount() >= 1) {
                                circleBean.setLikeCount(circleBean.getLikeCount() - 1);
                            }
                            tv_praise.setText(circleBean.getLikeCount() + "");
                        } else {
                            //未赞过，现在赞
                            circleBean.setLikeState(1);
                            iv_like.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_circle_list_love_red));
                            circleBean.setLikeCount(circleBean.getLikeCount() + 1);
                            tv_praise.setText(circleBean.getLikeCount() + "");
                        }
                    }
                }
                break;
            case R.id.tv_del:
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                } else {
                    if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                        L.d("identify", "红娘或者嘉宾不能操作");
                    } else {
                        // Opens a confirmation dialog; the delete request runs only from its
                        // positive button.
                        delCircle(circleBean);//删除自己的动态
                    }
                }
                break;
        }
    }

    /**
     * 点赞动态
     */
    private void praise(CircleBean circleBean) {
        MyHttpParams params = new MyHttpParams();
        // The same endpoint serves both liking and unliking, and only the loaded post's id is
        // sent.
        params.put("dynamicId", circleBean.getId());
        OkGo.<String>post(API.CIRCLE.ZAN).tag(this)
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    String s = Des3.decode(body);
                    L.d("ActivityCircleDetail", "动态点赞" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int errNum = jsonObject.optInt("errNum");
                    String retMsg = jsonObject.optString("retMsg");
                    // On 200, the empty CircleBean event makes this screen reload; other codes
                    // change nothing, and exceptions are only printed.
                    if (errNum == 200) {
                        EventBus.getDefault().post(new CircleBean());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评论
     */
    private void comment(CommentBean bean) {
        MyHttpParams params = new MyHttpParams();
        // The post id and the trimmed text are added first. The empty-text check below still
        // returns before any request is made or the input is hidden.
        params.put("dynamicId", circleBean.getId());
        params.put("content", et_input.getText().toString().trim());
        if (TextUtils.isEmpty(et_input.getText().toString().trim())) {
            Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null type is mapped to "", so it and type "3" both fall to the default branch; Java
        // matches a case label wherever it sits in the switch.
        switch (bean.getDynamicType() == null ? "" : bean.getDynamicType()) {
            // A comment on the post itself is addressed to the post author and carries no parent
            // id.
            default:
                //对本动态的评论
                params.put("fromUserId", GlobalParams.myUserId);
                params.put("toUserId", circleBean.getUserId());
                break;
            // For type "0", recPid is the tapped item's own id, and the reply is addressed to that
            // item's sender.
            case "0":
                //对某个回复的回复
                //pid - 评论或者回复的id
                params.put("recPid", bean.getId());
                params.put("fromUserId", GlobalParams.myUserId);
                params.put("toUserId", bean.getFromUserId());
                break;
            // For type "1", recPid is the tapped item's recpId rather than its id, and the reply
            // is again addressed to its sender.
            case "1":
                //对某个评论的回复
                //recpId-主评论id
                params.put("recPid", bean.getRecpId());
                params.put("fromUserId", GlobalParams.myUserId);
                params.put("toUserId", bean.getFromUserId());
                break;
        }
        // The input is hidden before the request is sent, and the text is cleared only once the
        // comment is accepted.
        ActivityUtil.closeSoftInput(context, et_input);
        ll_comment_bottom.setVisibility(View.GONE);
        OkGo.<String>post(API.CIRCLE.COMMENT).tag(this)
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    String s = Des3.decode(body);
                    L.d("ActivityCircleDetail", "动态评论" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int errNum = jsonObject.optInt("errNum");
                    String retMsg = jsonObject.optString("retMsg");
                    if (errNum == 200) {
                        // The input is cleared only on success, so after a failure the typed text
                        // is still there when the bar is shown again.
                        et_input.setText("");
                        // Triggers the reload through onRefreshEvent, which is how the new comment
                        // appears in the list.
                        EventBus.getDefault().post(new CircleBean());
                        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "网络异常,请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(context, "网络异常,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the reply input for the row at this ListView position; currCommentBean must already
     * hold that row's comment.
     */
    private void showComment(int position) {
//        dynamicType 1-对评论的回复 3-动态的回复
        ll_comment_bottom.setVisibility(View.VISIBLE);
        ActivityUtil.showSoftInput(ActivityCircleDetail.this);
        // The scroll waits 500 ms, so it runs after the bar and keyboard have appeared. The
        // position is the ListView position, header offset included, so it targets the tapped row.
        ll_comment_bottom.postDelayed(new Runnable() {
            @Override
            public void run() {
                lv.setSelection(position);
            }
        }, 500);
        //获取焦点，弹出键盘
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        et_input.requestFocus();
        et_input.findFocus();
        // The hint names the sender of currCommentBean, which the item click handler sets before
        // calling this method.
        et_input.setHint("回复" + currCommentBean.getFromUserNickname() + ":");
    }

    /**
     * Holds the most recently shown comment menu; each call to showPopMenu replaces it.
     */
    private PopupMenu popup;

    private void showPopMenu(View itemView, String id, String content) {
        // Anchored to the tapped row so the menu appears beside it.
        popup = new PopupMenu(context, itemView);
        popup.getMenuInflater().inflate(R.menu.poupup_menu_comment, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.del:
                        delComment(id);
                        break;
                    // Copies the comment text with the older text-only ClipboardManager.setText
                    // call.
                    case R.id.copy:
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        //将内容放到系统剪贴板里。
                        cm.setText(content);
                        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Returning true marks the menu click as handled.
                return true;
            }
        });
        popup.show();
    }

    /**
     * 删除自己的回复
     */
    private void delComment(String id) {
        // Only the comment id is sent. On 200, the reload event removes the row; the server's
        // message is shown on both success and failure, and network errors show nothing.
        MyHttpParams params = new MyHttpParams();
        params.put("id", id);
        OkGo.<String>post(API.CIRCLE.DEL_COMMENT).tag(this)
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    String s = Des3.decode(body);
                    L.d("ActivityCircleDetail", "删除回复" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    int errNum = jsonObject.optInt("errNum");
                    String retMsg = jsonObject.optString("retMsg");
                    if (errNum == 200) {
                        EventBus.getDefault().post(new CircleBean());
                        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void delCircle(CircleBean circleBean) {
        // The negative button's handler is empty, so it only closes the dialog.
        new AlertDialog.Builder(context).setMessage("确定删除吗？").setTitle("提示")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyHttpParams params = new MyHttpParams();
                params.put("id", circleBean.getId());
                OkGo.<String>post(API.CIRCLE.DEL_CIRCLE).tag(this)
                        .params(params).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        try {
                            String s = Des3.decode(body);
                            L.d("ActivityCircleDetail", "动态删除" + s);
                            JSONObject jsonObject = new JSONObject(s);
                            int errNum = jsonObject.optInt("errNum");
                            String retMsg = jsonObject.optString("retMsg");
                            if (errNum == 200) {
                                // On success the screen closes and the event lets other
                                // subscribers refresh their lists; failures are only printed.
                                ActivityCircleDetail.this.finish();
                                EventBus.getDefault().post(new CircleBean());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        }).show();

    }

    /**
     * Send always forwards currCommentBean, which the comment button or a comment-row tap sets to
     * choose the reply target.
     */
    @OnClick({R.id.rl_left, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.btn_send:
                comment(currCommentBean);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered so that events posted after the screen is gone no longer call initData on
        // it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Cancels requests tagged with this activity, so their callbacks no longer run against
        // destroyed views.
        OkGo.getInstance().cancelTag(this);
    }


    /**
     * Any CircleBean event, including the empty ones this screen posts, triggers a full reload;
     * the event's content isn't read. Delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CircleBean bean) {
        L.d("ActivityCircleDetail", "收到消息,去刷新");
        initData();
    }

}
