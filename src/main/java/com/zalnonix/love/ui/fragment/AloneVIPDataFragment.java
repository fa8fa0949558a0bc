/*
 * Shows and submits the personal-profile form for the 独身贵族 application, loading any saved answers
 * from the server first. Views are bound by ButterKnife, and initData fills them from the previous
 * submission. Code fields store their server keys in fields. A shared bottom panel with one or two
 * wheel pickers sets each choice field. On submit, a newly picked photo is uploaded first and its
 * returned path is sent with the rest of the form. On success, an AloneVIPApplyToNextStep event is
 * posted. The submit button stays unclickable while a request is running and is re-enabled on
 * every exit path.
 */
package com.zalnonix.love.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zalnonix.love.MyApplication;
import com.zalnonix.love.R;
import com.zalnonix.love.config.API;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.SimpleMap;
import com.zalnonix.love.model.bean.AloneVIPApplyToNextStep;
import com.zalnonix.love.model.bean.AloneVIPUserInfo;
import com.zalnonix.love.model.bean.CityProvince;
import com.zalnonix.love.util.Des3;
import com.zalnonix.love.util.ImageUtil;
import com.zalnonix.love.util.L;
import com.zalnonix.love.util.MyHttpParams;
import com.zalnonix.love.util.PicSelectorUtils;
import com.zalnonix.love.util.SPUtils;
import com.google.gson.Gson;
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
import org.json.JSONObject;

/**
 独身贵族主页 填写资料
 */
public class AloneVIPDataFragment extends BaseFragment {

