/*
 * Shows the current user's own profile page: nickname with a role suffix, charm value, avatar, up
 * to three photo thumbnails and a gift count, or a visitor placeholder when not logged in.
 * fetchData posts to the profile endpoint, copies the decoded JSON into the fields nickname,
 * meilizhi, userPic, pics and giftCount, and then calls refreshView, which paints the views from
 * those fields and GlobalParams alone. The swipe listener, a successful avatar upload and three
 * EventBus events (refresh, logout, network change) all re-enter fetchData. An avatar change runs
 * from a picker started with CROP_PIC, through onActivityResult, to a multipart upload that
 * refetches on success. Most click targets are gated on login state and on the identity and type
 * held in GlobalParams.
 */
package com.zalnonix.love.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.LoginOutEvent;
import com.zalnonix.love.model.bean.NetworkEvent;
import com.zalnonix.love.model.bean.PicInInfo;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.ui.activity.ActivityDetailsSelf;
import com.zalnonix.love.ui.activity.ActivityEventMine;
import com.zalnonix.love.ui.activity.ActivityJudgeAloneVIP;
import com.zalnonix.love.ui.activity.ActivityLogin;
import com.zalnonix.love.ui.activity.ActivityLoveLikeList;
import com.zalnonix.love.ui.activity.ActivityLoveMyPics;
import com.zalnonix.love.ui.activity.ActivityLoveWhoSeeMe;
import com.zalnonix.love.ui.activity.ActivityMyCircle;
import com.zalnonix.love.ui.activity.ActivityMyGift;
import com.zalnonix.love.ui.activity.ActivitySet;
import com.zalnonix.love.ui.widget.CustomImageView;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.PicSelectorUtils;
import com.zalnonix.love.util.SPUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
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
 * 我的
 */

