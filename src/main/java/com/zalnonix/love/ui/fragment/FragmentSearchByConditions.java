/*
 * Lets the user edit search filters held in the static ActivitySearchHighLevel.condition and shows
 * the current values on the row labels. Tapping a row does one of three things: it fills the left
 * and right WheelPickers in the llMenuPick panel, opens SelectSearchPopWindow for a multi-choice
 * field, or starts ActivityEditInput for the job text. Each wheel row installs its own btn_ok
 * listener, so OK commits whichever picker was opened last. Every commit writes into the shared
 * condition, closes the panel and calls refreshView to redraw the labels. Province and city lists
 * come from GlobalParams.mapCitys, and blood and salary options come from
 * GlobalParams.optionsBean.
 */
package com.zalnonix.love.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonix.love.R;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.SimpleMap;
import com.zalnonix.love.model.bean.CityProvince;
import com.zalnonix.love.model.bean.SearchCondition;
import com.zalnonix.love.ui.activity.ActivityEditInput;
import com.zalnonix.love.ui.activity.ActivitySearchHighLevel;
import com.zalnonix.love.ui.widget.SelectSearchPopWindow;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no copy of the search condition: every read and write goes straight to the static
 * ActivitySearchHighLevel.condition, so a change made here is what that field holds.
 */
