/*
 * Shows another member's profile screen. It reads a userId from the launching Intent, asks
 * UserDetailsPresenter to load that user, and in the onRefresh callback fills the header, the
 * bottom action bar, the introduction, the partner criteria, the interest tags, the detail
 * sections and the circle, photo and gift grids from the returned User. Scrolling fades the title
 * bar backgrounds in step with the scroll distance. Clicks send like, agree, deny, follow, praise,
 * share and report to the presenter, while blacklisting and date arranging post to the server
 * directly through OkGo. The activity is registered on EventBus from onCreate to onDestroy, and a
 * RefreshMyDataEvent makes it reload the same user.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.PicBean;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.mychat.act.SingleChatActivity;
import com.zalnonix.love.presenter.UserDetailsPresenter;
import com.zalnonix.love.ui.adapter.GetGiftInDetailsAdapter;
import com.zalnonix.love.ui.adapter.PicInDetailsAdapter;
import com.zalnonix.love.ui.main.ReportNewActivity;
import com.zalnonix.love.ui.view.UserDetailsView;
import com.zalnonix.love.ui.widget.MyGridView;
import com.zalnonix.love.ui.widget.MyScrollView;
import com.zalnonix.love.util.ActivityUtil;
import com.zalnonix.love.util.DateUtil;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MD5Util;
import com.zalnonix.love.util.SPUtils;
import com.zalnonix.love.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 描述：他的基本信息
 */
public class ActivityDetailsTa extends BaseActivity implements UserDetailsView {

