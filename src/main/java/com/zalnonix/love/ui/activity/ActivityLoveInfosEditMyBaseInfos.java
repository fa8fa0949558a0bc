/*
 * Lets the current user edit their own profile and their ta_ preference fields, shown as rows in
 * six groups that are filled from the User in the "data" extra. Tapping a row opens a wheel panel,
 * a multi-select popup or the ActivityEditInput screen. Every wheel picker shares the two wheels,
 * the listL/listR buffers, the tvShow target and btnOk, whose listener each picker replaces on
 * opening, so a press commits the picker opened last. Commits update the row text and record the
 * choice in optionsBeanFull. Saving sends those choices plus a few user fields to
 * API.UserInfo.EDITMYINFOS, and on errNum 200 posts RefreshMyDataEvent and finishes.
 */
package com.zalnonix.love.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.SimpleMap;
import com.zalnonix.love.model.bean.CityProvince;
import com.zalnonix.love.model.bean.OptionsBeanFull;
import com.zalnonix.love.model.bean.RefreshMyDataEvent;
import com.zalnonix.love.model.bean.User;
import com.zalnonix.love.presenter.SearchPresenter;
import com.zalnonix.love.ui.adapter.LoveEditBaseInfoAdapter;
import com.zalnonix.love.ui.view.SearchView;
import com.zalnonix.love.ui.widget.SelectMyInfoMulitiPopWindow;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.StringUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * One bottom panel serves all wheel pickers, so its state is shared across rows: the back key,
 * rl_left, btn_cancel and iv_menu_recover each close it by hiding llMenuPick and wpRight together,
 * and any picker that opens simply overwrites the wheels' data, the title and btnOk's listener
 * left by the previous one.
 */
public class ActivityLoveInfosEditMyBaseInfos extends BaseActivity {