public class FragmentSelf extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_meili)
    TextView tvMeili;
    @BindView(R.id.iv_pic_0)
    CustomImageView ivPic0;
    @BindView(R.id.iv_pic_1)
    CustomImageView ivPic1;
    @BindView(R.id.iv_pic_2)
    CustomImageView ivPic2;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_right)
    RelativeLayout rlRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_meili)
    LinearLayout llMeili;
    @BindView(R.id.ll_alone_vip)
    LinearLayout llAloneVip;
    @BindView(R.id.view_alone_vip)
    View viewAloneVip;
    @BindView(R.id.tv_meili_text)
    TextView tvMeiliText;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_my_gifts_count)
    TextView tvMyGiftsCount;
    /**
     * Request code passed to PicSelectorUtils.select and matched in onActivityResult; if the two
     * differ, the picker result is ignored.
     */
    private final int CROP_PIC = 102;

    /**
     * Starts as "" so that, before the first fetch, refreshView shows just the role suffix, e.g.
     * "红娘", rather than "null红娘".
     */
    private String nickname = "";
    /**
     * meilizhi and userPic stay null until the first successful fetch; refreshView treats a null
     * or empty userPic as having no avatar URL.
     */
    private String meilizhi;
    private String userPic;
    /**
     * Cleared and refilled on each successful fetch, and cleared on a logged-out fetch;
     * refreshView reads at most the first three entries.
     */
    private List<PicInInfo> pics = new ArrayList<>();
    /**
     * Before the first fetch the gift label reads just "份".
     */
    private String giftCount = "";
    /**
     * Set by onRefreshEvent and consumed by the next successful fetch, which copies the new avatar
     * path into GlobalParams and then resets this flag.
     */
    private boolean fromAloneVipIdentify;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and bound before init runs, since init touches the bound
        // views.
        view = inflater.inflate(R.layout.fragment_self, container, false);
        ButterKnife.bind(this, view);
        // Registered once per view creation and unregistered in onDestroyView, so the pair stays
        // balanced when the view is recreated; EventBus throws if the same subscriber registers
        // twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here because it uses the views bound in onCreateView.
        init();
    }

    private void init() {
        rlLeft.setVisibility(View.GONE);
        tvTitle.setText("我的");
        rlRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundDrawable(getResources().getDrawable(R.mipmap.icon_self_set));
        // The pull gesture is disabled, but the listener is still attached, so onRefresh is wired
        // up if the layout is enabled later.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.rgb_f53d79);
        // fetchData is asynchronous, so refreshView paints the current field values at once and
        // the fetch callback repaints later; when logged out, fetchData has already painted, and
        // this second call gives the same result.
        fetchData();
        refreshView();
        initAloneVIPApply();
    }

    /**
     * 处理独身申请, 非独身人才显示
     */
    private void initAloneVIPApply() {
        // A visitor never sees the solo-membership entry or its divider.
        if (!GlobalParams.isLogin) {
            llAloneVip.setVisibility(View.GONE);
            viewAloneVip.setVisibility(View.GONE);
        } else {
            // Example: identify "user" with myType "2" shows the entry; myType "3", or identify
            // "guest" or "matchmaker", hides it. This is the same test onViewClicked uses to send
            // users to ActivityJudgeAloneVIP.
            if (TextUtils.equals("user", GlobalParams.myIdentify()) && !TextUtils.equals("3", GlobalParams.myType)) {
                llAloneVip.setVisibility(View.VISIBLE);
                viewAloneVip.setVisibility(View.VISIBLE);
            } else {
                llAloneVip.setVisibility(View.GONE);
                viewAloneVip.setVisibility(View.GONE);
            }
        }
    }

    private void refreshView() {
        if (GlobalParams.isLogin) {
            tvMeiliText.setVisibility(View.VISIBLE);
            // The suffix depends on identity; e.g. nickname "Li" as a matchmaker shows "Li红娘", and
            // plain users get no suffix.
            if (TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                tvNickname.setText(nickname + "红娘");
            } else if (TextUtils.equals("guest", GlobalParams.myIdentify())) {
                tvNickname.setText(nickname + "嘉宾");
            } else {
                tvNickname.setText(nickname);
            }
            tvMeili.setText(meilizhi);
            // Disabled once logged in, so the ll_meili click that opens login only works for
            // visitors.
            llMeili.setEnabled(false);
            String sex = SPUtils.getString(MyApplication.getInstance, "my_sex", "");
            // The server returns relative paths, so API.BASE_URL is prepended; an empty path is
            // passed as "" rather than as the bare base URL. The sex read from SharedPreferences
            // goes to ImageUtil along with the URL.
            ImageUtil.displayHeader(context, TextUtils.isEmpty(userPic) ? "" : (API.BASE_URL + userPic), ivIcon, sex);
            // All three slots are reset to the placeholder first, so slots beyond the current
            // photo count do not keep images from an earlier, longer list.
            ivPic0.setImageDrawable(context.getResources().getDrawable(R.mipmap.love_self_trans));
            ivPic1.setImageDrawable(context.getResources().getDrawable(R.mipmap.love_self_trans));
            ivPic2.setImageDrawable(context.getResources().getDrawable(R.mipmap.love_self_trans));
            // Example: with 2 photos, slots 0 and 1 load and slot 2 keeps the placeholder; with 5
            // photos, only the first three are shown.
            if (pics.size() == 1) {
                ImageUtil.displayHeader(context, (API.BASE_URL + pics.get(0).getPicPath()), ivPic0, sex);
            } else if (pics.size() == 2) {
                ImageUtil.displayHeader(context, (API.BASE_URL + pics.get(0).getPicPath()), ivPic0, sex);
                ImageUtil.displayHeader(context, (API.BASE_URL + pics.get(1).getPicPath()), ivPic1, sex);
            } else if (pics.size() >= 3) {
                ImageUtil.displayHeader(context, (API.BASE_URL + pics.get(0).getPicPath()), ivPic0, sex);
                ImageUtil.displayHeader(context, (API.BASE_URL + pics.get(1).getPicPath()), ivPic1, sex);
                ImageUtil.displayHeader(context, (API.BASE_URL + pics.get(2).getPicPath()), ivPic2, sex);
            }
            tvMyGiftsCount.setVisibility(View.VISIBLE);
            tvMyGiftsCount.setText(giftCount + "份");
        } else {
            tvMeiliText.setVisibility(View.GONE);
            tvMeili.setText("点击登录");
            tvNickname.setText("游客");
            llMeili.setEnabled(true);
            // The visitor state shows the default avatar with no URL and no sex, and hides the
            // gift count.
            ImageUtil.displayHeader(context, "", ivIcon, "");
            ivPic0.setImageDrawable(context.getResources().getDrawable(R.mipmap.love_self_trans));
            ivPic1.setImageDrawable(context.getResources().getDrawable(R.mipmap.love_self_trans));
            ivPic2.setImageDrawable(context.getResources().getDrawable(R.mipmap.love_self_trans));
            tvMyGiftsCount.setVisibility(View.GONE);
        }
    }

    private void fetchData() {
        if (GlobalParams.isLogin) {
            MyHttpParams params = new MyHttpParams();
            // Tagged with this fragment so onDestroyView can cancel in-flight requests by tag.
            PostRequest tPostRequest = (PostRequest) OkGo.post(API.UserInfo.MY_DATA_PAGE)
                    .tag(this)
                    .params(params);
            tPostRequest.execute(new StringCallback() {

                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // The response body goes through Des3.decode before JSON parsing; a decode
                        // failure or malformed JSON falls into the catch and shows the network
                        // toast.
                        String result = Des3.decode(s);
                        L.d("UserDetailsPresenter", "获取个人详情" + result);
                        JSONObject jo = new JSONObject(result);
                        int errNum = jo.optInt("errNum");
                        String retMsg = jo.optString("retMsg");
                        // errNum 200 is the success code; any other value shows the server's
                        // retMsg and leaves the display as it was.
                        if (errNum == 200) {
                            JSONObject retData = jo.optJSONObject("retData");
                            // optString returns "" for a missing key, so absent fields blank out
                            // the previous values rather than keeping them.
                            userPic = retData.optString("userPic");
                            meilizhi = retData.optString("charmValue");
                            nickname = retData.optString("name");

                            // This local shadows the field; FragmentSelf.this.pics is the list
                            // refreshView reads.
                            JSONArray pics = retData.optJSONArray("pics");
                            // Cleared before refilling, so repeated fetches do not pile up
                            // duplicate photos.
                            FragmentSelf.this.pics.clear();
                            for (int i = 0; i < pics.length(); i++) {
                                JSONObject itemObject = pics.optJSONObject(i);
                                String state = itemObject.optString("STATE");
                                String id = itemObject.optString("ID");
                                String piczan = itemObject.optString("PICZAN");
                                // Keys inside each photo object are upper case, unlike the
                                // camel-case keys of retData.
                                String picPath = itemObject.optString("PICPATH");
                                String userId = itemObject.optString("USERID");
                                FragmentSelf.this.pics.add(new PicInInfo(state, id, piczan, picPath, userId));
                            }
                            //礼物数量
                            giftCount = retData.optString("giftCount");
                            /**
                             * 处理独身申请, 独身人群申请独身会员成功后会传来独身的标志,
                             * 在这里更新本地头像地址, 并把标志复位
                             */
                            if (fromAloneVipIdentify) {
                                // Runs only on the first successful fetch after a solo-membership
                                // refresh event, so GlobalParams.myPicUrl is updated once and the
                                // flag is then cleared.
                                GlobalParams.myPicUrl = userPic;
                                SPUtils.setString(context, "my_pic_url", userPic);
                                fromAloneVipIdentify = false;
                            }
                            SPUtils.setString(context, "my_pic_url", userPic);
                            // Repainting happens only on success; the error and exception paths
                            // leave whatever was shown before.
                            refreshView();
                        } else {
                            Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // When logged out, clearing pics makes sure photos from a previous session are not
            // drawn under the visitor state.
            pics.clear();
            refreshView();
        }
    }


    @Override
    public void onDestroyView() {
        // Cancelling by tag before the view goes away stops pending profile or upload requests
        // belonging to this fragment.
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not examined; an empty selection list makes get(0) throw, and the catch
        // turns that into the cancel toast.
        if (requestCode == CROP_PIC) {
            //根据返回的凭据获取处理后的图片
            try {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only a compressed result is uploaded; an uncompressed selection does nothing and
                // shows no message.
                if (selectList.get(0).isCompressed()) {
                    String cutPath = selectList.get(0).getCompressPath();
                    Log.d("FragmentSelf", cutPath);
                    File file = new File(cutPath);
                    upload(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "取消上传头像", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //-------------------------------------------------------------------------上传头像 begin

    private void upload(File file) {
        // The progress dialog is dismissed in both the success and error callbacks.
        showProgressDialog(context, "上传中");
        MyHttpParams params = new MyHttpParams();
        // "file0" is the multipart part name the upload endpoint receives the image under.
        params.put("file0", file);
        // isMultipart(true) forces multipart encoding so the File in params is sent as a file
        // part.
        PostRequest tPostRequest = (PostRequest) OkGo.post(API.LOGIN.UPLOAD_MY_ICON2)
                .tag(this)
                .isMultipart(true)
                .params(params);
        tPostRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                dismissProgressDialog();
                try {
                    L.d("UserDetailsPresenter", "上传图片" + s);
                    // The upload response is parsed as plain JSON, without the Des3.decode step
                    // that fetchData applies.
                    JSONObject jo = new JSONObject(s);
                    int errNum = jo.optInt("errNum");
                    String retMsg = jo.optString("retMsg");
                    if (errNum == 200) {
                        // On success the new avatar path comes from a fresh profile fetch, which
                        // then repaints the page.
                        fetchData();
                    } else {
                        Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //-------------------------------------------------------------------------上传头像 end

    @OnClick({R.id.ll_my_gift, R.id.ll_my_event, R.id.ll_shexihuanwo, R.id.ll_woguanzhushei, R.id.ll_woxihuanshei, R.id.ll_who_see_me, R.id.ll_xianghu, R.id.ll_my_circle, R.id.rl_pic_upload_left, R.id.rl_pic_upload_right, R.id.rl_right, R.id.iv_icon, R.id.rl_pic_upload_0, R.id.rl_pic_upload_1, R.id.rl_pic_upload_2, R.id.ll_meili, R.id.ll_edit_my_info, R.id.ll_alone_vip})
    public void onViewClicked(View view) {
        // Shared by the cases that need to attach a loveType extra before starting the activity.
        Intent intent;
        switch (view.getId()) {
            // Each gated entry follows the same order: not logged in goes to login; a "user" whose
            // myType is not "3" goes to ActivityJudgeAloneVIP; guest or matchmaker is silently
            // refused with only a log line; everyone else opens the destination. Example: a guest
            // who is logged in reaches the third check and nothing opens.
            case R.id.ll_my_gift://我的礼物
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                if (TextUtils.equals("user", GlobalParams.myIdentify()) && !"3".equals(GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                    return;
                }
                if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                    L.d("identify", "红娘或者嘉宾不能操作");
                    return;
                }
                startActivity(new Intent(context, ActivityMyGift.class));
                break;
            case R.id.ll_my_event://我的活动
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                if (TextUtils.equals("user", GlobalParams.myIdentify()) && !"3".equals(GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                    return;
                }
                if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                    L.d("identify", "红娘或者嘉宾不能操作");
                    return;
                }
                startActivity(new Intent(context, ActivityEventMine.class));
                break;
            case R.id.ll_shexihuanwo://谁喜欢我列表
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                if (TextUtils.equals("user", GlobalParams.myIdentify()) && !"3".equals(GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                    return;
                }
                if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                    L.d("identify", "红娘或者嘉宾不能操作");
                    return;
                }
                // The four list entries share ActivityLoveLikeList and differ only in loveType:
                // "3" here, then "4", "1" and "2" below.
                intent = new Intent(context, ActivityLoveLikeList.class);
                intent.putExtra("loveType", "3");
                startActivity(intent);
                break;
            case R.id.ll_woguanzhushei://我关注谁
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                if (TextUtils.equals("user", GlobalParams.myIdentify()) && !"3".equals(GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                    return;
                }
                if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                    L.d("identify", "红娘或者嘉宾不能操作");
                    return;
                }
                intent = new Intent(context, ActivityLoveLikeList.class);
                intent.putExtra("loveType", "4");
                startActivity(intent);
                break;
            case R.id.ll_woxihuanshei://我喜欢谁
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                if (TextUtils.equals("user", GlobalParams.myIdentify()) && !"3".equals(GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                    return;
                }
                if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                    L.d("identify", "红娘或者嘉宾不能操作");
                    return;
                }
                intent = new Intent(context, ActivityLoveLikeList.class);
                intent.putExtra("loveType", "1");
                startActivity(intent);
                break;
            case R.id.ll_who_see_me://谁看过我
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                // The checks here run in a different order, but identify is a single string, so
                // "user" and guest/matchmaker cannot both match and the outcome is the same as for
                // the other entries.
                if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                    L.d("identify", "红娘或者嘉宾不能操作");
                    return;
                }
                //独身人或者独身会员直接进入
                if (!TextUtils.equals("user", GlobalParams.myIdentify()) || "3".equals(GlobalParams.myType)) {
                    intent = new Intent(context, ActivityLoveWhoSeeMe.class);
                    intent.putExtra("loveType", "5");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                }
                break;
            case R.id.ll_xianghu://相互喜欢
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                if (TextUtils.equals("user", GlobalParams.myIdentify()) && !"3".equals(GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                    return;
                }
                if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                    L.d("identify", "红娘或者嘉宾不能操作");
                    return;
                }
                intent = new Intent(context, ActivityLoveLikeList.class);
                intent.putExtra("loveType", "2");
                startActivity(intent);
                break;
            case R.id.ll_my_circle://我的圈子
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                if (TextUtils.equals("user", GlobalParams.myIdentify()) && !"3".equals(GlobalParams.myType)) {
                    startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                    return;
                }
                if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
                    L.d("identify", "红娘或者嘉宾不能操作");
                    return;
                }
                ActivityMyCircle.startMyCircle(context);
                break;
            // Changing the avatar only requires login; any identity may do it.
            case R.id.iv_icon:
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                /**
                 * 选择头像图片
                 */
                PicSelectorUtils.select(this, CROP_PIC);
                break;
            case R.id.rl_pic_upload_left:
            case R.id.rl_pic_upload_right:
            case R.id.rl_pic_upload_0:
            case R.id.rl_pic_upload_1:
            case R.id.rl_pic_upload_2:
                // All five photo targets open the same photo-management screen after the login
                // check, with no identity gating.
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, ActivityLogin.class));
                    return;
                }
                context.startActivity(new Intent(context, ActivityLoveMyPics.class));
                break;
            // Settings open with no login check.
            case R.id.rl_right:
                startActivity(new Intent(context, ActivitySet.class));
                break;
            case R.id.ll_meili:
                // Reached only by visitors, because refreshView disables ll_meili once logged in;
                // the "tag" extra is read by ActivityLogin.
                startActivity(new Intent(context, ActivityLogin.class).putExtra("tag", "finish"));
                break;
            case R.id.ll_edit_my_info:
                // Unlike the other entries, this one shows the toast without opening the login
                // screen.
                if (!GlobalParams.isLogin) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                /**
                 * 编辑我的信息
                 */
                User user = new User();
                user.setNickname(nickname);
                user.setCharmvalue(meilizhi);
                user.setUserpic(userPic);
                user.setUserId(GlobalParams.myUserId);
                startActivity(new Intent(context, ActivityDetailsSelf.class).putExtra("user", user));
                break;
            // Reachable only while the entry is visible, which initAloneVIPApply restricts to
            // "user" identities whose myType is not "3".
            case R.id.ll_alone_vip:
                startActivity(new Intent(context, ActivityJudgeAloneVIP.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Swipe refresh reuses the same fetch-and-repaint path.
        fetchData();
    }

    /**
     * 刷新信号，这里主要是处理独身申请
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshMyDataEvent event) {
        L.d("ActivityDetailsSelf", "收到消息,去刷新");
        // Any non-empty marker sets the flag, so the fetch below copies the new avatar path into
        // GlobalParams and SharedPreferences.
        if (!TextUtils.isEmpty(event.fromAloneVipIdentify)) {
            /**
             * 处理独身申请, 独身人群申请独身会员成功后会传来独身的标志,
             * 在这里记下标志, 数据刷新后更新本地头像地址
             */
            fromAloneVipIdentify = true;
        }
        fetchData();
        // Membership may have just changed, so the visibility of the solo-membership entry is
        // re-evaluated.
        initAloneVIPApply();
    }

    /**
     * 登录废除刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(LoginOutEvent event) {
        // If GlobalParams.isLogin is already false when this runs, fetchData takes the logged-out
        // branch, clears photos and paints the visitor state.
        fetchData();
    }

    /**
     * 网络可用时 刷新；可能登陆了，也可能退出了
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveNetWorkChangeEvent(NetworkEvent event) {
        // Every network event refetches; when logged in this issues a new profile request, and
        // when logged out it only repaints the visitor state.
        fetchData();
    }
}