	@BindView(R.id.ll_title)
	LinearLayout llTitle;
	@BindView(R.id.iv_left)
	ImageView ivLeft;
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.view_title_line)
	View viewTitleLine;
	@BindView(R.id.scrollView)
	MyScrollView scrollView;
	@BindView(R.id.iv_icon)
	ImageView ivIcon;
	@BindView(R.id.tv_id)
	TextView tvId;
	@BindView(R.id.tv_nickname)
	TextView tvNickname;
	@BindView(R.id.tv_meili)
	TextView tvMeili;
	@BindView(R.id.tv_age)
	TextView tvAge;
	@BindView(R.id.tv_height_header)
	TextView tvHeightHeader;
	@BindView(R.id.tv_edu_header)
	TextView tvEduHeader;
	@BindView(R.id.tv_marry_state_header)
	TextView tvMarryStateHeader;
	@BindView(R.id.tv_address_header)
	TextView tvAddressHeader;
	@BindView(R.id.tv_zan)
	TextView tvZan;
	@BindView(R.id.iv_star)
	ImageView ivStar;
	@BindView(R.id.id_flowlayout)
	TagFlowLayout idFlowlayout;
	@BindView(R.id.ll_my_gifts)
	LinearLayout llMyGifts;
	@BindView(R.id.iv_one_key_inviate_fat)
	ImageView ivOneKeyInviateFat;
	@BindView(R.id.iv_chat)
	ImageView ivChat;
	@BindView(R.id.ll_my_circles)
	LinearLayout llMyCircles;
	@BindView(R.id.ll_my_pics)
	LinearLayout llMyPics;
	@BindView(R.id.tv_edit_my_introduce)
	TextView tvEditMyIntroduce;
	@BindView(R.id.tv_self_recommend)
	TextView tvSelfRecommend;
	@BindView(R.id.tv_spread)
	TextView tvSpread;
	@BindView(R.id.tv_edit_my_choose_mate)
	TextView tvEditMyChooseMate;
	@BindView(R.id.tv_ta_age)
	TextView tvTaAge;
	@BindView(R.id.tv_ta_height)
	TextView tvTaHeight;
	@BindView(R.id.tv_ta_edu)
	TextView tvTaEdu;
	@BindView(R.id.tv_ta_salary)
	TextView tvTaSalary;
	@BindView(R.id.tv_ta_address)
	TextView tvTaAddress;
	@BindView(R.id.tv_ta_marital_state)
	TextView tvTaMaritalState;
	@BindView(R.id.tv_ta_is_house)
	TextView tvTaIsHouse;
	@BindView(R.id.tv_ta_is_car)
	TextView tvTaIsCar;
	@BindView(R.id.tv_ta_children)
	TextView tvTaChildren;
	@BindView(R.id.tv_edit_my_hobby)
	TextView tvEditMyHobby;
	@BindView(R.id.tv_edit_my_base)
	TextView tvEditMyBase;
	@BindView(R.id.tv_neakname)
	TextView tvNeakname;
	@BindView(R.id.tv_sex)
	TextView tvSex;
	@BindView(R.id.tv_birthday)
	TextView tvBirthday;
	@BindView(R.id.tv_zodiac)
	TextView tvZodiac;
	@BindView(R.id.tv_constellation)
	TextView tvConstellation;
	@BindView(R.id.tv_height)
	TextView tvHeight;
	@BindView(R.id.tv_edu)
	TextView tvEdu;
	@BindView(R.id.tv_marital_state)
	TextView tvMaritalState;
	@BindView(R.id.tv_children)
	TextView tvChildren;
	@BindView(R.id.tv_salary)
	TextView tvSalary;
	@BindView(R.id.tv_address)
	TextView tvAddress;
	@BindView(R.id.tv_house)
	TextView tvHouse;
	@BindView(R.id.tv_car)
	TextView tvCar;
	@BindView(R.id.tv_edit_small)
	TextView tvEditSmall;
	@BindView(R.id.tv_hometown)
	TextView tvHometown;
	@BindView(R.id.tv_nation)
	TextView tvNation;
	@BindView(R.id.tv_identify)
	TextView tvIdentify;
	@BindView(R.id.tv_blood)
	TextView tvBlood;
	@BindView(R.id.tv_weight)
	TextView tvWeight;
	@BindView(R.id.tv_appearance)
	TextView tvAppearance;
	@BindView(R.id.tv_belief)
	TextView tvBelief;
	@BindView(R.id.tv_drink)
	TextView tvDrink;
	@BindView(R.id.tv_smoke)
	TextView tvSmoke;
	@BindView(R.id.tv_style)
	TextView tvStyle;
	@BindView(R.id.tv_body_style)
	TextView tvBodyStyle;
	@BindView(R.id.tv_edit_work_edu)
	TextView tvEditWorkEdu;
	@BindView(R.id.tv_work)
	TextView tvWork;
	@BindView(R.id.tv_com_state)
	TextView tvComState;
	@BindView(R.id.tv_com_industry)
	TextView tvComIndustry;
	@BindView(R.id.tv_job_state)
	TextView tvJobState;
	@BindView(R.id.tv_language)
	TextView tvLanguage;
	@BindView(R.id.tv_school)
	TextView tvSchool;
	@BindView(R.id.tv_major)
	TextView tvMajor;
	@BindView(R.id.tv_edit_home)
	TextView tvEditHome;
	@BindView(R.id.tv_brother_num)
	TextView tvBrotherNum;
	@BindView(R.id.tv_parent_state)
	TextView tvParentState;
	@BindView(R.id.tv_father_work)
	TextView tvFatherWork;
	@BindView(R.id.tv_mother_work)
	TextView tvMotherWork;
	@BindView(R.id.tv_parent_salary)
	TextView tvParentSalary;
	@BindView(R.id.tv_parent_insurance)
	TextView tvParentInsurance;
	@BindView(R.id.tv_edit_plan)
	TextView tvEditPlan;
	@BindView(R.id.tv_marry_time)
	TextView tvMarryTime;
	@BindView(R.id.tv_tryst_side)
	TextView tvTrystSide;
	@BindView(R.id.tv_otherside)
	TextView tvOtherside;
	@BindView(R.id.tv_wedding_type)
	TextView tvWeddingType;
	@BindView(R.id.tv_parent_with_live)
	TextView tvParentWithLive;
	@BindView(R.id.tv_is_have_children)
	TextView tvIsHaveChildren;
	@BindView(R.id.tv_cooking_state)
	TextView tvCookingState;
	@BindView(R.id.tv_house_work)
	TextView tvHouseWork;
	@BindView(R.id.gridView_pic)
	MyGridView gridViewPic;
	@BindView(R.id.gridView_my_circles)
	MyGridView gridViewMyCircles;
	@BindView(R.id.gridView_gift)
	MyGridView gridViewGift;
	@BindView(R.id.iv_deny)
	ImageView ivDeny;
	@BindView(R.id.iv_agree)
	ImageView ivAgree;
	@BindView(R.id.rl_right)
	RelativeLayout rlRight;
	@BindView(R.id.rl_big_iv)
	RelativeLayout rlBigIv;
	@BindView(R.id.rl_menu_bottom)
	RelativeLayout rlMenuBottom;
	@BindView(R.id.tv_pic_title)
	TextView tvPicTitle;
	@BindView(R.id.tv_gift_title)
	TextView tvGiftTitle;
	@BindView(R.id.view_divide_my_circles)
	View viewDivideMyCircles;
	@BindView(R.id.tv_my_circles_title)
	TextView tvMyCirclesTitle;

	/**
	 * Starts as an empty User so that setup code can read its getters before any data arrives.
	 * onRefresh replaces it with the loaded user, and every later handler reads the viewed user's
	 * id, sex, attention and love states from here.
	 */
	private User currUser = new User();
	private UserDetailsPresenter presenter;
	/**
	 * Held as an ArrayList because it goes into a Bundle with putSerializable for the photo
	 * preview screen.
	 */
	private ArrayList<PicBean> pics;
	private List<String> gifts;
	private List<String> circleList;
	/**
	 * Shown as it is inside the circle title. For example, "12" becomes "动态(12)".
	 */
	private String circleCount;
	/**
	 * Comes from the Intent and falls back to "0". It is passed unchanged to the like, follow and
	 * praise presenter calls.
	 */
	private String huodongid;
	/**
	 * Supplies the rows of the report dialog. Row position n is also used as an index into
	 * GlobalParams.reportMenu, so the two lists have to stay in the same order.
	 */
	private List<String> reportTypeList;
	private ArrayAdapter<String> reportAdapter;
	/**
	 * Kept as a field so the report list's item listener can dismiss the dialog that is created
	 * after the listener is set.
	 */
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_ta);
		// Binding has to run before init, because init and the deal methods it calls use the bound
		// views right away.
		ButterKnife.bind(this);
		// Registration pairs with the unregister call in onDestroy, so refresh events are only
		// delivered while this screen exists.
		EventBus.getDefault().register(this);
		init();
	}

	private void init() {
		String userId = getIntent().getStringExtra("userId");
		// With no userId the screen closes before a presenter is created. The null check in
		// onDestroy covers this early exit.
		if (TextUtils.isEmpty(userId)) {
			Toast.makeText(this, "userId为null", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		huodongid = getIntent().getStringExtra("huodongid");
		if (TextUtils.isEmpty(huodongid)) {
			huodongid = "0";
		}
		// These three calls run before any data is loaded. They make the title bar transparent,
		// fill the header from the empty User and hide the edit buttons and the bottom bar until
		// onRefresh runs dealBottomMenu.
		dealScroll();
		dealHeader();
		dealContent();
		presenter = new UserDetailsPresenter(this);
		// The presenter reports back through the UserDetailsView methods this class implements,
		// mainly onRefresh.
		presenter.getData(userId);

		gridViewPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (currUser == null) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putInt("index", position);
				// The full photo list is passed even though the grid shows at most six. The grid
				// shows the first items in the same order, so a tapped position is also the right
				// index into the full list.
				bundle.putSerializable("data", pics);
				bundle.putBoolean("showPraise", true);
				bundle.putString("sex", currUser.getSex());
				startActivity(new Intent(context, ActivityPicPreview.class).putExtra("bundle", bundle));
			}
		});

		gridViewMyCircles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ActivityMyCircle.startTaCircle(context, currUser.getUserId());
			}
		});

		// MyGridView calls this when a touch lands where there is no item. It opens the same
		// circle screen but uses the userId from the Intent rather than currUser.
		gridViewMyCircles.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
			@Override
			public boolean onTouchInvalidPosition(int motionEvent) {
				ActivityMyCircle.startTaCircle(context, userId);
				return true;
			}
		});

		gridViewGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (currUser == null) {
					return;
				}
				ActivityMyGift.startTaGift(context, currUser);
			}
		});

		// Like the item click above, a touch on an empty part of the gift grid opens the gift
		// list, provided a user is present.
		gridViewGift.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
			@Override
			public boolean onTouchInvalidPosition(int motionEvent) {
				if (currUser == null) {
					return true;
				}
				ActivityMyGift.startTaGift(context, currUser);
				return true;
			}
		});

	}

	/**
	 * Sets up the fading title bar. Each background starts fully transparent, and mutate() keeps
	 * the alpha changes from reaching other views that share the same drawable resource.
	 */
	private void dealScroll() {
		rlBigIv.setFocusable(true);
		rlBigIv.setFocusableInTouchMode(true);
		rlBigIv.requestFocus();
		ivLeft.getBackground().mutate().setAlpha(0);
		ivRight.getBackground().mutate().setAlpha(0);
		llTitle.getBackground().mutate().setAlpha(0);
		viewTitleLine.getBackground().mutate().setAlpha(0);

		scrollView.setOnMyScrollChangeListener(new MyScrollView.OnMyScrollChangeListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// Reads the scroll offset from the view rather than from the callback arguments,
				// then updates the title alpha and replays the bottom bar animation on every
				// scroll event.
				int distance = scrollView.getScrollY();
				changeAlpha(distance);
				startAnimation();
			}
		});
	}

	/**
	 * Maps the scroll distance to an alpha between 0 and 1 across the height of the large header
	 * minus the title bar. For example, with a 600px header and a 100px title the fade spans
	 * 500px. A scroll of 250 gives 0.5, and anything past 500 gives 1.
	 */
	private void changeAlpha(float distance) {
		// 渐变距离
		float space = rlBigIv.getHeight() - llTitle.getHeight();
		float alpha;
		if (distance < 0) {
			alpha = 0;
		} else if (distance > space) {
			alpha = 1;
		} else {
			alpha = distance / space;
		}
		// The cast truncates, so an alpha of 0.5 becomes 127 out of 255. All four title views get
		// the same value so they fade together.
		llTitle.getBackground().mutate().setAlpha((int) (255 * alpha));// 0~255
		ivLeft.getBackground().mutate().setAlpha((int) (255 * alpha));// 0~255
		ivRight.getBackground().mutate().setAlpha((int) (255 * alpha));// 0~255
		viewTitleLine.getBackground().mutate().setAlpha((int) (255 * alpha));// 0~255
	}

	/**
	 * Starts the one-second alpha animation on the bottom action bar each time it is called.
	 */
	private void startAnimation() {
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.start_alpha_1s);
		rlMenuBottom.startAnimation(animation);
	}

	/**
	 * Runs once from init with the empty User and again from each onRefresh. The right menu button
	 * is hidden when the profile being shown belongs to the logged-in user.
	 */
	private void dealHeader() {
		if (currUser == null) {
			return;
		}
		if (!TextUtils.isEmpty(GlobalParams.myUserId) && GlobalParams.myUserId.equals(currUser.getUserId())) {
			rlRight.setVisibility(View.GONE);
		}
		// The avatar URL is the API base URL joined with the user's relative picture path.
		ImageUtil.displayBigHeader(context, API.BASE_URL + currUser.getUserpic(), ivIcon, currUser.getSex());
		tvZan.setText(currUser.getZan());
		tvNickname.setText(currUser.getNickname());
		tvMeili.setText("魅力值:" + currUser.getCharmvalue());
		tvAge.setText(currUser.getAge() + "岁");
		// The header chips disappear when a value is empty, whereas the detail sections use
		// setText and show "未填写" instead.
		setTextAndVisibility(tvHeightHeader, currUser.getHeight(), "cm");
		setTextAndVisibility(tvAddressHeader, currUser.getAddressname(), "");
		setTextAndVisibility(tvEduHeader, currUser.getEducation(), "");
		setTextAndVisibility(tvMarryStateHeader, currUser.getMaritalstate(), "");
	}

	private void dealContent() {
		// INVISIBLE rather than GONE, so the edit buttons keep their space in the shared layout
		// while staying hidden on someone else's profile.
		tvEditMyIntroduce.setVisibility(View.INVISIBLE);
		tvEditMyChooseMate.setVisibility(View.INVISIBLE);
		tvEditMyHobby.setVisibility(View.INVISIBLE);
		tvEditMyBase.setVisibility(View.INVISIBLE);
		tvEditSmall.setVisibility(View.INVISIBLE);
		tvEditWorkEdu.setVisibility(View.INVISIBLE);
		tvEditHome.setVisibility(View.INVISIBLE);
		tvEditPlan.setVisibility(View.INVISIBLE);
		rlMenuBottom.setVisibility(View.GONE);
	}

	/**
	 * 处理底部按钮
	 */
	private void dealBottomMenu() {
		// Visibility is decided in order, and each later check can only hide the bar. Viewing your
		// own profile, or being a "guest" or "matchmaker", leaves it GONE.
		rlMenuBottom.setVisibility(View.VISIBLE);
		ivOneKeyInviateFat.setVisibility(View.VISIBLE);

		if (GlobalParams.myUserId.equals(currUser.getUserId())) {
			rlMenuBottom.setVisibility(View.GONE);
		}

		if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
			//游客和嘉宾的操作
			rlMenuBottom.setVisibility(View.GONE);
		}
		//收藏
		if (!TextUtils.isEmpty(currUser.getAttention())) {
			if ("已关注".equals(currUser.getAttention())) {
				ivStar.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.love_star));
			} else if ("未关注".equals(currUser.getAttention())) {
				ivStar.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.love_star_gray));
			}
			ivStar.setEnabled(true);
		} else {
			ivStar.setEnabled(false);
		}
		//喜欢
		if (!TextUtils.isEmpty(currUser.getLove())) {
			ivOneKeyInviateFat.setEnabled(true);
			ivAgree.setEnabled(true);
			ivDeny.setEnabled(true);

			// The like button and the agree and deny buttons are enabled before this switch. "喜欢"
			// shows an active like button, "相互喜欢" and "等待中" show it disabled with their own icons,
			// and "等待回复" hides it and shows agree and deny. Any other value leaves the earlier
			// visibility with all three enabled.
			switch (currUser.getLove()) {
				case "喜欢":
					ivOneKeyInviateFat.setVisibility(View.VISIBLE);
					ivAgree.setVisibility(View.INVISIBLE);
					ivDeny.setVisibility(View.INVISIBLE);
					ivOneKeyInviateFat.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_info_menu_like));
					ivOneKeyInviateFat.setEnabled(true);
					break;
				case "相互喜欢":
					ivOneKeyInviateFat.setVisibility(View.VISIBLE);
					ivAgree.setVisibility(View.INVISIBLE);
					ivDeny.setVisibility(View.INVISIBLE);
					ivOneKeyInviateFat.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_info_menu_like_xianghu));
					ivOneKeyInviateFat.setEnabled(false);
					break;
				case "等待中":
					ivOneKeyInviateFat.setVisibility(View.VISIBLE);
					ivAgree.setVisibility(View.INVISIBLE);
					ivDeny.setVisibility(View.INVISIBLE);
					ivOneKeyInviateFat.setBackgroundDrawable(getResources().getDrawable(R.mipmap.love_info_menu_wait));
					ivOneKeyInviateFat.setEnabled(false);
					break;
				case "等待回复":
					ivOneKeyInviateFat.setVisibility(View.INVISIBLE);
					ivAgree.setVisibility(View.VISIBLE);
					ivDeny.setVisibility(View.VISIBLE);
					break;
			}
		} else {
			// With no love state the like button stays visible, but none of the three love buttons
			// respond.
			ivOneKeyInviateFat.setVisibility(View.VISIBLE);
			ivOneKeyInviateFat.setEnabled(false);
			ivAgree.setEnabled(false);
			ivDeny.setEnabled(false);
		}
	}

	/**
	 * 刷新界面
	 *
	 * @param data
	 */
	@Override
	public void onRefresh(User data) {
		// Caches the user and its lists first, because the deal methods and the grid click
		// handlers read these fields rather than the argument.
		currUser = data;
		// The cast assumes getPics returns an ArrayList at run time; any other List type would
		// throw a ClassCastException here.
		pics = (ArrayList<PicBean>) currUser.getPics();
		gifts = currUser.getGifts();
		circleList = currUser.getCircleList();
		circleCount = currUser.getCircleCount();
		dealHeader();
		dealBottomMenu();
		dealRecommend();
		dealMate();
		dealFlowLabels();
		dealBaseInfo();
		dealSmall();
		dealWorkAndEdu();
		dealHomeState();
		dealPlan();
		dealPics();
	}

	/**
	 * 吐司
	 *
	 * @param msg
	 */
	@Override
	public void showToast(String msg) {
		// Lets the presenter show short messages to the user.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 是否显示加载框
	 *
	 * @param isShow
	 * @param msg
	 */
	@Override
	public void showDialog(boolean isShow, String msg) {
		if (!isShow) {
			dismissProgressDialog();
		}
	}

	/**
	 * 打开举报页面
	 */
	@Override
	public void onGetMenu() {
		// Opens the report screen for the user being viewed.
		Intent intent = new Intent(this, ReportNewActivity.class);
		intent.putExtra("userId",currUser.getUserId());
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clears any progress dialog that may still be showing when the screen comes back to the
		// front.
		dismissProgressDialog();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the rest of the teardown, so no refresh event can reach a screen that
		// is being destroyed. The presenter's listener is then removed and the reference is
		// dropped.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		if (null != presenter) {
			presenter.removeListener();
			presenter = null;
		}
	}

	/**
	 * One handler serves every listed view id. The switch dispatches on the clicked view's id.
	 */
	@OnClick({R.id.rl_left, R.id.rl_right, R.id.ll_zan, R.id.iv_star, R.id.ll_give_gift, R.id.ll_my_gifts, R.id.ll_help_me_appointment_ta, R.id.iv_chat, R.id.ll_my_circles, R.id.iv_agree, R.id.iv_deny, R.id.tv_spread, R.id.iv_one_key_inviate_fat})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_spread:
				// Toggles the introduction. When it is taller than three lines it is folded back
				// to three and the label reads "展开"; otherwise the limit is lifted and the label
				// reads "收起".
				if (tvSelfRecommend.getMaxLines() > 3) {
					tvSelfRecommend.setMaxLines(3);
					tvSpread.setText("展开");
				} else {
					tvSelfRecommend.setMaxLines(10086);
					tvSpread.setText("收起");
				}
				break;
			case R.id.rl_left:
				finish();
				break;
			case R.id.rl_right:
				showPopMenu();
				break;
			case R.id.iv_one_key_inviate_fat:
				chooseIsLoveSheOrHe();
				break;
			case R.id.iv_chat:
				// Opens the one-to-one chat, passing the viewed user's id and nickname under the
				// keys that SingleChatActivity reads.
				Intent intent = new Intent();
				intent.setClass(this, SingleChatActivity.class);
				intent.putExtra("list_skip_single_chat_to_id", currUser.getUserId());
				intent.putExtra("list_skip_single_chat_to_name", currUser.getNickname());
				startActivity(intent);
				break;
			case R.id.iv_deny:
				presenter.deny(currUser.getUserId());
				break;
			case R.id.iv_agree:
				presenter.agree(currUser.getUserId());
				break;
			case R.id.ll_my_circles:
				ActivityMyCircle.startTaCircle(context, currUser.getUserId());
				break;
			case R.id.iv_star:
				boolean isAttention = "未关注".endsWith(currUser.getAttention());
				presenter.focus(isAttention, currUser.getUserId(), huodongid);
				break;
			case R.id.ll_zan:
				// isZan is true exactly when the user's zan flag is "0", and it tells the
				// presenter which praise action to send.
				boolean isZan = "0".equals(currUser.getZanFlag());
				presenter.praise(isZan, currUser.getUserId(), huodongid);
				break;
			case R.id.ll_give_gift:
				// The "guest" and "matchmaker" identities cannot open the gift shop. The click is
				// logged and dropped.
				if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
					L.d("identify", "红娘或者嘉宾不能操作");
					return;
				}
				startActivity(new Intent(context, ActivityGiftShop.class)
						.putExtra("user", currUser));
				break;
			case R.id.ll_my_gifts:
				ActivityMyGift.startTaGift(context, currUser);
				break;
			case R.id.ll_help_me_appointment_ta:
				// The same identity check guards date arranging, so those roles never reach
				// arrangeDate.
				if (TextUtils.equals("guest", GlobalParams.myIdentify()) || TextUtils.equals("matchmaker", GlobalParams.myIdentify())) {
					L.d("identify", "红娘或者嘉宾不能操作");
					return;
				}
				arrangeDate();
				break;
		}
	}

	/**
	 * Asks for confirmation before liking. Only the OK button calls presenter.like, and both
	 * buttons close the dialog first.
	 */
	private void chooseIsLoveSheOrHe() {
		//确认是否喜欢对方
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		View contentView = View.inflate(context, R.layout.dialog_sure_love_he_or_she, null);
		TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		TextView tvOk = (TextView) contentView.findViewById(R.id.tv_ok);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		tvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				presenter.like(currUser.getUserId(), huodongid);
			}
		});
		dialog.setView(contentView);

		Window window = dialog.getWindow();
		WindowManager manager = window.getWindowManager();
		Display display = manager.getDefaultDisplay();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.CENTER;
		// The transparent window background lets the custom layout's own shape show instead of the
		// default dialog frame.
		window.setBackgroundDrawableResource(R.color.transparent);
		dialog.show();
		// The size is written after show() and then applied with setAttributes. For example, 290
		// by 250 dp becomes 580 by 500 px at a density of 2.
		params.width = ActivityUtil.dip2px(context, 290);
		params.height = ActivityUtil.dip2px(context, 250);
		window.setAttributes(params);
	}

	/**
	 * 弹出菜单
	 */
	private void showPopMenu() {
		// The popup is anchored to the right title button. Each of its three items returns true,
		// which marks the click as consumed.
		PopupMenu popupMenu = new PopupMenu(context, rlRight);
		popupMenu.getMenuInflater().inflate(R.menu.poupup_menu_ta, popupMenu.getMenu());
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem menuItem) {
				switch (menuItem.getItemId()) {
					case R.id.black_list:
						addBlackList();
						break;
					case R.id.share:
						presenter.shareUser(currUser, ActivityDetailsTa.this);
						break;
					case R.id.upload:
						// Asks the presenter for the report data rather than opening a dialog
						// directly.
						presenter.getReportData();
						break;
				}
				return true;
			}
		});
		popupMenu.show();
	}

	private void addBlackList() {
		HttpParams params = new HttpParams();
		// The token is the MD5 of today's date string joined with a fixed suffix, so it changes
		// every day. The same scheme is used in arrangeDate.
		params.put("token", MD5Util.md5(DateUtil.getToday() + "huiyuan"));
		// The caller's own id comes from SPUtils, while the id to block is the viewed user's id.
		params.put("userId", SPUtils.getUserId(MyApplication.getInstance));
		params.put("userIdBlack", currUser.getUserId());
		OkGo.post(API.UserInfo.ADD_BLACK_LIST)
				.tag(this)
				.params(params)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						try {
							// The response body goes through Des3.decode before it is parsed as
							// JSON carrying retMsg and errNum.
							String retData = Des3.decode(s);
							JSONObject jsonObject = new JSONObject(retData);
							String retMsg = jsonObject.optString("retMsg");
							int errNum = jsonObject.optInt("errNum");
							// On errNum 200 the screen closes and a RefreshMyDataEvent is posted
							// so that subscribers reload their data. Any other code only shows the
							// server's retMsg.
							if (errNum == 200) {
								finish();
								EventBus.getDefault().post(new RefreshMyDataEvent());
							} else {
								Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							// A decode or parse failure is shown to the user as the exception
							// text, with no retry.
							e.printStackTrace();
							Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Sends a date-arranging request for the viewed user with the same token and decoding scheme
	 * as addBlackList. The server's retMsg is shown whatever the errNum.
	 */
	private void arrangeDate() {
		HttpParams params = new HttpParams();
		params.put("token", MD5Util.md5(DateUtil.getToday() + "huiyuan"));
		params.put("userId", SPUtils.getUserId(MyApplication.getInstance));
		params.put("userIdInvite", currUser.getUserId());
		OkGo.post(API.UserInfo.ARRANGE_DATE)
				.tag(this)
				.params(params)
				.execute(new StringCallback() {
					@Override
					public void onSuccess(String s, Call call, Response response) {
						try {
							String retData = Des3.decode(s);
							JSONObject jsonObject = new JSONObject(retData);
							String retMsg = jsonObject.optString("retMsg");
							int errNum = jsonObject.optInt("errNum");
							Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(Call call, Response response, Exception e) {
						super.onError(call, response, e);
						Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Falls back to a placeholder text when the introduction is empty. When the text spans more
	 * than three lines it is clamped to three and the expand toggle is shown.
	 */
	private void dealRecommend() {
		String intro = currUser.getIntroduction();
		tvSelfRecommend.setText(TextUtils.isEmpty(intro) ? "这个人很懒，没有写自我介绍" : intro);
		int lines = tvSelfRecommend.getLineCount();
		if (lines > 3) {
			tvSelfRecommend.setMaxLines(3);
			tvSpread.setVisibility(View.VISIBLE);
		} else {
			tvSpread.setVisibility(View.GONE);
		}
	}

	private void dealMate() {
		// Any partner age criterion that contains "不限" is reduced to just "不限", and currUser is
		// changed to match. Height gets the same treatment below. For example, "18-不限" is shown as
		// "不限".
		if (!TextUtils.isEmpty(currUser.getTa_age()) && currUser.getTa_age().contains("不限")) {
			currUser.setTa_age("不限");
		}
		setText(tvTaAge, currUser.getTa_age());
		if (!TextUtils.isEmpty(currUser.getTa_height()) && currUser.getTa_height().contains("不限")) {
			currUser.setTa_height("不限");
		}
		setText(tvTaHeight, currUser.getTa_height());
		setText(tvTaEdu, currUser.getTa_education());
		setText(tvTaSalary, currUser.getTa_salary());
		setText(tvTaAddress, currUser.getTaaddressname());
		setText(tvTaMaritalState, currUser.getTa_maritalstate());
		setText(tvTaIsHouse, currUser.getTa_ishouse());
		setText(tvTaIsCar, currUser.getTa_iscar());
		setText(tvTaChildren, currUser.getTa_children());
	}

	private void dealFlowLabels() {
		// The interests string is split on commas into tags. For example, "music,travel" produces
		// two tag views from item_love_label.
		List<String> labels = StringUtil.str2list(currUser.getInsterest(), ",");
		idFlowlayout.setAdapter(new TagAdapter<String>(labels) {
			@Override
			public View getView(FlowLayout parent, int position, String s) {
				View view = View.inflate(context, R.layout.item_love_label, null);
				TextView textView = (TextView) view.findViewById(R.id.tv_label);
				textView.setText(s);
				return view;
			}
		});
	}

	private void dealBaseInfo() {
		tvNeakname.setText(currUser.getNickname());
		// Sex codes "1" and "2" map to "男" and "女". An empty value or any other code shows "未填写".
		if (TextUtils.isEmpty(currUser.getSex())) {
			tvSex.setText("未填写");
		} else if (currUser.getSex().equals("1")) {
			tvSex.setText("男");
		} else if (currUser.getSex().equals("2")) {
			tvSex.setText("女");
		} else {
			tvSex.setText("未填写");
		}
		setText(tvBirthday, currUser.getBirthday());
		// This section adds "厘米" to the height, so "170" becomes "170厘米", whereas the header chip
		// adds "cm".
		if (TextUtils.isEmpty(currUser.getHeight())) {
			setText(tvHeight, "未填写");
		} else {
			setText(tvHeight, currUser.getHeight() + "厘米");
		}
		setText(tvEdu, currUser.getEducation());
		setText(tvSalary, currUser.getSalary());
		setText(tvAddress, currUser.getAddressname());
		setText(tvMaritalState, currUser.getMaritalstate());
		setText(tvChildren, currUser.getChildren());
		setText(tvHouse, currUser.getIshouse());
		setText(tvCar, currUser.getIscar());
	}

	private void dealSmall() {
		setText(tvHometown, currUser.getHometownname());
		setText(tvIdentify, currUser.getIdentityname());
		setText(tvNation, currUser.getNation());
		setText(tvZodiac, currUser.getZodiac());
		setText(tvConstellation, currUser.getConstellation());
		setText(tvBlood, currUser.getBlood());
		setText(tvWeight, currUser.getWeight());
		setText(tvAppearance, currUser.getAppearance());
		setText(tvBelief, currUser.getBelief());
		setText(tvDrink, currUser.getDrink());
		setText(tvSmoke, currUser.getIssmoking());
		setText(tvStyle, currUser.getOutine());
		setText(tvBodyStyle, currUser.getShape());
	}

	private void dealWorkAndEdu() {
		setText(tvWork, currUser.getJob());
		setText(tvComState, currUser.getComstate());
		setText(tvComIndustry, currUser.getComindustry());
		setText(tvJobState, currUser.getJobstart());
		setText(tvLanguage, currUser.getLanguage());
		setText(tvSchool, currUser.getSchool());
		setText(tvMajor, currUser.getMajor());
	}

	private void dealHomeState() {
		setText(tvBrotherNum, currUser.getBrothernum());
		setText(tvParentState, currUser.getParentsstate());
		setText(tvFatherWork, currUser.getFatherjob());
		setText(tvMotherWork, currUser.getMatherjob());
		setText(tvParentSalary, currUser.getParentssalary());
		setText(tvParentInsurance, currUser.getInsurance());
	}

	private void dealPlan() {
		setText(tvMarryTime, currUser.getMarrytime());
		setText(tvTrystSide, currUser.getTrysttype());
		setText(tvOtherside, currUser.getOtherside());
		setText(tvWeddingType, currUser.getWeddingtype());
		setText(tvParentWithLive, currUser.getParentslive());
		setText(tvIsHaveChildren, currUser.getIshavechildren());
		setText(tvCookingState, currUser.getCookingstate());
		setText(tvHouseWork, currUser.getHousework());
	}

	private void dealPics() {
		//我的动态
		tvMyCirclesTitle.setText("动态(" + circleCount + ")");
		if (circleList != null && circleList.size() > 0) {
			List<PicBean> mCircleList = new ArrayList<>();
			// At most four circle images are shown, each wrapped in a PicBean with only its image
			// field set. For example, seven entries give four tiles. With an empty or null list
			// the grid keeps whatever adapter it had before.
			if (circleList.size() > 4) {
				for (int i = 0; i < 4; i++) {
					mCircleList.add(new PicBean("", circleList.get(i), 0, ""));
				}
			} else {
				for (int i = 0; i < circleList.size(); i++) {
					mCircleList.add(new PicBean("", circleList.get(i), 0, ""));
				}
			}
			gridViewMyCircles.setAdapter(new PicInDetailsAdapter(context, mCircleList, R.layout.item_circle_in_details, currUser.getSex()));
		}
		//照片
		if (pics != null && pics.size() > 0) {
			tvPicTitle.setText("照片(" + pics.size() + ")");
			llMyPics.setVisibility(View.VISIBLE);
			// The title counts every photo, but the grid shows at most six. For example, nine
			// photos give "照片(9)" and six tiles.
			if (pics.size() > 6) {
				List<PicBean> mpics = new ArrayList<>();
				for (int i = 0; i < 6; i++) {
					mpics.add(pics.get(i));
				}
				gridViewPic.setAdapter(new PicInDetailsAdapter(context, mpics, R.layout.item_pic_in_details, currUser.getSex()));
			} else {
				gridViewPic.setAdapter(new PicInDetailsAdapter(context, pics, R.layout.item_pic_in_details, currUser.getSex()));
			}
		} else {
			llMyPics.setVisibility(View.GONE);
		}
		//收到的礼物
		if (gifts != null && gifts.size() != 0) {
			// The gift title uses the user's gift total rather than the list size, and the grid
			// shows at most five gifts.
			tvGiftTitle.setText("收到的礼物(" + currUser.getGiftSum() + ")");
			llMyGifts.setVisibility(View.VISIBLE);
			if (gifts.size() > 5) {
				List<String> mGifts = new ArrayList<>();
				for (int i = 0; i < 5; i++) {
					mGifts.add(gifts.get(i));
				}
				gridViewGift.setAdapter(new GetGiftInDetailsAdapter(context, mGifts, R.layout.item_gift_in_details));
			} else {
				gridViewGift.setAdapter(new GetGiftInDetailsAdapter(context, gifts, R.layout.item_gift_in_details));
			}
		} else {
			llMyGifts.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows "未填写" for a null or empty value, so no detail row is ever left blank.
	 */
	private void setText(TextView tv, String text) {
		tv.setText(TextUtils.isEmpty(text) ? "未填写" : text);
	}

	/**
	 * Appends the unit and shows the view, or hides it when the value is empty. For example, "170"
	 * with "cm" shows "170cm".
	 */
	private void setTextAndVisibility(TextView tv, String text, String unit) {
		if (TextUtils.isEmpty(text)) {
			tv.setVisibility(View.GONE);
		} else {
			tv.setVisibility(View.VISIBLE);
			tv.setText(text + unit);
		}
	}

	private void showUploadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View uploadView = View.inflate(context, R.layout.dialog_select_type, null);
		ListView lv = (ListView) uploadView.findViewById(R.id.lv);
		reportAdapter = new ArrayAdapter<>(context, R.layout.item_dialog_select_type, R.id.tv, reportTypeList);
		lv.setAdapter(reportAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row's position picks the report key from GlobalParams.reportMenu, so
				// that list has to line up with reportTypeList.
				presenter.report(currUser.getUserId(), GlobalParams.reportMenu.get(position).getKey());
				dialog.dismiss();
			}
		});
		builder.setView(uploadView);
		dialog = builder.create();
		dialog.show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshEvent(RefreshMyDataEvent event) {
		L.d("ActivityDetailsSelf", "收到消息,去刷新");
		presenter.getData(currUser.getUserId());
	}

}