    /**
     * Confirm button of the picker panel. Each picker sets a new click listener on it when it
     * opens, replacing the old one, so the handler that runs is the one bound by the most recently
     * opened picker, and that handler reads the wheels' current positions at press time.
     */
    @BindView(R.id.btn_ok) TextView btnOk;
    @BindView(R.id.lv) ListView lv;
    /**
     * Bottom panel holding the title and both wheels. Its visibility is what rl_left and the back
     * key test to decide between closing an open picker and leaving the screen, so every picker
     * sets it VISIBLE and every commit or cancel sets it GONE.
     */
    @BindView(R.id.ll_menu_pick) LinearLayout llMenuPick;
    @BindView(R.id.wp_left) WheelPicker wpLeft;
    /**
     * Second wheel, made visible only by the two-wheel pickers (ta age, ta height and the place
     * pickers). Their commits, cancel, back and rl_left all hide it again, so a later single-wheel
     * picker doesn't show a leftover right wheel beside its own list.
     */
    @BindView(R.id.wp_right) WheelPicker wpRight;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_right) TextView tvRight;
    @BindView(R.id.rl_right_text) RelativeLayout rlRightText;
    @BindView(R.id.iv_menu_recover) ImageView ivMenuRecover;
    /**
     * Title text of the picker panel; each picker writes its field label here when it opens.
     */
    @BindView(R.id.tv_menu_title) TextView tvMenuTitle;

    /**
     * Choices committed during this visit. It starts as a fresh OptionsBeanFull, is filled by the
     * commit handlers and onActivityResult, and is replaced by the object the multi-select popup
     * returns; uploadMyBaseInfosEtc reads almost all of its values from here.
     */
    private OptionsBeanFull optionsBeanFull = new OptionsBeanFull();
    /**
     * Row TextView the open picker writes its result into. Each picker assigns it before binding
     * btnOk, and the commit handlers read the field, not a captured copy, when the button is
     * pressed.
     */
    private TextView tvShow;
    private LoveEditBaseInfoAdapter adapter;
    /**
     * Profile taken from the "data" extra. dealPreData builds the row texts from it, commit
     * handlers write display values back into it, and the upload reads sex, insterest and
     * introduction straight from it.
     */
    private User user;
    /**
     * Group index 0 to 5 mapped to that group's row texts, in the order the child positions in
     * initContent expect. Built by dealPreData and handed to the adapter.
     */
    private HashMap<Integer, List<String>> map;
    //高度
    private final int MIN_HEIGHT = 150;
    /**
     * Inclusive height range for the wheels: 150 to 200 gives 51 heights. A list with a leading
     * "不限" entry therefore has 52 entries, and position p from 1 up is height 149 + p, e.g. p = 11
     * is 160.
     */
    private final int MAX_HEIGHT = 200;
    private final String UNIT_HEIGHT = "厘米";
    //年龄
    private final int MIN_AGE = 18;
    /**
     * Inclusive age range: 18 to 60 is 43 ages, so with "不限" at position 0 the list has 44 entries
     * and position p from 1 up is age 17 + p, e.g. p = 8 is 25.
     */
    private final int MAX_AGE = 60;
    private final String UNIT_AGE = "岁";
    //不限
    private final String UNLIMITED = "不限";
    /**
     * Range texts: "不限" is both the first wheel entry and the whole committed value when neither
     * side is limited, and the two suffixes mark one-sided ranges such as "22岁以下" or "160厘米以上".
     * The upload turns any value containing "不限" into "0".
     */
    private final String LIMITED_DOWN = "以下";
    private final String LIMITED_UP = "以上";

    /**
     * Data behind the left and right wheels. Pickers clear and refill them before calling setData,
     * and commit handlers index them by wheel position, so they must keep matching what the wheels
     * show until the picker closes.
     */
    private List<String> listL = new ArrayList<>();
    private List<String> listR = new ArrayList<>();
    /**
     * Row view from the last tap. onActivityResult looks up the TextView to update inside it,
     * which works because the tapped row launched the input screen and no other tap happens while
     * that screen is on top.
     */
    private View itemView;
    private SearchPresenter presenter;
    /**
     * List position from the "index" extra that the list scrolls to on open. Several commit
     * handlers declare a local int index that shadows this field; they never change it.
     */
    private int index;

    //修改昵称EditInput
    private final int EDIT_INPUT_NICKNAME = 100;
    //修改职务
    private final int EDIT_INPUT_MY_JOB = 101;
    /**
     * Request codes for ActivityEditInput; distinct values let onActivityResult send the returned
     * text to the nickname, job, school or major row.
     */
    private final int EDIT_INPUT_ACADEMY = 102;
    private final int EDIT_INPUT_MAJOR = 103;

    /**
     * Views must be bound before initView touches them, and initView must run before initData so
     * the list exists while the city request's progress dialog is showing.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_infos_edit_my_base_infos);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // mutate gives this icon its own drawable state, so setting alpha 153 (60 % of 255) dims
        // only this background and not other views built from the same drawable resource.
        ivMenuRecover.getBackground().mutate().setAlpha(153);
        // The User extra must be present: dealPreData, called a few lines below, dereferences it
        // immediately.
        user = (User) getIntent().getSerializableExtra("data");

        tvRight.setText("保存");
        rlRightText.setVisibility(View.VISIBLE);
        tvTitle.setText("编辑资料");

        // Must run before initContent, because the adapter is constructed from the map this fills.
        dealPreData();
        index = getIntent().getIntExtra("index", 0);

        initContent();
    }

    private void initContent() {
        adapter = new LoveEditBaseInfoAdapter(context, map);
        lv.setAdapter(adapter);
        // Jumps to the row position passed in the "index" extra; without the extra it stays at
        // position 0.
        lv.setSelection(index);
        // One listener handles every row: the outer switch is the group, the inner switch is the
        // row inside it. These positions must line up with the list order in dealPreData, e.g.
        // group 1 row 3 is the own-height row there and here.
        adapter.setOnLoveEditChildClickListener(new LoveEditBaseInfoAdapter.OnLoveEditChildClickListener() {
            @Override public void onClick(View view, int GroupPosition, int childPositon) {
                // Kept so onActivityResult can find the row's TextView once the input screen
                // returns.
                itemView = view;
                switch (GroupPosition) {
                    case 0:
                        switch (childPositon) {
                            // Both wheels get "不限" followed by 18岁 to 60岁 (44 entries each) and
                            // start on "不限". Until the left wheel is moved, the right one
                            // therefore offers every age.
                            case 0://年龄
                                tvShow = (TextView) view.findViewById(R.id.tv_ta_age);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("年龄");
                                listL.clear();
                                listR.clear();
                                listL.add(UNLIMITED);
                                listR.add(UNLIMITED);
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

                                // Rebuilds the right wheel so it offers only ages at or above the
                                // left choice. For left position p the loop runs i from 17 + p + 1
                                // to 61 and adds i − 1, giving ages 17 + p to 60; e.g. p = 8 (25岁)
                                // yields 不限, 25岁 … 60岁. Treating p = 0 as 1 gives the full 18 to
                                // 60 list. The right wheel resets to "不限".
                                wpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                                    @Override public void onItemSelected(WheelPicker view, Object data, int position) {
                                        listR.clear();
                                        listR.add(UNLIMITED);
                                        if (position == 0) position = 1;
                                        for (int i = MIN_AGE + position; i <= MAX_AGE + 1; i++) {
                                            listR.add(i - 1 + UNIT_AGE);
                                        }
                                        wpRight.setData(listR);
                                        wpRight.setSelectedItemPosition(0);
                                    }
                                });

                                // Turns the two positions into one of four texts. Because the
                                // right list starts at the left age, a right position is an offset
                                // from the left age, not an absolute index into the 18 to 60
                                // range.
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int indexLeft = wpLeft.getCurrentItemPosition();
                                        int indexRight = wpRight.getCurrentItemPosition();
                                        String ageResult = "";
                                        // Both wheels on "不限": no age limit at all.
                                        if (indexLeft == 0 && indexRight == 0) {
                                            ageResult = UNLIMITED;
                                        } else if (indexLeft == 0) {
                                            // Left unlimited means the right list is the full 18
                                            // to 60 list, so right position r is age 17 + r. The
                                            // ints are added before the first string, e.g. r = 5
                                            // gives "22岁以下".
                                            ageResult = indexRight - 1 + MIN_AGE + "岁" + LIMITED_DOWN;
                                        } else if (indexRight == 0) {
                                            // Right unlimited keeps only the lower bound, e.g.
                                            // left position 8 gives "25岁以上".
                                            ageResult = indexLeft - 1 + MIN_AGE + "岁" + LIMITED_UP;
                                        } else {
                                            // Lower bound is the left age, upper bound is that age
                                            // plus right offset r − 1. Example: left 8 (25岁),
                                            // right 3 gives 25 and 3 − 1 + 8 − 1 + 18 = 27, so
                                            // "25-27岁".
                                            ageResult = indexLeft - 1 + MIN_AGE + "-" + (indexRight - 1 + indexLeft - 1 + MIN_AGE) + "岁";
                                        }
                                        // Right position 1 is the same age as the left choice, so
                                        // the range collapses to a single age: left 8 with right 1
                                        // becomes "25岁" instead of "25-25岁".
                                        if (indexLeft != 0 && indexRight == 1) {
                                            ageResult = indexLeft - 1 + MIN_AGE + "岁";
                                        }
                                        tvShow.setText(ageResult);
                                        // Stored as display text; the upload later drops "岁", so
                                        // "25-27岁" is sent as "25-27" and "22岁以下" as "22以下".
                                        optionsBeanFull.setTaAge(ageResult);
                                        L.d("ActivityLoveInfosEditMy  上传的年龄", ageResult);
                                        llMenuPick.setVisibility(View.GONE);
                                        // Hides the right wheel too, so the next single-wheel
                                        // picker opens with only the left wheel.
                                        wpRight.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 1://身高
                                // Same two-wheel layout as age: "不限" plus 150 to 200 厘米 on both
                                // wheels, both starting on "不限".
                                tvShow = (TextView) view.findViewById(R.id.tv_ta_height);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("身高");
                                listL.clear();
                                listR.clear();
                                listL.add(UNLIMITED);
                                listR.add(UNLIMITED);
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
                                    @Override public void onItemSelected(WheelPicker view, Object data, int position) {
                                        listR.clear();
                                        listR.add(UNLIMITED);
                                        // "不限" on the left keeps the right list starting at the minimum height
                                        if (position == 0) position = 1;
                                        // For left position p from 1 up the loop adds heights 149
                                        // + p to 200, so the right list starts at the left height;
                                        // e.g. p = 11 (160厘米) gives 不限, 160厘米 … 200厘米.
                                        for (int i = position + MIN_HEIGHT - 1; i <= MAX_HEIGHT; i++) {
                                            listR.add(i + UNIT_HEIGHT);
                                        }
                                        wpRight.setData(listR);
                                        wpRight.setSelectedItemPosition(0);
                                    }
                                });

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int indexLeft = wpLeft.getCurrentItemPosition();
                                        int indexRight = wpRight.getCurrentItemPosition();

                                        // Computes the two-sided text first and lets the cases
                                        // below overwrite it. Example: left 11 (160), right 6
                                        // gives 150 + 11 − 1 = 160 and 150 + 11 + 6 − 2 = 165, so
                                        // "160-165厘米".
                                        String heightResult = MIN_HEIGHT + indexLeft - 1 + "-" + (MIN_HEIGHT + indexLeft + indexRight - 2) + "厘米";
                                        if (indexLeft == 0 && indexRight == 0) {
                                            heightResult = "不限";
                                        } else if (indexLeft == 0) {
                                            // With the left on "不限" the right list is the full 150
                                            // to 200 range, so position r is height 149 + r; e.g.
                                            // r = 11 gives "160厘米以下".
                                            heightResult = (MIN_HEIGHT + indexLeft + indexRight - 1) + "厘米" + LIMITED_DOWN;
                                        } else if (indexRight == 0) {
                                            // Right on "不限": lower bound only, e.g. left 11 gives
                                            // "160厘米以上".
                                            heightResult = (MIN_HEIGHT + indexLeft - 1) + "厘米" + LIMITED_UP;
                                        }
                                        // Right position 1 equals the left height, so the value is
                                        // one height, e.g. "160厘米".
                                        if (indexLeft != 0 && indexRight == 1) {
                                            int discount = indexLeft;
                                            heightResult = (MIN_HEIGHT + discount - 1) + "厘米";
                                        }
                                        // Stored with its unit; the upload strips "厘米", so
                                        // "160-165厘米" is sent as "160-165".
                                        optionsBeanFull.setTaHeight(heightResult);
                                        L.d("ActivityLoveInfosEditMy  上传的身高", heightResult);
                                        tvShow.setText(heightResult);
                                        llMenuPick.setVisibility(View.GONE);
                                        wpRight.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 2://学历
                                tvShow = (TextView) view.findViewById(R.id.tv_ta_edu);
                                // Preference rows with several allowed answers use the
                                // multi-select popup instead of the wheels; the popup callback in
                                // showMulitiOptionsPop writes the row text.
                                showMulitiOptionsPop(OptionsBeanFull.OPTIONS_TAEDU, tvShow);
                                break;
                            case 3://月收入
                                tvShow = (TextView) view.findViewById(R.id.tv_ta_salary);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("月收入");
                                listL.clear();
                                // The option list is captured once when the picker opens, and the
                                // commit indexes this same list, so the wheel position and the
                                // chosen SimpleMap come from one list.
                                List<SimpleMap> ta_salary = GlobalParams.optionsBean.getTa_salary();
                                for (SimpleMap simpleMap : ta_salary) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        // Wheel position p picks entry p of the captured list
                                        // because listL was filled from it in the same order. The
                                        // SimpleMap goes into optionsBeanFull and is uploaded by
                                        // its key as "ta_salary".
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = ta_salary.get(index);
                                        user.setTa_salary(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setTa_salary(simpleMap);

                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 4://居住地
                                tvShow = (TextView) view.findViewById(R.id.tv_ta_address);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("居住地");
                                listL.clear();
                                // The city pickers read GlobalParams.mapCitys. While it is empty,
                                // the picker closes without filling the wheels or rebinding btnOk.
                                if (GlobalParams.mapCitys.size() == 0) {
                                    L.d("ActivityLoveInfosEditMy", "城市没请求到数据,大小为:" + GlobalParams.mapCitys.size());
                                    llMenuPick.setVisibility(View.GONE);
                                    return;
                                } else {
                                    // Provinces appear in the iteration order of mapCitys' key
                                    // set; every lookup below goes back through the province name,
                                    // so positions only need to match listL.
                                    Set<String> keySet = GlobalParams.mapCitys.keySet();
                                    for (String key : keySet) {
                                        listL.add(key);
                                    }
                                    wpLeft.setData(listL);
                                    // The wheel opens on the "河南省" entry, and the right wheel is
                                    // seeded with that entry's cities so both wheels agree before
                                    // any scrolling.
                                    int henanIndex = listL.indexOf("河南省");
                                    wpLeft.setSelectedItemPosition(henanIndex);
                                    listR.clear();
                                    List<CityProvince> listTemp = GlobalParams.mapCitys.get(listL.get(henanIndex));
                                    for (CityProvince cityProvince : listTemp) {
                                        listR.add(cityProvince.getText());
                                    }
                                    wpRight.setData(listR);
                                    wpRight.setSelectedItemPosition(0);
                                    wpRight.setVisibility(View.VISIBLE);

                                    // On a province change the city list is rebuilt from that
                                    // province. For a missing or empty city list it returns after
                                    // clearing listR but leaves the right wheel's old data on
                                    // screen, which is the state the commit's size check catches.
                                    wpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                                        @Override public void onItemSelected(WheelPicker view, Object data, int position) {
                                            listR.clear();
                                            List<CityProvince> listTemp = GlobalParams.mapCitys.get(listL.get(position));
                                            if (listTemp == null || listTemp.size() == 0) {
                                                return;
                                            }
                                            for (CityProvince cityProvince : listTemp) {
                                                listR.add(cityProvince.getText());
                                            }
                                            wpRight.setData(listR);
                                            wpRight.setSelectedItemPosition(0);
                                        }
                                    });

                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            int indexLeft = wpLeft.getCurrentItemPosition();
                                            int indexRight = wpRight.getCurrentItemPosition();
                                            // A province without cities leaves listR empty, so there is no city to commit.
                                            if (indexRight >= listR.size()) {
                                                return;
                                            }
                                            String left = listL.get(indexLeft);
                                            String right = listR.get(indexRight);
                                            L.d("ActivityLoveInfosEditMy", "左边的:" + left + " 右边的:" + right);

                                            // Uploads the city's value while the row shows
                                            // province text plus city text. indexRight can index
                                            // the province's own list because listR was built from
                                            // that list in the same order; sent as "ta_address".
                                            optionsBeanFull.setTaAddress(GlobalParams.mapCitys.get(left).get(indexRight).getValue());
                                            tvShow.setText(left + right);
                                            llMenuPick.setVisibility(View.GONE);
                                            wpRight.setVisibility(View.GONE);
                                        }
                                    });
                                }
                                break;
                            // Rows 5 to 8 of this group each open the multi-select popup with
                            // their own OPTIONS_ constant, so the popup knows which ta_ field of
                            // optionsBeanFull to edit.
                            case 5://婚姻状况
                                tvShow = (TextView) view.findViewById(R.id.tv_ta_marital_state);
                                showMulitiOptionsPop(OptionsBeanFull.OPTIONS_TAMARRYSTATE, tvShow);
                                break;
                            case 6://是否购房
                                tvShow = (TextView) view.findViewById(R.id.tv_ta_is_house);
                                showMulitiOptionsPop(OptionsBeanFull.OPTIONS_TAISHOUSE, tvShow);
                                break;
                            case 7://是否购车
                                tvShow = (TextView) view.findViewById(R.id.tv_ta_is_car);
                                showMulitiOptionsPop(OptionsBeanFull.OPTIONS_TAISCAR, tvShow);
                                break;
                            case 8://子女情况
                                tvShow = (TextView) view.findViewById(R.id.tv_ta_is_child);
                                showMulitiOptionsPop(OptionsBeanFull.OPTIONS_TAISCHILDREN, tvShow);
                                break;
                        }
                        break;
                    case 1://基本资料
                        switch (childPositon) {
                            case 0://昵称
                                // Free text goes through ActivityEditInput, prefilled with the
                                // current nickname; the result arrives in onActivityResult under
                                // EDIT_INPUT_NICKNAME.
                                Intent intent = new Intent(context, ActivityEditInput.class);
                                intent.putExtra("hint", "请输入2-20个汉字、数字、字母单个或组合");
                                intent.putExtra("title", "编辑昵称");
                                intent.putExtra("content", user.getNickname());
                                startActivityForResult(intent, EDIT_INPUT_NICKNAME);
                                break;
                            case 1://性别
                                // Sex only shows a toast; the upload sends user.getSex() as it
                                // came in.
                                showToast(context, "性别不能改");
                                break;
                            case 2://生日
                                // Birthday only shows a toast; no value is changed here.
                                showToast(context, "生日");
                                break;
                            case 3://身高
                                // Gate shared by the height, education, salary, address,
                                // marital-state, nation and company-type rows: when myIdentify()
                                // equals "user" and myType is "3" the tap does nothing; otherwise
                                // the picker opens.
                                if (!(TextUtils.equals("user", GlobalParams.myIdentify())
                                        && !TextUtils.isEmpty(GlobalParams.myType)
                                        && "3".equals(GlobalParams.myType))) {
                                    tvShow = (TextView) view.findViewById(R.id.tv_base_height);
                                    llMenuPick.setVisibility(View.VISIBLE);
                                    tvMenuTitle.setText("身高");
                                    listL.clear();
                                    // Single wheel of 51 heights with no "不限" entry, so position p
                                    // is 150 + p; e.g. p = 15 shows "165厘米" and stores "165" as
                                    // the bare number uploaded under "height".
                                    for (int i = MIN_HEIGHT; i <= MAX_HEIGHT; i++) {
                                        listL.add(i + UNIT_HEIGHT);
                                    }
                                    wpLeft.setData(listL);
                                    wpLeft.setSelectedItemPosition(0);

                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            int index = wpLeft.getCurrentItemPosition();
                                            optionsBeanFull.setHeight(index + MIN_HEIGHT + "");
                                            tvShow.setText(index + MIN_HEIGHT + UNIT_HEIGHT);

                                            llMenuPick.setVisibility(View.GONE);
                                        }
                                    });
                                }
                                break;
                            case 4://学历
                                if (!(TextUtils.equals("user", GlobalParams.myIdentify())
                                        && !TextUtils.isEmpty(GlobalParams.myType)
                                        && "3".equals(GlobalParams.myType))) {
                                    tvShow = (TextView) view.findViewById(R.id.tv_base_edu);
                                    llMenuPick.setVisibility(View.VISIBLE);
                                    tvMenuTitle.setText("学历");
                                    listL.clear();
                                    // Wheel rows mirror the global education options one to one;
                                    // the commit looks up the same list at the wheel position and
                                    // stores that SimpleMap, uploaded by key as "education".
                                    for (SimpleMap simpleMap : GlobalParams.optionsBean.getEducation()) {
                                        listL.add(simpleMap.getValue());
                                    }
                                    wpLeft.setData(listL);
                                    wpLeft.setSelectedItemPosition(0);

                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            int index = wpLeft.getCurrentItemPosition();
                                            SimpleMap simpleMap = GlobalParams.optionsBean.getEducation().get(index);
                                            user.setEducation(simpleMap.getValue());
                                            tvShow.setText(simpleMap.getValue());
                                            optionsBeanFull.setEducation(simpleMap);
                                            llMenuPick.setVisibility(View.GONE);
                                        }
                                    });
                                }
                                break;
                            case 5://月收入
                                if (!(TextUtils.equals("user", GlobalParams.myIdentify())
                                        && !TextUtils.isEmpty(GlobalParams.myType)
                                        && "3".equals(GlobalParams.myType))) {
                                    tvShow = (TextView) view.findViewById(R.id.tv_base_salary);
                                    llMenuPick.setVisibility(View.VISIBLE);
                                    tvMenuTitle.setText("月收入");
                                    listL.clear();
                                    // Same single-wheel pattern over the salary options; the
                                    // commit stores the SimpleMap for the "salary" upload key.
                                    for (SimpleMap simpleMap : GlobalParams.optionsBean.getSalary()) {
                                        listL.add(simpleMap.getValue());
                                    }
                                    wpLeft.setData(listL);
                                    wpLeft.setSelectedItemPosition(0);

                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            int index = wpLeft.getCurrentItemPosition();
                                            SimpleMap simpleMap = GlobalParams.optionsBean.getSalary().get(index);
                                            user.setSalary(simpleMap.getValue());
                                            tvShow.setText(simpleMap.getValue());
                                            optionsBeanFull.setSalary(simpleMap);
                                            llMenuPick.setVisibility(View.GONE);
                                        }
                                    });
                                }
                                break;
                            case 6://居住地
                                if (!(TextUtils.equals("user", GlobalParams.myIdentify())
                                        && !TextUtils.isEmpty(GlobalParams.myType)
                                        && "3".equals(GlobalParams.myType))) {
                                    // Same two-wheel province and city picker as the ta_ address
                                    // row, but the commit stores the city value with setAddress,
                                    // sent as "address".
                                    tvShow = (TextView) view.findViewById(R.id.tv_base_address);
                                    llMenuPick.setVisibility(View.VISIBLE);
                                    tvMenuTitle.setText("居住地");
                                    listL.clear();
                                    if (GlobalParams.mapCitys.size() == 0) {
                                        L.d("ActivityLoveInfosEditMy", "城市没请求到数据,大小为:" + GlobalParams.mapCitys.size());
                                        llMenuPick.setVisibility(View.GONE);
                                        return;
                                    } else {
                                        Set<String> keySet = GlobalParams.mapCitys.keySet();
                                        for (String key : keySet) {
                                            listL.add(key);
                                        }
                                        wpLeft.setData(listL);
                                        int henanIndex = listL.indexOf("河南省");
                                        wpLeft.setSelectedItemPosition(henanIndex);
                                        listR.clear();
                                        List<CityProvince> listTemp = GlobalParams.mapCitys.get(listL.get(henanIndex));
                                        for (CityProvince cityProvince : listTemp) {
                                            listR.add(cityProvince.getText());
                                        }
                                        wpRight.setData(listR);
                                        wpRight.setSelectedItemPosition(0);
                                        wpRight.setVisibility(View.VISIBLE);

                                        wpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                                            @Override public void onItemSelected(WheelPicker view, Object data, int position) {
                                                listR.clear();
                                                List<CityProvince> listTemp = GlobalParams.mapCitys.get(listL.get(position));
                                                if (listTemp == null || listTemp.size() == 0) {
                                                    return;
                                                }
                                                for (CityProvince cityProvince : listTemp) {
                                                    listR.add(cityProvince.getText());
                                                }
                                                wpRight.setData(listR);
                                                wpRight.setSelectedItemPosition(0);
                                            }
                                        });

                                        btnOk.setOnClickListener(new View.OnClickListener() {
                                            @Override public void onClick(View v) {
                                                int indexLeft = wpLeft.getCurrentItemPosition();
                                                int indexRight = wpRight.getCurrentItemPosition();
                                                // A province without cities leaves listR empty, so there is no city to commit.
                                                if (indexRight >= listR.size()) {
                                                    return;
                                                }
                                                String left = listL.get(indexLeft);
                                                String right = listR.get(indexRight);
                                                L.d("ActivityLoveInfosEditMy", "左边的:" + left + " 右边的:" + right);

                                                optionsBeanFull.setAddress(GlobalParams.mapCitys.get(left).get(indexRight).getValue());
                                                tvShow.setText(left + right);
                                                llMenuPick.setVisibility(View.GONE);
                                                wpRight.setVisibility(View.GONE);
                                            }
                                        });
                                    }
                                }
                                break;
                            case 7://婚姻状况
                                if (!(TextUtils.equals("user", GlobalParams.myIdentify())
                                        && !TextUtils.isEmpty(GlobalParams.myType)
                                        && "3".equals(GlobalParams.myType))) {
                                    tvShow = (TextView) view.findViewById(R.id.tv_base_wedding);
                                    llMenuPick.setVisibility(View.VISIBLE);
                                    tvMenuTitle.setText("婚姻状况");
                                    listL.clear();
                                    // Marital-state options; the commit stores the SimpleMap
                                    // uploaded as "maritalstate".
                                    for (SimpleMap simpleMap : GlobalParams.optionsBean.getMaritalState()) {
                                        listL.add(simpleMap.getValue());
                                    }
                                    wpLeft.setData(listL);
                                    wpLeft.setSelectedItemPosition(0);

                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            int index = wpLeft.getCurrentItemPosition();
                                            SimpleMap simpleMap = GlobalParams.optionsBean.getMaritalState().get(index);
                                            user.setMaritalstate(simpleMap.getValue());
                                            tvShow.setText(simpleMap.getValue());
                                            optionsBeanFull.setMaritalState(simpleMap);
                                            llMenuPick.setVisibility(View.GONE);
                                        }
                                    });
                                }
                                break;
                            case 8://子女情况
                                // Not behind the identity gate, so every user can change it;
                                // uploaded as "children".
                                tvShow = (TextView) view.findViewById(R.id.tv_base_child);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("子女情况");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getChildren()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getChildren().get(index);
                                        user.setChildren(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setChildren(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 9://购房情况
                                // House options, uploaded as "ishouse"; the next case does the
                                // same for the car options as "iscar".
                                tvShow = (TextView) view.findViewById(R.id.tv_base_house);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("购房情况");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getIsHouse()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getIsHouse().get(index);
                                        user.setIshouse(simpleMap.getValue());
                                        optionsBeanFull.setIsHouse(simpleMap);
                                        tvShow.setText(simpleMap.getValue());

                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 10://购车情况
                                tvShow = (TextView) view.findViewById(R.id.tv_base_car);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("购车情况");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getIsCar()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getIsCar().get(index);
                                        user.setIscar(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setIsCar(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                        }
                        break;
                    case 2://出身基因
                        switch (childPositon) {
                            case 0://家乡
                                // Same province and city picker; the chosen city value goes to
                                // setHometown and is sent as "hometown".
                                tvShow = (TextView) view.findViewById(R.id.tv_small_hometown);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("家乡");
                                listL.clear();
                                if (GlobalParams.mapCitys.size() == 0) {
                                    L.d("ActivityLoveInfosEditMy", "城市没请求到数据,大小为:" + GlobalParams.mapCitys.size());
                                    llMenuPick.setVisibility(View.GONE);
                                    return;
                                } else {
                                    Set<String> keySet = GlobalParams.mapCitys.keySet();
                                    for (String key : keySet) {
                                        listL.add(key);
                                    }
                                    wpLeft.setData(listL);
                                    int henanIndex = listL.indexOf("河南省");
                                    wpLeft.setSelectedItemPosition(henanIndex);
                                    listR.clear();
                                    List<CityProvince> listTemp = GlobalParams.mapCitys.get(listL.get(henanIndex));
                                    for (CityProvince cityProvince : listTemp) {
                                        listR.add(cityProvince.getText());
                                    }
                                    wpRight.setData(listR);
                                    wpRight.setSelectedItemPosition(0);
                                    wpRight.setVisibility(View.VISIBLE);

                                    wpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                                        @Override public void onItemSelected(WheelPicker view, Object data, int position) {
                                            listR.clear();
                                            List<CityProvince> listTemp = GlobalParams.mapCitys.get(listL.get(position));
                                            if (listTemp == null || listTemp.size() == 0) {
                                                return;
                                            }
                                            for (CityProvince cityProvince : listTemp) {
                                                listR.add(cityProvince.getText());
                                            }
                                            wpRight.setData(listR);
                                            wpRight.setSelectedItemPosition(0);
                                        }
                                    });

                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            int indexLeft = wpLeft.getCurrentItemPosition();
                                            int indexRight = wpRight.getCurrentItemPosition();
                                            // A province without cities leaves listR empty, so there is no city to commit.
                                            if (indexRight >= listR.size()) {
                                                return;
                                            }
                                            String left = listL.get(indexLeft);
                                            String right = listR.get(indexRight);
                                            L.d("ActivityLoveInfosEditMy", "左边的:" + left + " 右边的:" + right);

                                            optionsBeanFull.setHometown(GlobalParams.mapCitys.get(left).get(indexRight).getValue());
                                            tvShow.setText(left + right);
                                            llMenuPick.setVisibility(View.GONE);
                                            wpRight.setVisibility(View.GONE);
                                        }
                                    });
                                }

                                break;
                            case 1://户口
                                // Same province and city picker again; here the city value is
                                // stored with setIdentity and sent under "identity".
                                tvShow = (TextView) view.findViewById(R.id.tv_small_hukou);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("户口");
                                listL.clear();
                                if (GlobalParams.mapCitys.size() == 0) {
                                    L.d("ActivityLoveInfosEditMy", "城市没请求到数据,大小为:" + GlobalParams.mapCitys.size());
                                    llMenuPick.setVisibility(View.GONE);
                                    return;
                                } else {
                                    Set<String> keySet = GlobalParams.mapCitys.keySet();
                                    for (String key : keySet) {
                                        listL.add(key);
                                    }
                                    wpLeft.setData(listL);
                                    int henanIndex = listL.indexOf("河南省");
                                    wpLeft.setSelectedItemPosition(henanIndex);
                                    listR.clear();
                                    List<CityProvince> listTemp = GlobalParams.mapCitys.get(listL.get(henanIndex));
                                    for (CityProvince cityProvince : listTemp) {
                                        listR.add(cityProvince.getText());
                                    }
                                    wpRight.setData(listR);
                                    wpRight.setSelectedItemPosition(0);
                                    wpRight.setVisibility(View.VISIBLE);

                                    wpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                                        @Override public void onItemSelected(WheelPicker view, Object data, int position) {
                                            listR.clear();
                                            List<CityProvince> listTemp = GlobalParams.mapCitys.get(listL.get(position));
                                            if (listTemp == null || listTemp.size() == 0) {
                                                return;
                                            }
                                            for (CityProvince cityProvince : listTemp) {
                                                listR.add(cityProvince.getText());
                                            }
                                            wpRight.setData(listR);
                                            wpRight.setSelectedItemPosition(0);
                                        }
                                    });

                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            int indexLeft = wpLeft.getCurrentItemPosition();
                                            int indexRight = wpRight.getCurrentItemPosition();
                                            // A province without cities leaves listR empty, so there is no city to commit.
                                            if (indexRight >= listR.size()) {
                                                return;
                                            }
                                            String left = listL.get(indexLeft);
                                            String right = listR.get(indexRight);
                                            L.d("ActivityLoveInfosEditMy", "左边的:" + left + " 右边的:" + right);

                                            optionsBeanFull.setIdentity(GlobalParams.mapCitys.get(left).get(indexRight).getValue());
                                            tvShow.setText(left + right);
                                            llMenuPick.setVisibility(View.GONE);
                                            wpRight.setVisibility(View.GONE);
                                        }
                                    });
                                }
                                break;
                            case 2://民族
                                if (!(TextUtils.equals("user", GlobalParams.myIdentify())
                                        && !TextUtils.isEmpty(GlobalParams.myType)
                                        && "3".equals(GlobalParams.myType))) {
                                    // Runs only when the identity gate allows it; nation options,
                                    // uploaded as "nation".
                                    tvShow = (TextView) view.findViewById(R.id.tv_small_minzu);
                                    llMenuPick.setVisibility(View.VISIBLE);
                                    tvMenuTitle.setText("民族");
                                    listL.clear();
                                    for (SimpleMap simpleMap : GlobalParams.optionsBean.getNation()) {
                                        listL.add(simpleMap.getValue());
                                    }
                                    wpLeft.setData(listL);
                                    wpLeft.setSelectedItemPosition(0);
                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            int index = wpLeft.getCurrentItemPosition();
                                            SimpleMap simpleMap = GlobalParams.optionsBean.getNation().get(index);
                                            user.setNation(simpleMap.getValue());
                                            tvShow.setText(simpleMap.getValue());
                                            optionsBeanFull.setNation(simpleMap);
                                            llMenuPick.setVisibility(View.GONE);
                                        }
                                    });
                                }
                                break;
                            // Zodiac and constellation rows do nothing. This class never calls
                            // their setters, so the "zodiac" and "constellation" keys are only
                            // sent when the object in optionsBeanFull already carries them.
                            case 3://生肖
                                break;
                            case 4://星座
                                break;
                            case 5://血型
                                // Blood options, sent as "blood". The next rows repeat the same
                                // single-wheel pattern for shape, weight, appearance, belief,
                                // drink, smoking and outine, each reading the same global list at
                                // open and at commit.
                                tvShow = (TextView) view.findViewById(R.id.tv__small_xuexing);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("血型");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getBlood()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getBlood().get(index);
                                        user.setBlood(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setBlood(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 6://体型
                                tvShow = (TextView) view.findViewById(R.id.tv__small_tixing);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("体型");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getShape()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getShape().get(index);
                                        user.setShape(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setShape(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 7://体重
                                // Weight choices come from the option list, not from a numeric
                                // range like height, so the upload sends the option key under
                                // "weight".
                                tvShow = (TextView) view.findViewById(R.id.tv_small_tizhong);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("体重");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getWeight()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getWeight().get(index);
                                        user.setWeight(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setWeight(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 8://相貌自评
                                tvShow = (TextView) view.findViewById(R.id.tv_small_ziping);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("相貌自评");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getAppearance()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getAppearance().get(index);
                                        user.setAppearance(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setAppearance(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 9://信仰
                                tvShow = (TextView) view.findViewById(R.id.tv_small_xinyang);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("宗教信仰");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getBelief()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getBelief().get(index);
                                        user.setBelief(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setBelief(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 10://喝酒
                                tvShow = (TextView) view.findViewById(R.id.tv_small_hejiu);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("是否喝酒");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getDrink()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getDrink().get(index);
                                        user.setDrink(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setDrink(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 11://吸烟
                                // Smoking options; the commit calls setIssmoking on the user and
                                // sends the key as "issmoking".
                                tvShow = (TextView) view.findViewById(R.id.tv_small_xiyan);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("是否吸烟");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getIsSmoking()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getIsSmoking().get(index);
                                        user.setIssmoking(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setIsSmoking(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 12://作息
                                tvShow = (TextView) view.findViewById(R.id.tv_small_zuoxi);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("生活作息");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getOutine()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getOutine().get(index);
                                        user.setOutine(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setOutine(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                        }
                        break;
                    case 3://职场人脉
                        switch (childPositon) {
                            case 0://职务
                                // Job is free text via ActivityEditInput, prefilled with the
                                // current job and returned under EDIT_INPUT_MY_JOB.
                                Intent intent = new Intent(context, ActivityEditInput.class);
                                intent.putExtra("hint", "请输入2-20个汉字");
                                intent.putExtra("title", "编辑职务");
                                intent.putExtra("content", user.getJob());
                                startActivityForResult(intent, EDIT_INPUT_MY_JOB);
                                break;
                            case 1://公司性质
                                // Same identity gate as the other restricted rows, written as an
                                // empty if-branch: the picker opens only in the else branch.
                                if (TextUtils.equals("user", GlobalParams.myIdentify())
                                        && !TextUtils.isEmpty(GlobalParams.myType)
                                        && "3".equals(GlobalParams.myType)) {
                                } else {
                                    tvShow = (TextView) view.findViewById(R.id.tv_work_edu_xingzhi);
                                    llMenuPick.setVisibility(View.VISIBLE);
                                    tvMenuTitle.setText("公司性质");
                                    listL.clear();
                                    for (SimpleMap simpleMap : GlobalParams.optionsBean.getComState()) {
                                        listL.add(simpleMap.getValue());
                                    }
                                    wpLeft.setData(listL);
                                    wpLeft.setSelectedItemPosition(0);
                                    btnOk.setOnClickListener(new View.OnClickListener() {
                                        @Override public void onClick(View v) {
                                            int index = wpLeft.getCurrentItemPosition();
                                            SimpleMap simpleMap = GlobalParams.optionsBean.getComState().get(index);
                                            user.setComstate(simpleMap.getValue());
                                            tvShow.setText(simpleMap.getValue());
                                            optionsBeanFull.setComState(simpleMap);
                                            llMenuPick.setVisibility(View.GONE);
                                        }
                                    });
                                }
                                break;
                            case 2://公司行业
                                // Industry options, not gated; uploaded as "comindustry". Job
                                // status and language below follow the same pattern as "jobstart"
                                // and "language".
                                tvShow = (TextView) view.findViewById(R.id.tv_work_edu_hangye);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("公司行业");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getComindustry()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getComindustry().get(index);
                                        user.setComindustry(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setComindustry(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);

                                    }
                                });
                                break;
                            case 3://工作状态
                                tvShow = (TextView) view.findViewById(R.id.tv_work_edu_zhuangtai);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("工作状态");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getJobStart()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getJobStart().get(index);
                                        user.setJobstart(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setJobStart(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);

                                    }
                                });
                                break;
                            case 4://掌握语言
                                tvShow = (TextView) view.findViewById(R.id.tv_work_edu_yuyan);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("掌握语言");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getLanguage()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getLanguage().get(index);
                                        user.setLanguage(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setLanguage(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 5://毕业院校
                                // School and major are free text, each with its own request code
                                // so onActivityResult can tell their results apart.
                                Intent intent1 = new Intent(context, ActivityEditInput.class);
                                intent1.putExtra("hint", "请输入毕业院校");
                                intent1.putExtra("title", "编辑毕业院校");
                                intent1.putExtra("content", user.getSchool());
                                startActivityForResult(intent1, EDIT_INPUT_ACADEMY);
                                break;
                            case 6://专业
                                Intent intent2 = new Intent(context, ActivityEditInput.class);
                                intent2.putExtra("hint", "请输入专业名称");
                                intent2.putExtra("title", "编辑专业");
                                intent2.putExtra("content", user.getMajor());
                                startActivityForResult(intent2, EDIT_INPUT_MAJOR);
                                break;
                        }
                        break;
                    case 4://家庭背景
                        switch (childPositon) {
                            case 0://在家排行
                                // Family rows use single wheels over their option lists; this one
                                // is uploaded as "brothernum".
                                tvShow = (TextView) view.findViewById(R.id.tv_home_paihang);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("在家排行");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getBrotherNum()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getBrotherNum().get(index);
                                        user.setBrothernum(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setBrotherNum(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 1://父母情况
                                tvShow = (TextView) view.findViewById(R.id.tv_home_qingkuang);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("父母情况");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getParentsstate()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getParentsstate().get(index);
                                        user.setParentsstate(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setParentsstate(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 2://父亲工作
                                // Father's and mother's job rows share the getParentsJob list but
                                // store into separate fields, uploaded as "fatherjob" and
                                // "matherjob".
                                tvShow = (TextView) view.findViewById(R.id.tv_home_fuqin_gongzuo);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("父亲工作");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getParentsJob()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getParentsJob().get(index);
                                        user.setFatherjob(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setFatherJob(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 3://母亲工作
                                tvShow = (TextView) view.findViewById(R.id.tv_home_muqingongzuo);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("母亲工作");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getParentsJob()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getParentsJob().get(index);
                                        user.setMatherjob(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setMotherJob(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 4://家庭经济
                                // Labelled "父母经济" on the panel, it uses the parents-salary options
                                // and is uploaded as "parentssalary".
                                tvShow = (TextView) view.findViewById(R.id.tv_home_jingji);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("父母经济");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getParentsSalary()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getParentsSalary().get(index);
                                        user.setParentssalary(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setParentsSalary(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 5://父母医保
                                // Insurance options, uploaded as "insurance".
                                tvShow = (TextView) view.findViewById(R.id.tv_home_yibao);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("父母医保");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getInsurance()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getInsurance().get(index);
                                        user.setInsurance(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setInsurance(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                        }
                        break;
                    case 5://婚后规划
                        switch (childPositon) {
                            case 0://想何时结婚
                                // Marriage-plan rows follow the same single-wheel pattern; this
                                // one is sent as "marrytime", the next ones as "trysttype",
                                // "otherside" and "weddingtype".
                                tvShow = (TextView) view.findViewById(R.id.tv_plan_heshi);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("想何时结婚");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getMarryTime()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getMarryTime().get(index);
                                        user.setMarrytime(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setMarryTime(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 1://期待约会方式
                                tvShow = (TextView) view.findViewById(R.id.tv_plan_fangshi);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("期待约会方式");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getTrystType()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getTrystType().get(index);
                                        user.setTrysttype(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setTrystType(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 2://希望对方看重
                                tvShow = (TextView) view.findViewById(R.id.tv_plan_kanzhong);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("希望对方看重");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getOtherside()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getOtherside().get(index);
                                        user.setOtherside(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setOtherside(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 3://期待婚礼形式
                                tvShow = (TextView) view.findViewById(R.id.tv_plan_xingshi);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("期待婚礼形式");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getWeddingType()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getWeddingType().get(index);
                                        user.setWeddingtype(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setWeddingType(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 4://愿与对方父母住否
                                // Living-with-parents options, uploaded as "parentslive"; the
                                // children, cooking and housework rows below map to
                                // "ishavechildren", "cookingstate" and "housework".
                                tvShow = (TextView) view.findViewById(R.id.tv_plan_zhufou);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("愿与对方父母住否");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getParentsLive()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getParentsLive().get(index);
                                        user.setParentslive(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setParentsLive(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 5://想要孩子
                                tvShow = (TextView) view.findViewById(R.id.tv_plan_haizi);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("是否想要孩子");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getIsHaveChildren()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getIsHaveChildren().get(index);
                                        user.setIshavechildren(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setIsHaveChildren(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 6://厨艺情况
                                tvShow = (TextView) view.findViewById(R.id.tv_plan_chuyi);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("厨艺情况");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getCookingstate()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getCookingstate().get(index);
                                        user.setCookingstate(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setCookingstate(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                            case 7://家务情况
                                tvShow = (TextView) view.findViewById(R.id.tv_plan_jiawu);
                                llMenuPick.setVisibility(View.VISIBLE);
                                tvMenuTitle.setText("家务情况");
                                listL.clear();
                                for (SimpleMap simpleMap : GlobalParams.optionsBean.getHousework()) {
                                    listL.add(simpleMap.getValue());
                                }
                                wpLeft.setData(listL);
                                wpLeft.setSelectedItemPosition(0);

                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        int index = wpLeft.getCurrentItemPosition();
                                        SimpleMap simpleMap = GlobalParams.optionsBean.getHousework().get(index);
                                        user.setHousework(simpleMap.getValue());
                                        tvShow.setText(simpleMap.getValue());
                                        optionsBeanFull.setHousework(simpleMap);
                                        llMenuPick.setVisibility(View.GONE);
                                    }
                                });
                                break;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens the multi-select popup for one ta_ field, identified by selectType, and handing it the
     * current optionsBeanFull. When the popup confirms, the returned object becomes
     * optionsBeanFull and the row text is rebuilt from the field that selectType names.
     */
    private void showMulitiOptionsPop(final int selectType, final TextView textView) {
        SelectMyInfoMulitiPopWindow pop = new SelectMyInfoMulitiPopWindow(context, optionsBeanFull, selectType);
        pop.setListener(new SelectMyInfoMulitiPopWindow.OnSelectMulitiOk() {
            @Override public void onClick(OptionsBeanFull optionsBeanValue) {
                // Adopting the returned object means the upload and any later pickers work on
                // whatever the popup handed back, including the ta_ field it just edited.
                optionsBeanFull = optionsBeanValue;
                // Each case reads the SimpleMap value of the edited field and passes it, together
                // with "不限", through StringUtil.containsStrchangeToStr to produce the row text.
                switch (selectType) {
                    case OptionsBeanFull.OPTIONS_TAEDU:
                        textView.setText(StringUtil.containsStrchangeToStr(
                                optionsBeanFull.getTa_education().getValue(), "不限"));
                        break;
                    case OptionsBeanFull.OPTIONS_TAISHOUSE:
                        textView.setText(StringUtil.containsStrchangeToStr(
                                optionsBeanFull.getTa_isHouse().getValue(), "不限"));
                        break;
                    case OptionsBeanFull.OPTIONS_TAISCAR:
                        textView.setText(StringUtil.containsStrchangeToStr(
                                optionsBeanFull.getTa_isCar().getValue(), "不限"));
                        break;
                    case OptionsBeanFull.OPTIONS_TAMARRYSTATE:
                        textView.setText(StringUtil.containsStrchangeToStr(
                                optionsBeanFull.getTa_maritalState().getValue(), "不限"));
                        break;
                    case OptionsBeanFull.OPTIONS_TAISCHILDREN:
                        textView.setText(StringUtil.containsStrchangeToStr(
                                optionsBeanFull.getTa_children().getValue(), "不限"));
                        break;
                }
            }
        });
        // The popup is anchored to the screen root view and shown at the bottom centre with no
        // offset.
        pop.showAtLocation((View) findViewById(R.id.rl_root_my_info), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Short toast helper for rows that can't be edited here.
     */
    private void showToast(Context mContext, String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns the User into six ordered lists of row texts, one per group. The order inside each
     * list is the row order, and the switch in initContent uses the same positions, so adding or
     * moving a row means changing both places.
     */
    private void dealPreData() {
        List<String> listTaContent = new ArrayList<>();
        listTaContent.add(user.getTa_age());
        listTaContent.add(user.getTa_height());
        listTaContent.add(user.getTa_education());
        listTaContent.add(user.getTa_salary());
        listTaContent.add(user.getTaaddressname());
        listTaContent.add(user.getTa_maritalstate());
        listTaContent.add(user.getTa_ishouse());
        listTaContent.add(user.getTa_iscar());
        listTaContent.add(user.getTa_children());

        List<String> listBasicContent = new ArrayList<>();
        listBasicContent.add(user.getNickname());
        // Sex is shown as a word: "1" is 男, "2" is 女, and empty or any other value shows 未填写. Only
        // the display changes; the upload still sends the raw value.
        if (TextUtils.isEmpty(user.getSex())) {
            listBasicContent.add("未填写");
        } else if (user.getSex().equals("1")) {
            listBasicContent.add("男");
        } else if (user.getSex().equals("2")) {
            listBasicContent.add("女");
        } else {
            listBasicContent.add("未填写");
        }
        listBasicContent.add(user.getBirthday());
        listBasicContent.add(user.getHeight());
        listBasicContent.add(user.getEducation());
        listBasicContent.add(user.getSalary());
        listBasicContent.add(user.getAddressname());
        listBasicContent.add(user.getMaritalstate());
        listBasicContent.add(user.getChildren());
        listBasicContent.add(user.getIshouse());
        listBasicContent.add(user.getIscar());

        List<String> listOriginContent = new ArrayList<>();
        listOriginContent.add(user.getHometownname());
        listOriginContent.add(user.getIdentityname());
        listOriginContent.add(user.getNation());
        listOriginContent.add(user.getZodiac());
        listOriginContent.add(user.getConstellation());
        listOriginContent.add(user.getBlood());
        listOriginContent.add(user.getShape());
        listOriginContent.add(user.getWeight());
        listOriginContent.add(user.getAppearance());
        listOriginContent.add(user.getBelief());
        listOriginContent.add(user.getDrink());
        listOriginContent.add(user.getIssmoking());
        listOriginContent.add(user.getOutine());

        List<String> listWorkContent = new ArrayList<>();
        listWorkContent.add(user.getJob());
        listWorkContent.add(user.getComstate());
        listWorkContent.add(user.getComindustry());
        listWorkContent.add(user.getJobstart());
        listWorkContent.add(user.getLanguage());
        listWorkContent.add(user.getSchool());
        listWorkContent.add(user.getMajor());

        List<String> listFamilyContent = new ArrayList<>();
        listFamilyContent.add(user.getBrothernum());
        listFamilyContent.add(user.getParentsstate());
        listFamilyContent.add(user.getFatherjob());
        listFamilyContent.add(user.getMatherjob());
        listFamilyContent.add(user.getParentssalary());
        listFamilyContent.add(user.getInsurance());

        List<String> listMarryContent = new ArrayList<>();
        listMarryContent.add(user.getMarrytime());

        listMarryContent.add(user.getTrysttype());
        listMarryContent.add(user.getOtherside());
        listMarryContent.add(user.getWeddingtype());

        listMarryContent.add(user.getParentslive());
        listMarryContent.add(user.getIshavechildren());
        listMarryContent.add(user.getCookingstate());
        listMarryContent.add(user.getHousework());

        // Keys 0 to 5 are the group positions the adapter and the click listener use.
        map = new HashMap<>();
        map.put(0, listTaContent);
        map.put(1, listBasicContent);
        map.put(2, listOriginContent);
        map.put(3, listWorkContent);
        map.put(4, listFamilyContent);
        map.put(5, listMarryContent);

    }

    /**
     * Starts the city-menu request behind a progress dialog. The view callbacks only close that
     * dialog, on onGetMenus or dismissDialog; search results, toasts and paging are ignored here.
     */
    private void initData() {
        presenter = new SearchPresenter(new SearchView() {
            @Override public void onGetMenus() {
                dismissProgressDialog();
            }

            @Override public void onRefresh(String identity, List<User> users) {

            }

            @Override public void noMore() {

            }

            @Override public void showToast(String content) {

            }

            @Override public void showDialog(String content) {

            }

            @Override public void dismissDialog() {
                dismissProgressDialog();
            }
        });
        showProgressDialog(context, "", false);
        // The place pickers read GlobalParams.mapCitys and close without opening when it is empty,
        // so a place row tapped while this request is outstanding gets no picker.
        presenter.getCityMenus();
    }

    /**
     * rl_left and the back key behave alike: close an open picker first, otherwise leave.
     * rl_right_text saves, and btn_cancel and iv_menu_recover discard the current picker without
     * committing.
     */
    @OnClick({R.id.rl_left, R.id.rl_menu_title, R.id.rl_right_text, R.id.btn_cancel, R.id.iv_menu_recover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                if (llMenuPick.getVisibility() == View.VISIBLE) {
                    llMenuPick.setVisibility(View.GONE);
                    wpRight.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;
            // The panel title only writes a log line.
            case R.id.rl_menu_title:
                L.d("ActivityLoveInfosEditMy", "呵呵");
                break;
            case R.id.rl_right_text:
                uploadMyBaseInfosEtc();
                break;
            case R.id.btn_cancel:
                llMenuPick.setVisibility(View.GONE);
                wpRight.setVisibility(View.GONE);
                break;
            case R.id.iv_menu_recover:
                llMenuPick.setVisibility(View.GONE);
                wpRight.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the request from optionsBeanFull: strings go in only when non-empty, SimpleMap fields
     * only when non-null (as their keys), and ID, sex, insterest and introduction are always sent.
     */
    private void uploadMyBaseInfosEtc() {
        MyHttpParams params = new MyHttpParams();
        // The user ID comes from GlobalParams, not from the edited User object.
        params.put("ID", GlobalParams.myUserId);
        // Text fields from ActivityEditInput and the place pickers are sent only if this visit set
        // them, so rows left alone keep their stored values.
        if (!TextUtils.isEmpty(optionsBeanFull.getJob())) {
            params.put("job", optionsBeanFull.getJob());
        }
        if (!TextUtils.isEmpty(optionsBeanFull.getNickName())) {
            params.put("nickname", optionsBeanFull.getNickName());
        }
        if (!TextUtils.isEmpty(optionsBeanFull.getSchool())) {
            params.put("school", optionsBeanFull.getSchool());
        }
        if (!TextUtils.isEmpty(optionsBeanFull.getMajor())) {
            params.put("major", optionsBeanFull.getMajor());
        }
        if (!TextUtils.isEmpty(optionsBeanFull.getTaAddress())) {
            params.put("ta_address", optionsBeanFull.getTaAddress());
        }
        if (!TextUtils.isEmpty(optionsBeanFull.getAddress())) {
            params.put("address", optionsBeanFull.getAddress());
        }
        if (!TextUtils.isEmpty(optionsBeanFull.getHometown())) {
            params.put("hometown", optionsBeanFull.getHometown());
        }
        if (!TextUtils.isEmpty(optionsBeanFull.getIdentity())) {
            params.put("identity", optionsBeanFull.getIdentity());
        }
        // "不限" is checked first, so an unlimited age is sent as "0"; otherwise every "岁" is
        // removed, e.g. "25-27岁" becomes "25-27" and "22岁以下" becomes "22以下".
        if (!TextUtils.isEmpty(optionsBeanFull.getTaAge())) {
            if (optionsBeanFull.getTaAge().contains("不限")) {
                params.put("ta_age", "0");
            } else if (optionsBeanFull.getTaAge().contains("岁")) {
                params.put("ta_age", optionsBeanFull.getTaAge().replaceAll("岁", ""));
            } else {
                params.put("ta_age", optionsBeanFull.getTaAge());
            }
        }
        // Same rule for height with "厘米": "160厘米以上" is sent as "160以上", "不限" as "0".
        String taHeight = optionsBeanFull.getTaHeight();
        if (!TextUtils.isEmpty(taHeight)) {
            if (taHeight.contains("不限")) {
                params.put("ta_height", "0");
            } else if (taHeight.contains("厘米")) {
                params.put("ta_height", taHeight.replaceAll("厘米", ""));
            } else {
                params.put("ta_height", taHeight);
            }
        }
        // Own height is already a bare number, e.g. "165", so it is sent unchanged.
        if (!TextUtils.isEmpty(optionsBeanFull.getHeight())) {
            params.put("height", optionsBeanFull.getHeight());
        }

        // Each option field is sent by its SimpleMap key, not its display value, and only when the
        // field is non-null.
        checkData("salary", params, optionsBeanFull.getSalary());
        checkData("maritalstate", params, optionsBeanFull.getMaritalState());
        checkData("ishouse", params, optionsBeanFull.getIsHouse());
        checkData("iscar", params, optionsBeanFull.getIsCar());
        checkData("children", params, optionsBeanFull.getChildren());
        checkData("nation", params, optionsBeanFull.getNation());
        checkData("zodiac", params, optionsBeanFull.getZodiac());
        checkData("constellation", params, optionsBeanFull.getConstellation());
        checkData("blood", params, optionsBeanFull.getBlood());
        checkData("weight", params, optionsBeanFull.getWeight());
        checkData("appearance", params, optionsBeanFull.getAppearance());
        checkData("belief", params, optionsBeanFull.getBelief());
        checkData("drink", params, optionsBeanFull.getDrink());
        checkData("comstate", params, optionsBeanFull.getComState());
        checkData("comindustry", params, optionsBeanFull.getComindustry());
        checkData("jobstart", params, optionsBeanFull.getJobStart());
        checkData("language", params, optionsBeanFull.getLanguage());
        checkData("brothernum", params, optionsBeanFull.getBrotherNum());
        checkData("parentsstate", params, optionsBeanFull.getParentsstate());
        checkData("fatherjob", params, optionsBeanFull.getFatherJob());
        checkData("matherjob", params, optionsBeanFull.getMotherJob());
        checkData("parentssalary", params, optionsBeanFull.getParentsSalary());
        checkData("insurance", params, optionsBeanFull.getInsurance());
        checkData("marrytime", params, optionsBeanFull.getMarryTime());
        checkData("trysttype", params, optionsBeanFull.getTrystType());
        checkData("otherside", params, optionsBeanFull.getOtherside());
        checkData("weddingtype", params, optionsBeanFull.getWeddingType());
        checkData("parentslive", params, optionsBeanFull.getParentsLive());
        checkData("ishavechildren", params, optionsBeanFull.getIsHaveChildren());
        checkData("cookingstate", params, optionsBeanFull.getCookingstate());
        checkData("housework", params, optionsBeanFull.getHousework());
        checkData("ta_children", params, optionsBeanFull.getTa_children());
        checkData("ta_education", params, optionsBeanFull.getTa_education());
        checkData("ta_iscar", params, optionsBeanFull.getTa_isCar());
        checkData("ta_ishouse", params, optionsBeanFull.getTa_isHouse());
        checkData("ta_maritalstate", params, optionsBeanFull.getTa_maritalState());
        checkData("ta_salary", params, optionsBeanFull.getTa_salary());
        checkData("shape", params, optionsBeanFull.getShape());
        checkData("issmoking", params, optionsBeanFull.getIsSmoking());
        checkData("outine", params, optionsBeanFull.getOutine());
        checkData("education", params, optionsBeanFull.getEducation());
        // Sent as stored in the User, e.g. "1", not the 男/女 text the row shows.
        params.put("sex", user.getSex()); //基本资料,性别,不允许更改
        // These two are always present in the request; an empty or null value is sent as an empty
        // string.
        if (!TextUtils.isEmpty(user.getInsterest())) {
            params.put("insterest", user.getInsterest());
        } else {
            params.put("insterest", "");
        }
        if (!TextUtils.isEmpty(user.getIntroduction())) {
            params.put("introduction", user.getIntroduction());
        } else {
            params.put("introduction", "");
        }
        // The dialog is closed in both onSuccess and onError, whatever the server returns.
        showProgressDialog(context, "保存中");
        // Tagging with the activity lets onDestroy cancel the request if the screen goes away
        // first.
        OkGo.post(API.UserInfo.EDITMYINFOS).tag(this).params(params).execute(new StringCallback() {
            @Override public void onSuccess(String s, Call call, Response response) {
                dismissProgressDialog();
                try {
                    // The body is decoded with Des3 before JSON parsing; a decode or parse failure
                    // lands in the catch below.
                    String jsonString = Des3.decode(s);
                    L.d("ActivityLoveInfosEditMy", jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int err = jsonObject.optInt("errNum");
                    String msg = jsonObject.optString("retMsg");
                    // With org.json's opt methods a missing errNum reads as 0 and a missing retMsg
                    // as an empty string, so such replies take the else branch and show an empty
                    // toast.
                    if (err == 200) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        // Posted before finish so listeners can reload the profile from the
                        // server.
                        EventBus.getDefault().post(new RefreshMyDataEvent());
                        finish();
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while decoding or parsing shows the same message as a network
                    // error; the screen stays open.
                    e.printStackTrace();
                    Toast.makeText(context, "网络错误,请重试", Toast.LENGTH_SHORT).show();
                }
            }

            // Transport failure: close the dialog and stay on the screen so the user can save
            // again.
            @Override public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                Toast.makeText(context, "网络错误,请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds the option's key under the given name, or nothing when the option was never chosen.
     */
    private void checkData(String key, MyHttpParams params, SimpleMap simpleMap) {
        if (simpleMap != null) {
            params.put(key, simpleMap.getKey());
        }
    }

    /**
     * Applies text returned by ActivityEditInput. Each branch runs only for RESULT_INPUT, so a
     * cancelled input changes nothing, and it updates the User, the row TextView inside itemView
     * and the matching optionsBeanFull string that the upload sends.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case EDIT_INPUT_NICKNAME:
                if (resultCode == ActivityEditInput.RESULT_INPUT) {
                    String nickname = data.getStringExtra("result");
                    user.setNickname(nickname);
                    // The TextView is looked up inside the remembered row by its own id, e.g.
                    // tv_base_neakname for the nickname.
                    TextView tvShow = (TextView) itemView.findViewById(R.id.tv_base_neakname);
                    tvShow.setText(nickname);
                    optionsBeanFull.setNickName(nickname);
                }
                break;
            case EDIT_INPUT_MY_JOB://我的,我的职务
                if (resultCode == ActivityEditInput.RESULT_INPUT) {
                    String myJob = data.getStringExtra("result");
                    user.setJob(myJob);
                    TextView tvShow = (TextView) itemView.findViewById(R.id.tv_work_edu_zhiwu);
                    tvShow.setText(myJob);
                    optionsBeanFull.setJob(myJob);
                }
                break;
            case EDIT_INPUT_ACADEMY://我的,毕业院校
                if (resultCode == ActivityEditInput.RESULT_INPUT) {
                    String academy = data.getStringExtra("result");
                    user.setSchool(academy);
                    TextView tvShow = (TextView) itemView.findViewById(R.id.tv_work_edu_yuanxiao);
                    tvShow.setText(academy);
                    optionsBeanFull.setSchool(academy);
                }
                break;
            case EDIT_INPUT_MAJOR://我的 专业
                if (resultCode == ActivityEditInput.RESULT_INPUT) {
                    String major = data.getStringExtra("result");
                    user.setMajor(major);
                    TextView tvShow = (TextView) itemView.findViewById(R.id.tv_work_edu_zhuanye);
                    tvShow.setText(major);
                    optionsBeanFull.setMajor(major);
                }
                break;
        }
    }

    /**
     * Back closes an open picker first and otherwise finishes. The event is consumed either way,
     * so the default back handling never runs; only the press acts, so its release doesn't finish
     * the screen whose picker the press just closed.
     */
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            if (llMenuPick.getVisibility() == View.VISIBLE) {
                llMenuPick.setVisibility(View.GONE);
                wpRight.setVisibility(View.GONE);
                return true;
            }
            finish();
            return true;
        }
        // Keys other than back go through normal dispatch.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Detaches the presenter's listener and cancels the tagged save request, so neither calls back
     * into a destroyed activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        presenter.removeListener();
        OkGo.getInstance().cancelTag(this);
    }
}
