/*
 * Shows the user's own profile, read-only, and opens the matching edit screen for each section.
 * The User from the "user" extra supplies only the id; UserDetailsPresenter loads the full profile
 * and hands it back through onRefresh. onRefresh then fills every section from that object. A
 * RefreshMyDataEvent on the EventBus, registered in onCreate and unregistered in onDestroy,
 * reloads the data, so changes saved in an edit screen show up when the user comes back. Empty
 * fields are shown as "未填写" through one shared helper.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.presenter.UserDetailsPresenter;
import com.zalnonix.love.ui.view.UserDetailsView;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情 或个人界面
 */
public class ActivityDetailsSelf extends BaseActivity implements UserDetailsView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //自己的兴趣标签
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;

    @BindView(R.id.tv_edit_my_base)
    TextView tvEditMyBase;
    @BindView(R.id.tv_edit_my_choose_mate)
    TextView tvEditMyChooseMate;
    @BindView(R.id.tv_self_recommend)
    TextView tvSelfRecommend;
    @BindView(R.id.tv_spread)
    TextView tvSpread;
    @BindView(R.id.tv_ta_address)
    TextView tvTaAddress;
    @BindView(R.id.tv_ta_is_house)
    TextView tvTaIsHouse;
    @BindView(R.id.tv_ta_title)
    TextView tvTaTitle;
    @BindView(R.id.tv_ta_is_car)
    TextView tvTaIsCar;
    @BindView(R.id.tv_ta_salary)
    TextView tvTaSalary;
    @BindView(R.id.tv_ta_age)
    TextView tvTaAge;
    @BindView(R.id.tv_ta_edu)
    TextView tvTaEdu;
    @BindView(R.id.tv_ta_children)
    TextView tvTaChildren;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.tv_neakname)
    TextView tvNeakname;
    @BindView(R.id.tv_ta_height)
    TextView tvTaHeight;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_ta_marital_state)
    TextView tvTaMaritalState;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_hometown)
    TextView tvHometown;
    @BindView(R.id.tv_zodiac)
    TextView tvZodiac;
    @BindView(R.id.tv_children)
    TextView tvChildren;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    //小编板块
    @BindView(R.id.tv_edit_small)
    TextView tvEditSmall;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_smoke)
    TextView tvSmoke;
    @BindView(R.id.tv_body_style)
    TextView tvBodyStyle;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_blood)
    TextView tvBlood;
    @BindView(R.id.tv_appearance)
    TextView tvAppearance;
    @BindView(R.id.tv_belief)
    TextView tvBelief;
    @BindView(R.id.tv_language)
    TextView tvLanguage;
    @BindView(R.id.tv_identify)
    TextView tvIdentify;
    @BindView(R.id.tv_drink)
    TextView tvDrink;
    @BindView(R.id.tv_style)
    TextView tvStyle;

    //工作学习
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
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_school)
    TextView tvSchool;

    //家庭状况
    @BindView(R.id.tv_edit_home)
    TextView tvEditHome;
    @BindView(R.id.tv_brother_num)
    TextView tvBrotherNum;
    @BindView(R.id.tv_mother_work)
    TextView tvMotherWork;
    @BindView(R.id.tv_parent_with_live)
    TextView tvParentWithLive;
    @BindView(R.id.tv_parent_state)
    TextView tvParentState;
    @BindView(R.id.tv_father_work)
    TextView tvFatherWork;
    @BindView(R.id.tv_parent_salary)
    TextView tvParentSalary;
    @BindView(R.id.tv_parent_insurance)
    TextView tvParentInsurance;

    //打算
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
    @BindView(R.id.tv_is_have_children)
    TextView tvIsHaveChildren;
    @BindView(R.id.tv_cooking_state)
    TextView tvCookingState;
    @BindView(R.id.tv_house_work)
    TextView tvHouseWork;

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_marital_state)
    TextView tvMaritalState;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    @BindView(R.id.tv_edit_my_hobby)
    TextView tvEditMyHobby;
    @BindView(R.id.tv_edit_my_introduce)
    TextView tvEditMyIntroduce;

    /**
     * Created in init and released in onDestroy; onRefreshEvent uses it, so events can only be
     * handled while the activity is registered.
     */
    private UserDetailsPresenter presenter;
    /**
     * Replaced first by the intent extra and then by each presenter result; edit screens are
     * always given the latest copy held here.
     */
    private User currUser = new User();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_self);
        ButterKnife.bind(this);
        // Registered before init so a RefreshMyDataEvent sent while the first load is still
        // running is not missed.
        EventBus.getDefault().register(this);//订阅
        init();
    }

    private void init() {
        // Only getUserId is read from this object before the presenter replaces it in onRefresh.
        currUser = (User) getIntent().getSerializableExtra("user");
        tvTitle.setText("个人资料");
        // The shared ta_* section is titled as "my mate preferences" because this screen shows the
        // user's own wishes.
        tvTaTitle.setText("我的择偶意向");
        presenter = new UserDetailsPresenter(this);
        presenter.getData(currUser.getUserId());
    }

    @Override
    public void onRefresh(User userInfo) {
        currUser = userInfo;
        dealRecommend();
        dealMate();
        dealFlowLabels();
        dealBaseInfo();
        dealSmall();
        dealWorkAndEdu();
        dealHomeState();
        dealPlan();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(boolean show, String msg) {
        // Only the hide request is acted on; a show request displays nothing here.
        if (!show) {
            dismissProgressDialog();
        }
    }

    @Override
    public void onGetMenu() {

    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy and before the presenter is cleared means no
        // refresh event can reach onRefreshEvent once presenter is null.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (presenter != null) {
            // removeListener stops the presenter from calling back into this finished view.
            presenter.removeListener();
            presenter = null;
        }
    }

    @OnClick({R.id.rl_left, R.id.tv_spread, R.id.tv_edit_my_base
            , R.id.tv_edit_my_choose_mate, R.id.tv_edit_small, R.id.tv_edit_work_edu,
            R.id.tv_edit_home, R.id.tv_edit_plan,R.id.tv_edit_my_hobby,R.id.tv_edit_my_introduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.tv_edit_my_base: {
                Intent intent = new Intent(context, ActivityLoveInfosEditMyBaseInfos.class);
                intent.putExtra("data", currUser);
                intent.putExtra("index", 1);
                startActivity(intent);
            }
            break;
            case R.id.tv_edit_my_choose_mate: {
                Intent intent = new Intent(context, ActivityLoveInfosEditMyBaseInfos.class);
                intent.putExtra("data", currUser);
                intent.putExtra("index", 0);
                startActivity(intent);
            }
            break;
            case R.id.tv_spread:
                // The toggle reads the current line cap: anything above 3 means expanded, so it
                // collapses back to 3 lines and shows "展开".
                if (tvSelfRecommend.getMaxLines() > 3) {
                    tvSelfRecommend.setMaxLines(3);
                    tvSpread.setText("展开");
                } else {
                    // A very large cap shows the whole introduction, and the button changes to
                    // "收起".
                    tvSelfRecommend.setMaxLines(10086);
                    tvSpread.setText("收起");
                }
                break;

            //小编板块
            case R.id.tv_edit_small: {
                Intent intent = new Intent(context, ActivityLoveInfosEditMyBaseInfos.class);
                intent.putExtra("data", currUser);
                intent.putExtra("index", 2);
                startActivity(intent);
            }
            break;
            //工作学习
            case R.id.tv_edit_work_edu: {
                Intent intent = new Intent(context, ActivityLoveInfosEditMyBaseInfos.class);
                intent.putExtra("data", currUser);
                intent.putExtra("index", 3);
                startActivity(intent);
            }
            break;
            //家庭状况
            case R.id.tv_edit_home: {
                Intent intent = new Intent(context, ActivityLoveInfosEditMyBaseInfos.class);
                intent.putExtra("data", currUser);
                intent.putExtra("index", 4);
                startActivity(intent);
            }
            break;
            //打算
            case R.id.tv_edit_plan: {
                Intent intent = new Intent(context, ActivityLoveInfosEditMyBaseInfos.class);
                intent.putExtra("data", currUser);
                intent.putExtra("index", 5);
                startActivity(intent);
            }
            break;
            case R.id.tv_edit_my_hobby: {
                Intent intent = new Intent(context, ActivityLoveInfosEditMyHobby.class);
                intent.putExtra("data", currUser);
                startActivity(intent);
            }
            break;
            case R.id.tv_edit_my_introduce:
                // Guards this one case: with no user there is nothing to hand to the introduction
                // editor.
                if(currUser==null){
                    return;
                }
                Intent intent = new Intent(context, ActivityLoveInfosEditMyIntroduction.class);
                intent.putExtra("data", currUser);
                startActivity(intent);
                break;
        }
    }

    private void dealRecommend() {
        String recommend = currUser.getIntroduction();
        // A null or empty introduction shows a placeholder text instead.
        if (TextUtils.isEmpty(recommend)) {
            tvSelfRecommend.setText("这个人很懒，没有写自我介绍");
        } else {
            tvSelfRecommend.setText(recommend);
        }
        // The "展开" button is shown only when the text wraps past three lines; the text is then cut
        // to three lines, which matches the collapsed state the toggle expects.
        if (tvSelfRecommend.getLineCount() > 3) {
            tvSelfRecommend.setMaxLines(3);
            tvSpread.setVisibility(View.VISIBLE);
        } else {
            tvSpread.setVisibility(View.GONE);
        }
    }

    private void dealMate() {
        // Any age wish containing "不限" is cut down to exactly "不限", e.g. "不限-30" becomes "不限"; the
        // value is written back into currUser, so the edit screens receive the shortened text too.
        if (!TextUtils.isEmpty(currUser.getTa_age()) && currUser.getTa_age().contains("不限")) {
            currUser.setTa_age("不限");
        }
        setText(tvTaAge, currUser.getTa_age());
        // Height gets the same "不限" shortening as age before it is shown.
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
        // The interests string is split with a comma as the separator, and each piece becomes one
        // tag.
        List<String> mVals = StringUtil.str2list(currUser.getInsterest(), ",");
        idFlowlayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag inflates its own item_love_label view on request; nothing is reused
                // between positions.
                View view = View.inflate(context, R.layout.item_love_label, null);
                TextView tvLabel = view.findViewById(R.id.tv_label);
                tvLabel.setText(s);
                return view;
            }
        });
    }

    private void dealBaseInfo() {
        // The nickname is set directly, so unlike the other fields an empty one shows blank and
        // not "未填写".
        tvNeakname.setText(currUser.getNickname());
        // The sex code maps "1" to 男 and "2" to 女; null, empty or any other code shows "未填写".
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
        setText(tvHeight, currUser.getHeight());
        setText(tvEdu, currUser.getEducation());
        setText(tvSalary, currUser.getSalary());
        setText(tvAddress, currUser.getAddressname());
        setText(tvMaritalState, currUser.getMaritalstate());
        setText(tvChildren, currUser.getChildren());
        setText(tvHouse, currUser.getIshouse());
        setText(tvCar, currUser.getIscar());
    }

    private void dealSmall() {
        // Fills the editor ("小编") section, one field per TextView.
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
        // The job-state TextView is filled from getJobstart, and the language field is filled here
        // with work and study, though its view is declared with the editor section.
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
        // The "parents live with us" field is filled from the plans data, though its view is
        // declared with the family section.
        setText(tvParentWithLive, currUser.getParentslive());
        setText(tvIsHaveChildren, currUser.getIshavechildren());
        setText(tvCookingState, currUser.getCookingstate());
        setText(tvHouseWork, currUser.getHousework());
    }

    private void setText(TextView tv, String str) {
        // Shared fallback for every profile field: null or "" shows "未填写", any other value is
        // shown unchanged.
        if (TextUtils.isEmpty(str)) {
            tv.setText("未填写");
        } else {
            tv.setText(str);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshMyDataEvent event){
        L.d("ActivityDetailsSelf","收到消息,去刷新");
        presenter.getData(currUser.getUserId());
    }
}