public class FragmentSearchByConditions extends BaseFragment {
    @BindView(R.id.wp_left)
    WheelPicker wpLeft;
    @BindView(R.id.wp_center)
    WheelPicker wpCenter;
    @BindView(R.id.wp_right)
    WheelPicker wpRight;
    @BindView(R.id.ll_menu_pick)
    LinearLayout llMenuPick;
    @BindView(R.id.iv_menu_recover)
    ImageView ivMenuRecover;
    @BindView(R.id.tv_menu_title)
    TextView tvMenuTitle;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_blood)
    TextView tvBlood;
    @BindView(R.id.tv_children)
    TextView tvChildren;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_hometown)
    TextView tvHometown;
    @BindView(R.id.tv_is_car)
    TextView tvIsCar;
    @BindView(R.id.tv_is_house)
    TextView tvIsHouse;
    @BindView(R.id.tv_job)
    TextView tvJob;
    @BindView(R.id.tv_marital_state)
    TextView tvMaritalState;
    @BindView(R.id.tv_salary)
    TextView tvSalary;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_shape)
    TextView tvShape;

    private View view;
    /**
     * Backing lists for the left and right wheels, shared by every picker. Age and height replace
     * them with new lists, while the other pickers clear and refill the current ones. The
     * anonymous listeners read these fields when they run, not when they were created, so they use
     * whichever list the fields hold at that moment.
     */
    List<String> listL = new ArrayList<>();
    List<String> listR = new ArrayList<>();

    /**
     * Height wheels cover 150 to 200 inclusive, which is 51 heights after the 不限 entry at position
     * 0. A left position p > 0 therefore means 150 + p - 1 cm.
     */
    private final int MIN_HEIGHT = 150;
    private final int MAX_HEIGHT = 200;
    private final String UNIT_HEIGHT = "厘米";
    private final String UNLIMITED = "不限";
    private final String LIMITED_DOWN = "以下";
    private final String LIMITED_UP = "以上";

    /**
     * Age wheels cover 18 to 60 inclusive, which is 43 ages after 不限. A left position p > 0 means
     * 18 + p - 1 years, so position 3 is 20岁.
     */
    private final int MIN_AGE = 18;
    private final int MAX_AGE = 60;
    private final String UNIT_AGE = "岁";

    /**
     * Filled in init with three entries. An entry's index in this list equals its wheel position,
     * and the sex OK handler relies on that.
     */
    private List<SimpleMap> sexs;
    /**
     * Request code for the job editor; onActivityResult reacts only to this code.
     */
    private final int EDIT_INPUT_MY_JOB=101;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in a field so the OK handlers can look up btn_ok later through
        // this.view.
        view = inflater.inflate(R.layout.fragment_search_by_conditions, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, because refreshView writes into the bound
        // TextViews.
        init();
    }

    private void init() {
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other views that share the same background. 153 of 255 is about 60% opacity.
        ivMenuRecover.getBackground().mutate().setAlpha(153);//0~255
        sexs = new ArrayList<>();
        sexs.add(new SimpleMap("不限", "0"));
        sexs.add(new SimpleMap("男", "1"));
        sexs.add(new SimpleMap("女", "2"));
        // Shows any condition already stored before the user touches a row.
        refreshView();
    }

    /**
     * Copies the shared condition into the row labels. A null or empty field leaves its label as
     * it was, either the layout default or an earlier value. Age and height are shown exactly as
     * the OK handlers built them, while several option fields go through
     * StringUtil.containsStrchangeToStr with 不限 before display.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(ActivitySearchHighLevel.condition.getTaAge())){
            tvAge.setText(ActivitySearchHighLevel.condition.getTaAge());
        }

        if (!TextUtils.isEmpty(ActivitySearchHighLevel.condition.getTaHeight())){
            tvHeight.setText(ActivitySearchHighLevel.condition.getTaHeight());
        }

        if (ActivitySearchHighLevel.condition.getTaShape() != null)
            tvShape.setText(StringUtil.containsStrchangeToStr(ActivitySearchHighLevel.condition.getTaShape().getValue(), "不限"));

        if (ActivitySearchHighLevel.condition.getTaAddress() != null) {
            tvAddress.setText(ActivitySearchHighLevel.condition.getTaAddress().getValue());
        }

        if (ActivitySearchHighLevel.condition.getTaEdu() != null){
            tvEdu.setText(StringUtil.containsStrchangeToStr(ActivitySearchHighLevel.condition.getTaEdu().getValue(), "不限"));
        }

        if (ActivitySearchHighLevel.condition.getTaMarryState() != null){
            tvMaritalState.setText(StringUtil.containsStrchangeToStr(ActivitySearchHighLevel.condition.getTaMarryState().getValue(), "不限"));
        }
        if (ActivitySearchHighLevel.condition.getTaIsHouse() != null){
            tvIsHouse.setText(StringUtil.containsStrchangeToStr(ActivitySearchHighLevel.condition.getTaIsHouse().getValue(), "不限"));
        }
        if (ActivitySearchHighLevel.condition.getTaIsCar() != null){
            tvIsCar.setText(StringUtil.containsStrchangeToStr(ActivitySearchHighLevel.condition.getTaIsCar().getValue(), "不限"));
        }

        if (ActivitySearchHighLevel.condition.getTaIsChildren() != null){
            tvChildren.setText(StringUtil.containsStrchangeToStr(ActivitySearchHighLevel.condition.getTaIsChildren().getValue(), "不限"));
        }
        if (ActivitySearchHighLevel.condition.getTaSalary() != null){
            tvSalary.setText(ActivitySearchHighLevel.condition.getTaSalary().getValue());
        }

        if (ActivitySearchHighLevel.condition.getTaConstellation() != null) {
            tvConstellation.setText(StringUtil.containsStrchangeToStr(ActivitySearchHighLevel.condition.getTaConstellation().getValue(), "不限"));
        }

        if (ActivitySearchHighLevel.condition.getTaBlood() != null) {
            tvBlood.setText(ActivitySearchHighLevel.condition.getTaBlood().getValue());
        }

        // Job is the only field whose label is reset to 不限 when the stored value is empty.
        if (!TextUtils.isEmpty(ActivitySearchHighLevel.condition.getTaJob())){
            tvJob.setText(ActivitySearchHighLevel.condition.getTaJob());
        }else {
            tvJob.setText("不限");
        }

        if (ActivitySearchHighLevel.condition.getTaSex() != null){
            tvSex.setText(ActivitySearchHighLevel.condition.getTaSex().getValue());
        }

        if (ActivitySearchHighLevel.condition.getTaHometown() != null){
            tvHometown.setText(ActivitySearchHighLevel.condition.getTaHometown().getValue());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.rl_shape, R.id.rl_address, R.id.rl_age, R.id.rl_height
            , R.id.rl_edu, R.id.rl_marital_state, R.id.rl_children, R.id.rl_is_car
            , R.id.rl_is_house, R.id.rl_hometown, R.id.rl_salary, R.id.rl_job
            , R.id.rl_constellation, R.id.rl_blood, R.id.btn_cancel, R.id.btn_ok
            , R.id.rl_sex, R.id.iv_menu_recover})
    public void onViewClicked(View view) {
        // btn_ok is in the binding list but has no case here. Until a wheel row installs its own
        // listener, an OK tap reaches this switch and does nothing. Once a row calls
        // setOnClickListener, that listener replaces the bound one, because a view holds a single
        // click listener.
        switch (view.getId()) {
            // Cancel and the recover icon both close the panel without writing to the condition.
            case R.id.btn_cancel:
            case R.id.iv_menu_recover:
                llMenuPick.setVisibility(View.GONE);
                wpRight.setVisibility(View.GONE);
                break;
            case R.id.rl_shape://多选项
                showMulitiOptionsPop(SearchCondition.CONDITION_TASHAPE);
                break;

            case R.id.rl_age:
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("年龄");
                // Fresh lists each time, so both wheels reopen at 不限 with the full 18 to 60 range.
                listL = new ArrayList<>();
                listR = new ArrayList<>();
                listL.add("不限");
                listR.add("不限");
                for (int i = MIN_AGE; i <= MAX_AGE; i++) {
                    listL.add(i + UNIT_AGE);
                }
                for (int i = MIN_AGE; i <= MAX_AGE; i++) {
                    listR.add(i + UNIT_AGE);
                }
                wpLeft.setData(listL);
                wpRight.setData(listR);
                wpRight.setVisibility(View.VISIBLE);
                wpLeft.setSelectedItemPosition(0);
                wpRight.setSelectedItemPosition(0);
                // Rebuilds the right wheel so that it starts at the age picked on the left, which
                // keeps the upper bound from going below the lower one. For example, left position
                // 3 (20岁) gives a right list of 不限 followed by 20岁 to 60岁, 42 entries in all. Left
                // position 0 is treated like position 1, so the right list then starts at 18岁.
                wpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        listR.clear();
                        listR.add("不限");
                        int index = 1;
                        if (position == 0) {
                            index = 1;
                        } else {
                            index = position;
                        }
                        for (int i = MIN_AGE + index - 1; i <= MAX_AGE; i++) {
                            listR.add(i + UNIT_AGE);
                        }
                        wpRight.setData(listR);
                        // The right wheel returns to 不限 after each rebuild, so an earlier right
                        // choice never carries over to a new lower bound.
                        wpRight.setSelectedItemPosition(0);
                    }
                });
                // Replaces the OK handler of any picker opened earlier.
                this.view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int ageLeft = wpLeft.getCurrentItemPosition();
                        int ageRight = wpRight.getCurrentItemPosition();
                        String result = "";
                        // Right position r counts from the left age, so the upper age is left age
                        // + r - 1. Left 0 and right 3 gives 20岁以下, left 3 and right 0 gives 20岁以上,
                        // and left 3 with right 4 gives 20 to 23, shown as 20-23岁. In each case
                        // the + operators run left to right, so the integer sum is worked out
                        // before the strings are joined.
                        if (ageLeft == 0 && ageRight == 0) {
                            result = "不限";
                        } else {
                            if (ageLeft == 0) {
                                result = ageRight - 1 + MIN_AGE + UNIT_AGE + LIMITED_DOWN;
                            } else if (ageRight == 0) {
                                result = ageLeft - 1 + MIN_AGE + UNIT_AGE + LIMITED_UP;
                            } else {
                                result = ageLeft - 1 + MIN_AGE + "-" + (ageLeft - 1 + ageRight - 1 + MIN_AGE) + UNIT_AGE;//比如20-23岁
                            }
                        }
                        // Right position 1 is the same age as the left one, so the range
                        // collapses: left 3 and right 1 gives 20岁, not 20-20岁.
                        if (ageLeft != 0 && ageRight == 1) {//20岁
                            result = (ageLeft - 1 + MIN_AGE) + UNIT_AGE;
                        }

                        ActivitySearchHighLevel.condition.setTaAge(result);

                        // Hides both panels and redraws the labels from the updated condition.
                        llMenuPick.setVisibility(View.GONE);
                        wpRight.setVisibility(View.GONE);
                        refreshView();
                    }
                });
                break;

            // Same two-wheel layout as age, using the 150 to 200 cm range and 厘米.
            case R.id.rl_height:
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("身高");
                listL = new ArrayList<>();
                listR = new ArrayList<>();
                listL.add("不限");
                listR.add("不限");
                for (int i = MIN_HEIGHT; i <= MAX_HEIGHT; i++) {
                    listL.add(i + UNIT_HEIGHT);
                }
                for (int i = MIN_HEIGHT; i <= MAX_HEIGHT; i++) {
                    listR.add(i + UNIT_HEIGHT);
                }
                wpLeft.setData(listL);
                wpRight.setData(listR);
                wpRight.setVisibility(View.VISIBLE);
                wpLeft.setSelectedItemPosition(0);
                wpRight.setSelectedItemPosition(0);
                wpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        listR.clear();
                        listR.add("不限");
                        // The right list starts at the height chosen on the left, so right
                        // position r means left height + r - 1. Left position 0 is 不限, so the
                        // list starts at MIN_HEIGHT, as the age wheel does.
                        for (int i = MIN_HEIGHT + Math.max(position, 1) - 1; i <= MAX_HEIGHT; i++) {
                            listR.add(i + UNIT_HEIGHT);
                        }
                        wpRight.setData(listR);
                        wpRight.setSelectedItemPosition(0);
                    }
                });
                this.view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int heightLeft = wpLeft.getCurrentItemPosition();
                        int heightRight = wpRight.getCurrentItemPosition();
                        String result = "";
                        if (heightLeft == 0 && heightRight == 0) {
                            result = "不限";
                        } else {
                            // num_min is the left height, and num_max - 2 is the right height,
                            // because the right list starts at num_min. Left 3 and right 4 give
                            // num_min 152 and num_max 157, so the result is 152-155厘米. The
                            // one-sided cases below overwrite this general range.
                            int num_min = heightLeft + MIN_HEIGHT - 1;
                            int num_max = heightRight + heightLeft + MIN_HEIGHT;
                            result = num_min + "-" + (num_max - 2) + UNIT_HEIGHT;
                            // With left at 0 the right list starts at 150, so right r means 150 +
                            // r - 1, which equals num_max - 1. Right 3 gives 152厘米以下.
                            if (heightLeft == 0) {//-多少以下
                                result = num_max - 1 + UNIT_HEIGHT + LIMITED_DOWN;
                            } else if (heightRight == 0) {//多少以上
                                result = num_min + UNIT_HEIGHT + LIMITED_UP;
                            }
                        }
                        // Right position 1 equals the left height, so left 3 and right 1 gives
                        // 152厘米 instead of a range.
                        if (heightLeft != 0 && heightRight == 1) {//单个身高
                            result = (heightLeft + MIN_HEIGHT - 1) + UNIT_HEIGHT;
                        }
                        ActivitySearchHighLevel.condition.setTaHeight(result);

                        llMenuPick.setVisibility(View.GONE);
                        wpRight.setVisibility(View.GONE);
                        refreshView();
                    }
                });
                break;

            case R.id.rl_address:
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("居住地");
                // The left wheel lists province keys in the iteration order of mapCitys.
                listL.clear();
                // With no city data loaded there is nothing to show, so close the picker before
                // filling the wheels.
                if (GlobalParams.mapCitys.size() == 0) {
                    llMenuPick.setVisibility(View.GONE);
                    return;
                }
                for (String key : GlobalParams.mapCitys.keySet()) {
                    listL.add(key);
                }

                wpLeft.setData(listL);
                // Preselects 河南省 and fills the right wheel with that province's cities, so the
                // panel opens on a real city list rather than an empty one.
                int locationLeft = listL.indexOf("河南省");
                wpLeft.setSelectedItemPosition(locationLeft);

                listR.clear();
                for (CityProvince city :
                        GlobalParams.mapCitys.get(listL.get(locationLeft))) {
                    listR.add(city.getText());
                }

                wpRight.setData(listR);
                wpRight.setSelectedItemPosition(0);
                wpRight.setVisibility(View.VISIBLE);
                // When the province changes, the city list is rebuilt from mapCitys. If the
                // province has no cities, listR is left empty and the right wheel is not given new
                // data.
                wpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        listR.clear();
                        List<CityProvince> cityProvinces = GlobalParams.mapCitys.get(listL.get(position));
                        if (cityProvinces != null && cityProvinces.size() != 0) {
                            for (CityProvince c : cityProvinces
                            ) {
                                listR.add(c.getText());//隆尧县等
                            }
                            wpRight.setData(listR);
                            wpRight.setSelectedItemPosition(0);
                        }
                    }
                });

                this.view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int leftChoosePosition = wpLeft.getCurrentItemPosition();
                        int rightChoosePosition = wpRight.getCurrentItemPosition();
                        // A province without cities leaves listR empty, so there is no city to commit.
                        if (rightChoosePosition >= listR.size())
                            return;
                        // The left position is read again when OK is tapped, so the province is
                        // the one showing now, not the one that was preselected.
                        String leftChoose = listL.get(leftChoosePosition);
                        L.d("ActivityLoveSearchDetails", "左边的:" + leftChoose+" 右边的:"+listR.get(rightChoosePosition));
                        // listR was built from this province's CityProvince list in the same
                        // order, so the right wheel position indexes that list directly. The
                        // stored SimpleMap pairs the city text with that CityProvince's value.
                        ActivitySearchHighLevel.condition.setTaAddress(new SimpleMap(listR.get(rightChoosePosition), GlobalParams.mapCitys.get(leftChoose).get(rightChoosePosition).getValue()));
                        llMenuPick.setVisibility(View.GONE);
                        wpRight.setVisibility(View.GONE);
                        refreshView();
                    }
                });
                break;
            case R.id.rl_edu:
                showMulitiOptionsPop(SearchCondition.CONDITION_TAEDU);
                break;

            case R.id.rl_is_house:
                showMulitiOptionsPop(SearchCondition.CONDITION_TAISHOUSE);
                break;

            case R.id.rl_is_car:
                showMulitiOptionsPop(SearchCondition.CONDITION_TAISCAR);
                break;

            case R.id.rl_marital_state:
                showMulitiOptionsPop(SearchCondition.CONDITION_TAMARRYSTATE);
                break;

            case R.id.rl_children:
                showMulitiOptionsPop(SearchCondition.CONDITION_TAISCHILDREN);
                break;

            case R.id.rl_constellation:
                showMulitiOptionsPop(SearchCondition.CONDITION_CONSTELLATION);
                break;

            // Only the left wheel is filled here. Its positions line up one to one with
            // optionsBean.getTaBlood(), which the OK handler relies on.
            case R.id.rl_blood:
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("血型");
                listL.clear();
                for (SimpleMap b :
                        GlobalParams.optionsBean.getTaBlood()) {
                    listL.add(b.getValue());
                }
                wpLeft.setData(listL);
                wpLeft.setSelectedItemPosition(0);
                this.view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int leftChooose = wpLeft.getCurrentItemPosition();
                        // Stores the option object itself, so the condition holds the same
                        // SimpleMap that the options list does.
                        ActivitySearchHighLevel.condition.setTaBlood(GlobalParams.optionsBean.getTaBlood().get(leftChooose));
                        llMenuPick.setVisibility(View.GONE);
                        wpRight.setVisibility(View.GONE);
                        refreshView();
                    }
                });
                break;

            // Same single-wheel pattern as blood type, backed by optionsBean.getTa_salary().
            case R.id.rl_salary:
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("月收入");
                listL.clear();
                for (SimpleMap s :
                        GlobalParams.optionsBean.getTa_salary()) {
                    listL.add(s.getValue());
                }
                wpLeft.setData(listL);
                wpLeft.setSelectedItemPosition(0);
                this.view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int leftChooose = wpLeft.getCurrentItemPosition();
                        // The wheel position indexes the salary options directly, because listL
                        // was built from that list in order.
                        ActivitySearchHighLevel.condition.setTaSalary(GlobalParams.optionsBean.getTa_salary().get(leftChooose));
                        llMenuPick.setVisibility(View.GONE);
                        wpRight.setVisibility(View.GONE);
                        refreshView();

                    }
                });
                break;

            case R.id.rl_job:
                // Hands the current job to the editor as its starting text. The edited value comes
                // back in onActivityResult under EDIT_INPUT_MY_JOB.
                Intent intent = new Intent(context, ActivityEditInput.class);
                intent.putExtra("hint", "请输入2-20个汉字");
                intent.putExtra("title", "编辑职务");
                intent.putExtra("content",ActivitySearchHighLevel.condition.getTaJob());
                startActivityForResult(intent, EDIT_INPUT_MY_JOB);
                break;

            // Same flow as the address picker, including the 河南省 preselection, but the result is
            // written to taHometown.
            case R.id.rl_hometown:
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("家乡");
                listL.clear();
                if (GlobalParams.mapCitys.size() == 0) {
                    llMenuPick.setVisibility(View.GONE);
                    return;
                }
                for (String key : GlobalParams.mapCitys.keySet()) {
                    listL.add(key);
                }
                wpLeft.setData(listL);
                int locationLeft1 = listL.indexOf("河南省");
                wpLeft.setSelectedItemPosition(locationLeft1);
                listR.clear();
                for (CityProvince city :
                        GlobalParams.mapCitys.get(listL.get(locationLeft1))) {
                    listR.add(city.getText());
                }
                wpRight.setData(listR);
                wpRight.setSelectedItemPosition(0);
                wpRight.setVisibility(View.VISIBLE);
                wpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        listR.clear();
                        List<CityProvince> cityProvinces = GlobalParams.mapCitys.get(listL.get(position));
                        if (cityProvinces != null && cityProvinces.size() != 0) {
                            for (CityProvince c : cityProvinces
                            ) {
                                listR.add(c.getText());//隆尧县等
                            }
                            wpRight.setData(listR);
                            wpRight.setSelectedItemPosition(0);
                        }
                    }
                });
                this.view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int leftChooose = wpLeft.getCurrentItemPosition();
                        int rightChooose = wpRight.getCurrentItemPosition();
                        // A province without cities leaves listR empty, so there is no city to commit.
                        if (rightChooose >= listR.size())
                            return;
                        String province = listL.get(leftChooose);
                        String city = listR.get(rightChooose);
                        // The position in listR indexes the province's CityProvince list, as in
                        // the address picker, and the stored SimpleMap pairs the city text with
                        // that CityProvince's value.
                        ActivitySearchHighLevel.condition.setTaHometown(new SimpleMap(listR.get(rightChooose), GlobalParams.mapCitys.get(province).get(rightChooose).getValue()));
                        llMenuPick.setVisibility(View.GONE);
                        wpRight.setVisibility(View.GONE);

                        refreshView();
                    }
                });
                break;

            // Single-wheel picker over the local sexs list instead of server options.
            case R.id.rl_sex:
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("性别");
                listL.clear();
                for (SimpleMap s :
                        sexs) {
                    listL.add(s.getValue());
                }
                wpLeft.setData(listL);
                wpLeft.setSelectedItemPosition(0);
                this.view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int leftChooose = wpLeft.getCurrentItemPosition();
                        // Stores the sexs entry at the wheel position. Position 0 is the 不限 entry.
                        ActivitySearchHighLevel.condition.setTaSex(sexs.get(leftChooose));

                        llMenuPick.setVisibility(View.GONE);
                        wpRight.setVisibility(View.GONE);
                        refreshView();
                    }
                });
                break;
        }
    }
    /**
     * Opens the multi-choice popup for one condition field; type selects which field, using the
     * SearchCondition.CONDITION_* constants passed by the row cases. The popup receives the
     * current shared condition.
     */
    private void showMulitiOptionsPop(int type) {
        SelectSearchPopWindow conditionPopWindow = new SelectSearchPopWindow(context,ActivitySearchHighLevel.condition,type);
        conditionPopWindow.setListener(new SelectSearchPopWindow.OnSelectMulitiOk() {
            @Override
            public void onClick(SearchCondition condition) {
                // The whole shared condition is replaced with the object the popup returns, not
                // just the one field, and then every label is redrawn.
                ActivitySearchHighLevel.condition=condition;
                refreshView();
            }
        });
        // Anchored to ll_search_root, which is looked up in the hosting activity's view tree
        // rather than in this fragment's view, so the fragment must be attached to that activity.
        conditionPopWindow.showAtLocation((View) getActivity().findViewById(R.id.ll_search_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_INPUT_MY_JOB&&resultCode==ActivityEditInput.RESULT_INPUT){

            String job = data.getStringExtra("result");
            ActivitySearchHighLevel.condition.setTaJob(job);
            refreshView();
        }
    }

    /**
     * Returns the picker panel bound by ButterKnife. The field is null until onCreateView has run.
     */
    public LinearLayout getLlMenuPick() {
        return llMenuPick;
    }

    /**
     * Returns the right wheel. Like the panel, it is null until the view is bound.
     */
    public WheelPicker getWpRight() {
        return wpRight;
    }
}