    /**
     * Views are injected by ButterKnife.bind in onCreateView, so they are non-null only after that
     * call and before the view is destroyed.
     */
    @BindView(R.id.iv_menu_recover)
    ImageView ivMenuRecover;
    @BindView(R.id.wp_left)
    WheelPicker wpLeft;
    @BindView(R.id.wp_center)
    WheelPicker wpCenter;
    @BindView(R.id.wp_right)
    WheelPicker wpRight;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    /**
     * Shared picker panel: every choice field shows it, fills wpLeft with its own options and sets
     * its own OK action before the user can confirm.
     */
    @BindView(R.id.ll_menu_pick)
    LinearLayout llMenuPick;
    @BindView(R.id.btn_promise)
    Button btnPromise;
    @BindView(R.id.tv_menu_title)
    TextView tvMenuTitle;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_marriage_state)
    TextView tvMarriageState;
    @BindView(R.id.tv_nation)
    TextView tvNation;
    @BindView(R.id.tv_education_degree)
    TextView tvEducationDegree;
    @BindView(R.id.tv_domicile)
    TextView tvDomicile;
    @BindView(R.id.tv_monthly_income)
    TextView tvMonthlyIncome;
    @BindView(R.id.et_work_unit)
    EditText etWorkUnit;
    @BindView(R.id.et_position_name)
    EditText etPositionName;
    @BindView(R.id.tv_unit_property)
    TextView tvUnitProperty;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;

    /**
     * Root view returned from onCreateView.
     */
    private View view;
    /**
     * Request code handed to PicSelectorUtils.select and matched in onActivityResult to recognise
     * the photo picker's result.
     */
    private final int CROP_PIC = 103;
    /**
     * Inclusive height bounds in centimetres; the height picker lists 51 entries, 150 to 200, and
     * picker position 0 means MIN_HEIGHT.
     */
    private final int MIN_HEIGHT = 150, MAX_HEIGHT = 200;
    /**
     * Appended to the shown height. uploadData strips it again by dropping the last two
     * characters, so it must stay two characters long.
     */
    private final String UNIT_HEIGHT = "厘米";
    /**
     * Option texts for wpLeft, rebuilt each time a field opens the panel. Index i in wpLeft
     * matches index i in the option list it was built from, so OK handlers can read the key back
     * by position.
     */
    private List<String> listL = new ArrayList<>();
    /**
     * City texts for wpRight, used only by the residence picker and rebuilt whenever the province
     * changes.
     */
    private List<String> listR = new ArrayList<>();

    /**
     * Server-side keys for the choice fields, as opposed to the display texts shown in the
     * TextViews. They are filled from the saved profile and replaced when the user confirms a
     * picker, then sent unchanged by uploadData.
     */
    private String MarriageStatekey;
    private String nationKey;
    private String educationDegreeKey;
    private String monthlyIncomeKey;
    private String unitPropertyKey;
    /**
     * Holds the saved height from the server, used only to display it; uploadData reads the height
     * back from tvHeight instead.
     */
    private String height;
    /**
     * Key (CityProvince value) of the chosen city, sent as "address".
     */
    private String nowAddress;
    /**
     * Relative photo path on the server. It comes from the saved profile or from the upload
     * response, and API.BASE_URL is prefixed when displaying it.
     */
    private String userPic;
    /**
     * Local path of a compressed photo picked in this session; when non-empty, submit uploads it
     * before sending the form.
     */
    private String compressPath;
    private String companyname;
    private String mobile;
    private String job;
    private String name;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alone_vip_data, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        // mutate() gives this view its own drawable state, so the alpha change does not reach
        // other views sharing the same background. 153 of 255 is about 60% opacity.
        ivMenuRecover.getBackground().mutate().setAlpha(153);
    }

    private void initData() {

        // The progress dialog is dismissed first thing in both onSuccess and onError.
        showProgressDialog(context,"");
        MyHttpParams params = new MyHttpParams();

        OkGo.<String>post(API.AloneVIP.USER_INFO_PREVIOUS)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgressDialog();
                        try {
                            // The body goes through Des3.decode before Gson parses it into
                            // AloneVIPUserInfo.
                            String decode = Des3.decode(s);
                            AloneVIPUserInfo aloneVIPUserInfo = new Gson().fromJson(decode, AloneVIPUserInfo.class);
                            // errNum 200 marks success; any other value shows the server's retMsg
                            // instead. A null retData with 200 leaves the form empty.
                            if (aloneVIPUserInfo.getErrNum() == 200) {
                                if (aloneVIPUserInfo.getRetData() != null) {
                                    userPic = aloneVIPUserInfo.getRetData().getUserpic();
                                    name = aloneVIPUserInfo.getRetData().getName();
                                    String idcard = aloneVIPUserInfo.getRetData().getIdcard();
                                    height = aloneVIPUserInfo.getRetData().getHeight();
                                    String maritalstateText = aloneVIPUserInfo.getRetData().getMaritalstateText();
                                    String nationText = aloneVIPUserInfo.getRetData().getNationText();
                                    String educationText = aloneVIPUserInfo.getRetData().getEducationText();
                                    String addressText = aloneVIPUserInfo.getRetData().getAddressText();
                                    String salaryText = aloneVIPUserInfo.getRetData().getSalaryText();
                                    companyname = aloneVIPUserInfo.getRetData().getCompanyname();
                                    job = aloneVIPUserInfo.getRetData().getJob();
                                    String comstateText = aloneVIPUserInfo.getRetData().getComstateText();
                                    mobile = aloneVIPUserInfo.getRetData().getMobile();

                                    // Keys are kept so fields the user never touches are
                                    // resubmitted with their saved values.
                                    MarriageStatekey = aloneVIPUserInfo.getRetData().getMaritalstate();
                                    nationKey = aloneVIPUserInfo.getRetData().getNation();
                                    educationDegreeKey = aloneVIPUserInfo.getRetData().getEducation();
                                    nowAddress = aloneVIPUserInfo.getRetData().getAddress();
                                    monthlyIncomeKey = aloneVIPUserInfo.getRetData().getSalary();
                                    unitPropertyKey = aloneVIPUserInfo.getRetData().getComstate();


                                    // The stored sex is passed along to ImageUtil.displayHeader
                                    // with the photo URL, for example BASE_URL + a relative path
                                    // like "static/...png".
                                    String my_sex = SPUtils.getString(MyApplication.getInstance, "my_sex", "");

                                    //头像
                                    ImageUtil.displayHeader(context, API.BASE_URL + userPic, ivPhoto, my_sex);

                                    etName.setText(name);
                                    // Free-text fields are set directly even when empty, while
                                    // each choice field below is only replaced, and switched to
                                    // the love_101010 colour, when its text is non-empty, so unset
                                    // fields keep their placeholder look.
                                    etIdNumber.setText(idcard);
                                    if (!TextUtils.isEmpty(height)) {
                                        // The server height has the unit appended, e.g. "170"
                                        // shows as "170厘米", which is the form uploadData later
                                        // strips.
                                        tvHeight.setText(height + UNIT_HEIGHT);
                                        tvHeight.setTextColor(getResources().getColor(R.color.love_101010));
                                    }
                                    if (!TextUtils.isEmpty(maritalstateText)) {
                                        tvMarriageState.setText(maritalstateText);
                                        tvMarriageState.setTextColor(getResources().getColor(R.color.love_101010));
                                    }
                                    if (!TextUtils.isEmpty(nationText)) {
                                        tvNation.setText(nationText);
                                        tvNation.setTextColor(getResources().getColor(R.color.love_101010));
                                    }
                                    if (!TextUtils.isEmpty(educationText)) {
                                        tvEducationDegree.setText(educationText);
                                        tvEducationDegree.setTextColor(getResources().getColor(R.color.love_101010));
                                    }
                                    if (!TextUtils.isEmpty(addressText)) {
                                        tvDomicile.setText(addressText);
                                        tvDomicile.setTextColor(getResources().getColor(R.color.love_101010));
                                    }
                                    if (!TextUtils.isEmpty(salaryText)) {
                                        tvMonthlyIncome.setText(salaryText);
                                        tvMonthlyIncome.setTextColor(getResources().getColor(R.color.love_101010));

                                    }
                                    etWorkUnit.setText(companyname);
                                    etPositionName.setText(job);
                                    if (!TextUtils.isEmpty(comstateText)) {
                                        tvUnitProperty.setText(comstateText);
                                        tvUnitProperty.setTextColor(getResources().getColor(R.color.love_101010));

                                    }
                                    etPhoneNumber.setText(mobile);
                                }


                            } else {
                                Toast.makeText(context, aloneVIPUserInfo.getRetMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Parse failures, including a null result from Gson, end here with the
                            // generic network-error toast.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CROP_PIC:
                try {
                    // If the result list is empty, get(0) throws and the catch shows the 取消上传头像
                    // toast; a cancelled pick that yields no data ends the same way.
                    List<LocalMedia> locals = PictureSelector.obtainMultipleResult(data);
                    // Only a compressed result is accepted: its compressPath is kept for upload on
                    // submit and shown right away as a preview.
                    if (locals.get(0).isCompressed()) {
                        compressPath = locals.get(0).getCompressPath();
                        Log.d("FragmentSelf", compressPath);

                        //显示头像 图片选择返回
                        String my_sex = SPUtils.getString(MyApplication.getInstance, "my_sex", "");
                        ImageUtil.displayHeader(context, compressPath, ivPhoto, my_sex);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "取消上传头像", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //上传图片
    private void upload(File localFile) {
        // Sends the picked photo as the multipart field userpicFile; only reached from the submit
        // click when compressPath is set. The dialog shown here stays open on success, because
        // uploadData's callback dismisses it.
        showProgressDialog(context, "上传中");
        MyHttpParams params = new MyHttpParams();
        params.put("userpicFile", localFile);

        OkGo.<String>post(API.AloneVIP.USER_INFO_PHOTO)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissProgressDialog();
                        try {
                            L.d("UserDetailsPresenter", "上传图片" + s);
                            // Unlike the other two responses, this body is parsed as JSON
                            // directly, without Des3.decode.
                            JSONObject jsonObject = new JSONObject(s);
                            int errNum = jsonObject.optInt("errNum");
                            String retMsg = jsonObject.optString("retMsg");
                            // userPic takes retData whatever errNum is; on success it is the new
                            // path that uploadData sends as "userpic".
                            userPic = jsonObject.optString("retData");
                            if (errNum == 200) {
                                // Chains straight into the form submission, which re-enables
                                // btnPromise when its own request ends.
                                uploadData();
                            } else {
                                // Every failure path here re-enables the submit button that the
                                // btn_promise click disabled.
                                btnPromise.setClickable(true);
                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            btnPromise.setClickable(true);
                            e.printStackTrace();
                            Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        btnPromise.setClickable(true);
                        dismissProgressDialog();
                        Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.iv_menu_recover, R.id.btn_ok, R.id.btn_cancel, R.id.ll_height, R.id.ll_marriage_state, R.id.ll_nation, R.id.ll_education_degree, R.id.ll_domicile, R.id.ll_monthly_income, R.id.ll_unit_property, R.id.btn_promise, R.id.iv_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closing the panel also hides wpRight, which only the residence picker shows.
            case R.id.iv_menu_recover:
            case R.id.btn_cancel:
                llMenuPick.setVisibility(View.GONE);
                wpRight.setVisibility(View.GONE);
                break;
            case R.id.ll_height://身高
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("身高");
                listL.clear();
                // Builds "150厘米" through "200厘米" in order, so position p means MIN_HEIGHT + p.
                for (int i = MIN_HEIGHT; i <= MAX_HEIGHT; i++) {
                    String s = String.valueOf(i) + UNIT_HEIGHT;
                    listL.add(s);
                }
                wpLeft.setData(listL);
                // Each open starts the wheel at the first entry rather than at the current value.
                wpLeft.setSelectedItemPosition(0);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int index = wpLeft.getCurrentItemPosition();
                        // Turns the position back into centimetres, e.g. position 20 gives 170 and
                        // shows "170厘米".
                        int ketInt = index + MIN_HEIGHT;
                        tvHeight.setText(ketInt + UNIT_HEIGHT);
                        tvHeight.setTextColor(getResources().getColor(R.color.love_101010));
                        llMenuPick.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.ll_marriage_state://婚姻状态
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("婚姻状况");
                listL.clear();
                // Options come from GlobalParams.optionsBean, which must be loaded before this
                // panel opens; a null list would throw here.
                for (SimpleMap simpleMap : GlobalParams.optionsBean.getMaritalState()) {
                    listL.add(simpleMap.getValue());
                }
                wpLeft.setData(listL);
                wpLeft.setSelectedItemPosition(0);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Reads the same option list by the wheel position, which lines up because
                        // listL was built from it in order.
                        MarriageStatekey = GlobalParams.optionsBean.getMaritalState().get(wpLeft.getCurrentItemPosition()).getKey();


                        String s = GlobalParams.optionsBean.getMaritalState().get(wpLeft.getCurrentItemPosition()).getValue();
                        tvMarriageState.setText(s);
                        tvMarriageState.setTextColor(getResources().getColor(R.color.love_101010));
                        llMenuPick.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.ll_nation://民族
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("民族");
                listL.clear();
                for (SimpleMap simpleMap : GlobalParams.optionsBean.getNation()) {
                    listL.add(simpleMap.getValue());
                }
                wpLeft.setData(listL);
                wpLeft.setSelectedItemPosition(0);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String s = GlobalParams.optionsBean.getNation().get(wpLeft.getCurrentItemPosition()).getValue();
                        nationKey = GlobalParams.optionsBean.getNation().get(wpLeft.getCurrentItemPosition()).getKey();
                        tvNation.setText(s);
                        tvNation.setTextColor(getResources().getColor(R.color.love_101010));
                        llMenuPick.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.ll_education_degree://文化程度
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("文化程度");
                listL.clear();
                for (SimpleMap simpleMap : GlobalParams.optionsBean.getEducation()) {
                    listL.add(simpleMap.getValue());
                }
                wpLeft.setData(listL);
                wpLeft.setSelectedItemPosition(0);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String s = GlobalParams.optionsBean.getEducation().get(wpLeft.getCurrentItemPosition()).getValue();
                        educationDegreeKey = GlobalParams.optionsBean.getEducation().get(wpLeft.getCurrentItemPosition()).getKey();
                        tvEducationDegree.setText(s);
                        tvEducationDegree.setTextColor(getResources().getColor(R.color.love_101010));
                        llMenuPick.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.ll_domicile://现居住地
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("现居住地");
                listL.clear();
                // With no city data loaded there is nothing to pick, so the panel closes again.
                if (GlobalParams.mapCitys.size() == 0) {
                    L.d("ActivityLoveInfosEditMy", "城市没请求到数据,大小为:" + GlobalParams.mapCitys.size());
                    llMenuPick.setVisibility(View.GONE);
                    return;
                }
                // Province names are the map's keys, in the map's own iteration order.
                for (String str : GlobalParams.mapCitys.keySet()) {
                    listL.add(str);
                }
                // The wheel opens on 河南省, looked up by name in the province list.
                int henanIndex = listL.indexOf("河南省");
                wpLeft.setData(listL);
                wpLeft.setSelectedItemPosition(henanIndex);
                listR.clear();

                // The right wheel starts with the cities of that initial province.
                List<CityProvince> items = GlobalParams.mapCitys.get(listL.get(henanIndex));
                for (CityProvince cityProvince : items) {
                    listR.add(cityProvince.getText());
                }
                wpRight.setData(listR);
                wpRight.setSelectedItemPosition(0);
                wpRight.setVisibility(View.VISIBLE);
                // Keeps wpRight in step with the province: each new province reloads the city list
                // and resets it to the first city, unless that province has no cities.
                wpLeft.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker picker, Object data, int position) {
                        List<CityProvince> items = GlobalParams.mapCitys.get(listL.get(position));
                        if (items == null || items.size() == 0) {
                            return;
                        }
                        listR.clear();
                        for (CityProvince cityProvince : items) {
                            listR.add(cityProvince.getText());
                        }
                        wpRight.setData(listR);
                        wpRight.setSelectedItemPosition(0);
                    }
                });
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int indexA = wpLeft.getCurrentItemPosition();
                        int indexB = wpRight.getCurrentItemPosition();
                        // The chosen province is read back from listL by the left wheel's
                        // position.
                        String itemA = listL.get(indexA);
                        List<CityProvince> cities = GlobalParams.mapCitys.get(itemA);
                        if (cities == null || cities.size() == 0) {
                            return;
                        }
                        String itemB = listR.get(indexB);
                        // The stored key is the city's value from the map, not the text shown,
                        // e.g. province "A" and city "B" show as "AB" while nowAddress holds B's
                        // value.
                        nowAddress = GlobalParams.mapCitys.get(itemA).get(indexB).getValue();
                        tvDomicile.setText(itemA + itemB);
                        tvDomicile.setTextColor(getResources().getColor(R.color.love_101010));
                        llMenuPick.setVisibility(View.GONE);
                        // wpRight is hidden again so the single-wheel pickers opened next show
                        // only wpLeft.
                        wpRight.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.ll_monthly_income://月收入
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("月收入");
                listL.clear();
                for (SimpleMap simpleMap : GlobalParams.optionsBean.getSalary()) {
                    listL.add(simpleMap.getValue());
                }
                wpLeft.setData(listL);
                wpLeft.setSelectedItemPosition(0);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String s = GlobalParams.optionsBean.getSalary().get(wpLeft.getCurrentItemPosition()).getValue();
                        monthlyIncomeKey = GlobalParams.optionsBean.getSalary().get(wpLeft.getCurrentItemPosition()).getKey();
                        tvMonthlyIncome.setText(s);
                        tvMonthlyIncome.setTextColor(getResources().getColor(R.color.love_101010));
                        llMenuPick.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.ll_unit_property://单位性质
                llMenuPick.setVisibility(View.VISIBLE);
                tvMenuTitle.setText("单位性质");
                listL.clear();
                for (SimpleMap simpleMap : GlobalParams.optionsBean.getComState()) {
                    listL.add(simpleMap.getValue());
                }
                wpLeft.setData(listL);
                wpLeft.setSelectedItemPosition(0);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String s = GlobalParams.optionsBean.getComState().get(wpLeft.getCurrentItemPosition()).getValue();
                        unitPropertyKey = GlobalParams.optionsBean.getComState().get(wpLeft.getCurrentItemPosition()).getKey();
                        tvUnitProperty.setText(s);
                        tvUnitProperty.setTextColor(getResources().getColor(R.color.love_101010));
                        llMenuPick.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.iv_photo://上传头像
                // Opens the photo picker; the result arrives in onActivityResult under CROP_PIC.
                PicSelectorUtils.select(AloneVIPDataFragment.this, CROP_PIC);
                break;
            case R.id.btn_promise://点击提交
                // Blocks repeat submits; each path below, or the callbacks it reaches, sets the
                // button clickable again.
                btnPromise.setClickable(false);
                //上传头像
                if (!TextUtils.isEmpty(compressPath)) {
                    // A new photo goes up first, and upload then calls uploadData with the
                    // returned path.
                    upload(new File(compressPath));
                } else  {
                    // Without a new photo, a profile whose saved picture is still the default
                    // image path cannot be submitted. A null userPic does not match that path and
                    // goes on to uploadData.
                    if (TextUtils.equals(userPic,"static/marry/img/love_default_man.png")){
                        Toast.makeText(context, "请上传头像照片", Toast.LENGTH_SHORT).show();
                        btnPromise.setClickable(true);
                    }else {
                        uploadData();
                    }
                }

                break;

        }
    }

    /**
     * Collects the form and posts it to USER_INFO_NOW, sending stored keys for choice fields and
     * current text for typed fields.
     */
    private void uploadData() {
        // Typed fields are re-read here so edits made after loading are what get sent and stored.
        companyname = etWorkUnit.getText().toString();
        mobile = etPhoneNumber.getText().toString();
        job =  etPositionName.getText().toString();

        name =  etName.getText().toString();

        MyHttpParams params = new MyHttpParams();

        params.put("name", name);

        params.put("idcard", etIdNumber.getText().toString());
        // An empty height aborts before any request and re-enables submit; only height is checked
        // here.
        if (TextUtils.isEmpty(tvHeight.getText().toString())) {
            Toast.makeText(context, "身高不能为空", Toast.LENGTH_SHORT).show();
            btnPromise.setClickable(true);
            return;
        }
        // Drops the two-character unit, e.g. "170厘米" becomes "170".
        params.put("height", tvHeight.getText().toString().substring(0, tvHeight.getText().toString().length() - 2));
        // Keys may still be null when neither the saved profile nor a picker set them; they are
        // passed to the params as they are.
        params.put("maritalstate", MarriageStatekey);
        params.put("nation", nationKey);
        params.put("education", educationDegreeKey);
        params.put("address", nowAddress);
        params.put("salary", monthlyIncomeKey);
        params.put("companyname", companyname);
        params.put("job", job);
        params.put("comstate", unitPropertyKey);
        params.put("mobile", mobile);
        params.put("userpic",userPic);

        OkGo.<String>post(API.AloneVIP.USER_INFO_NOW)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The button is re-enabled as soon as any response arrives, before the
                        // body is checked.
                        btnPromise.setClickable(true);
                        dismissProgressDialog();
                        try {
                            // The body is passed through Des3.decode before JSON parsing, as with
                            // the profile fetch.
                            String decode = Des3.decode(s);
                            L.d("UserDetailsPresenter", "上传图片" + decode);
                            JSONObject jsonObject = new JSONObject(decode);
                            int errNum = jsonObject.optInt("errNum");
                            String retMsg = jsonObject.optString("retMsg");
                            if (errNum == 200) {
                                Toast.makeText(context, retMsg, Toast.LENGTH_SHORT).show();

                                // On success, the default EventBus gets an AloneVIPApplyToNextStep
                                // event carrying "2" for any subscriber.
                                EventBus.getDefault().post(new AloneVIPApplyToNextStep("2"));
                                // The submitted name is saved under "AloneVipName" in preferences.
                                SPUtils.setString(getContext(),"AloneVipName",name);

                            }else {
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
                        // On a failed request the button is re-enabled and the dialog closed, the
                        // same cleanup as in upload's onError.
                        btnPromise.setClickable(true);
                        dismissProgressDialog();
                        Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
