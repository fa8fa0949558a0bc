/*
 * Looks up the views of an ActivityDetailsTa screen, stores them in that activity's fields, and
 * sends clicks on thirteen of them to the activity's single onViewClicked handler. The constructor
 * resolves every view by id under one root view. Each click is wrapped in ButterKnife's
 * DebouncingOnClickListener. The raw clickable views are also kept in this binding's own fields,
 * which is what lets unbind detach the listeners later. unbind clears the activity's view fields
 * and then the listeners. It works exactly once per binding; a second call throws.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.MyGridView;
import com.zalnonix.love.ui.widget.MyScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements Unbinder so the activity can hold this object and call unbind when it is torn down.
 * All state needed for that teardown lives in the fields below, and the constructor fills them.
 */
public class ActivityDetailsTa_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. unbind sets it to null, and that null is the only
   * marker that bindings are already cleared.
   */
  private ActivityDetailsTa target;

  /**
   * These thirteen fields keep only the views that have click listeners attached. The activity's
   * own fields may already be null by the time unbind reaches its listener step. Three of these
   * views (ll_zan, rl_left, ll_give_gift) and ll_help_me_appointment_ta have no field on the
   * activity at all, so this is the only reference to them.
   */
  private View ivStarView;
  private View ivChatView;
  private View ivOneKeyInviateFatView;
  private View ivAgreeView;
  private View ivDenyView;
  private View rlRightView;
  private View llMyGiftsView;
  private View tvSpreadView;
  private View llMyCirclesView;
  private View llZanView;
  private View rlLeftView;
  private View llGiveGiftView;
  private View llHelpMeAppointmentTaView;

  /**
   * Passes the window's decor view as the search root, so the whole window hierarchy is searched.
   * The activity's content view must already be set; otherwise every required lookup fails and the
   * constructor throws.
   */
  public ActivityDetailsTa_ViewBinding(ActivityDetailsTa target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in a fixed order. A required lookup throws IllegalStateException when the id is absent,
   * and the quoted string names the field or method in that message. If a view is missing, the
   * fields bound before it stay set, the ones after it stay unset, and no Unbinder is returned to
   * undo them.
   */
  public ActivityDetailsTa_ViewBinding(final ActivityDetailsTa target, View source) {
    this.target = target;

    // findRequiredViewAsType does a lookup and a cast in one call. A view with a matching id but a
    // different class also throws here, rather than failing later at the first use of gridViewPic.
    target.gridViewPic = Utils.findRequiredViewAsType(source, R.id.gridView_pic, "field 'gridViewPic'", MyGridView.class);
    target.gridViewGift = Utils.findRequiredViewAsType(source, R.id.gridView_gift, "field 'gridViewGift'", MyGridView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.rlBigIv = Utils.findRequiredViewAsType(source, R.id.rl_big_iv, "field 'rlBigIv'", RelativeLayout.class);
    // One local is reused for every clickable view. Each block assigns it in the lookup, saves it
    // to its field, and then attaches the listener to that same instance.
    View view;
    // This view is bound both to a field and to a click method. So the raw view is found once with
    // findRequiredView, kept in view for the listener, and only then cast to ImageView for the
    // activity field. A failed cast throws with the "field 'ivStar'" description.
    target.ivStar = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_star, "field 'ivStar' and method 'onViewClicked'"), R.id.iv_star, "field 'ivStar'", ImageView.class);
    ivStarView = view;
    // Every listener in this constructor forwards to the same onViewClicked method, so that
    // handler has to tell the sources apart, for example by v.getId(). DebouncingOnClickListener
    // drops a click that arrives while a previous click is still being handled. Its enabled flag
    // is shared by all its instances, so a fast tap on a second bound view can be dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same find, keep, cast and listen steps as for iv_star. The view reference is saved so unbind
    // can clear its listener.
    target.ivChat = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'"), R.id.iv_chat, "field 'ivChat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field and id names are spelled as they stand in the layout and the activity. Any rename
    // has to match both the R.id constant and the activity field.
    target.ivOneKeyInviateFat = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_one_key_inviate_fat, "field 'ivOneKeyInviateFat' and method 'onViewClicked'"), R.id.iv_one_key_inviate_fat, "field 'ivOneKeyInviateFat'", ImageView.class);
    ivOneKeyInviateFatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound like the other clickable images. Clicks reach onViewClicked with this view as the
    // argument, so the handler sees R.id.iv_agree.
    target.ivAgree = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'"), R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    ivAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last clickable view in the header group. The next run of bindings attaches no
    // listeners.
    target.ivDeny = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_deny, "field 'ivDeny' and method 'onViewClicked'"), R.id.iv_deny, "field 'ivDeny'", ImageView.class);
    ivDenyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here through tv_pic_title every view is bound to a field only, with no listener. So
    // none of these views need entries in the unbind listener section, only the nulling of their
    // fields.
    target.rlMenuBottom = Utils.findRequiredViewAsType(source, R.id.rl_menu_bottom, "field 'rlMenuBottom'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMeili = Utils.findRequiredViewAsType(source, R.id.tv_meili, "field 'tvMeili'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // The field type is the third-party TagFlowLayout, so the layout must declare that exact class
    // or a subclass, or this cast throws.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.tvEditMyIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_edit_my_introduce, "field 'tvEditMyIntroduce'", TextView.class);
    target.tvEditMyChooseMate = Utils.findRequiredViewAsType(source, R.id.tv_edit_my_choose_mate, "field 'tvEditMyChooseMate'", TextView.class);
    target.tvEditMyHobby = Utils.findRequiredViewAsType(source, R.id.tv_edit_my_hobby, "field 'tvEditMyHobby'", TextView.class);
    target.tvEditMyBase = Utils.findRequiredViewAsType(source, R.id.tv_edit_my_base, "field 'tvEditMyBase'", TextView.class);
    target.tvEditSmall = Utils.findRequiredViewAsType(source, R.id.tv_edit_small, "field 'tvEditSmall'", TextView.class);
    target.tvEditWorkEdu = Utils.findRequiredViewAsType(source, R.id.tv_edit_work_edu, "field 'tvEditWorkEdu'", TextView.class);
    target.tvEditHome = Utils.findRequiredViewAsType(source, R.id.tv_edit_home, "field 'tvEditHome'", TextView.class);
    target.tvEditPlan = Utils.findRequiredViewAsType(source, R.id.tv_edit_plan, "field 'tvEditPlan'", TextView.class);
    // The tv_ta_* ids below and the unprefixed ids further down are distinct views. Each needs its
    // own entry in the layout, because every binding here is required.
    target.tvSelfRecommend = Utils.findRequiredViewAsType(source, R.id.tv_self_recommend, "field 'tvSelfRecommend'", TextView.class);
    target.tvTaAge = Utils.findRequiredViewAsType(source, R.id.tv_ta_age, "field 'tvTaAge'", TextView.class);
    target.tvTaHeight = Utils.findRequiredViewAsType(source, R.id.tv_ta_height, "field 'tvTaHeight'", TextView.class);
    target.tvTaEdu = Utils.findRequiredViewAsType(source, R.id.tv_ta_edu, "field 'tvTaEdu'", TextView.class);
    target.tvTaSalary = Utils.findRequiredViewAsType(source, R.id.tv_ta_salary, "field 'tvTaSalary'", TextView.class);
    target.tvTaAddress = Utils.findRequiredViewAsType(source, R.id.tv_ta_address, "field 'tvTaAddress'", TextView.class);
    target.tvTaMaritalState = Utils.findRequiredViewAsType(source, R.id.tv_ta_marital_state, "field 'tvTaMaritalState'", TextView.class);
    target.tvTaIsHouse = Utils.findRequiredViewAsType(source, R.id.tv_ta_is_house, "field 'tvTaIsHouse'", TextView.class);
    target.tvTaIsCar = Utils.findRequiredViewAsType(source, R.id.tv_ta_is_car, "field 'tvTaIsCar'", TextView.class);
    target.tvTaChildren = Utils.findRequiredViewAsType(source, R.id.tv_ta_children, "field 'tvTaChildren'", TextView.class);
    // This block binds the detailed profile rows one by one. Adding a row means adding a field on
    // the activity, a line here, and a matching null assignment in unbind.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvNeakname = Utils.findRequiredViewAsType(source, R.id.tv_neakname, "field 'tvNeakname'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMaritalState = Utils.findRequiredViewAsType(source, R.id.tv_marital_state, "field 'tvMaritalState'", TextView.class);
    target.tvChildren = Utils.findRequiredViewAsType(source, R.id.tv_children, "field 'tvChildren'", TextView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    target.tvIdentify = Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tvIdentify'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.tvZodiac = Utils.findRequiredViewAsType(source, R.id.tv_zodiac, "field 'tvZodiac'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvBlood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tvBlood'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvAppearance = Utils.findRequiredViewAsType(source, R.id.tv_appearance, "field 'tvAppearance'", TextView.class);
    target.tvBelief = Utils.findRequiredViewAsType(source, R.id.tv_belief, "field 'tvBelief'", TextView.class);
    target.tvDrink = Utils.findRequiredViewAsType(source, R.id.tv_drink, "field 'tvDrink'", TextView.class);
    target.tvSmoke = Utils.findRequiredViewAsType(source, R.id.tv_smoke, "field 'tvSmoke'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvComState = Utils.findRequiredViewAsType(source, R.id.tv_com_state, "field 'tvComState'", TextView.class);
    target.tvComIndustry = Utils.findRequiredViewAsType(source, R.id.tv_com_industry, "field 'tvComIndustry'", TextView.class);
    target.tvJobState = Utils.findRequiredViewAsType(source, R.id.tv_job_state, "field 'tvJobState'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
    target.tvBrotherNum = Utils.findRequiredViewAsType(source, R.id.tv_brother_num, "field 'tvBrotherNum'", TextView.class);
    target.tvParentState = Utils.findRequiredViewAsType(source, R.id.tv_parent_state, "field 'tvParentState'", TextView.class);
    target.tvFatherWork = Utils.findRequiredViewAsType(source, R.id.tv_father_work, "field 'tvFatherWork'", TextView.class);
    target.tvMotherWork = Utils.findRequiredViewAsType(source, R.id.tv_mother_work, "field 'tvMotherWork'", TextView.class);
    target.tvParentSalary = Utils.findRequiredViewAsType(source, R.id.tv_parent_salary, "field 'tvParentSalary'", TextView.class);
    target.tvParentInsurance = Utils.findRequiredViewAsType(source, R.id.tv_parent_insurance, "field 'tvParentInsurance'", TextView.class);
    target.tvMarryTime = Utils.findRequiredViewAsType(source, R.id.tv_marry_time, "field 'tvMarryTime'", TextView.class);
    target.tvTrystSide = Utils.findRequiredViewAsType(source, R.id.tv_tryst_side, "field 'tvTrystSide'", TextView.class);
    target.tvOtherside = Utils.findRequiredViewAsType(source, R.id.tv_otherside, "field 'tvOtherside'", TextView.class);
    target.tvWeddingType = Utils.findRequiredViewAsType(source, R.id.tv_wedding_type, "field 'tvWeddingType'", TextView.class);
    target.tvParentWithLive = Utils.findRequiredViewAsType(source, R.id.tv_parent_with_live, "field 'tvParentWithLive'", TextView.class);
    target.tvIsHaveChildren = Utils.findRequiredViewAsType(source, R.id.tv_is_have_children, "field 'tvIsHaveChildren'", TextView.class);
    target.tvCookingState = Utils.findRequiredViewAsType(source, R.id.tv_cooking_state, "field 'tvCookingState'", TextView.class);
    target.tvHouseWork = Utils.findRequiredViewAsType(source, R.id.tv_house_work, "field 'tvHouseWork'", TextView.class);
    target.tvBodyStyle = Utils.findRequiredViewAsType(source, R.id.tv_body_style, "field 'tvBodyStyle'", TextView.class);
    target.tvAddressHeader = Utils.findRequiredViewAsType(source, R.id.tv_address_header, "field 'tvAddressHeader'", TextView.class);
    target.tvPicTitle = Utils.findRequiredViewAsType(source, R.id.tv_pic_title, "field 'tvPicTitle'", TextView.class);
    // Bound as a plain View with findRequiredView, because the field needs no specific type. No
    // cast is done, so any view class with this id is accepted.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    // The rl_right click target is a RelativeLayout, not an image. The listener sits on the
    // container, so taps anywhere inside it reach onViewClicked with the container as v.
    target.rlRight = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'"), R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_my_pics is bound for field access only, while the neighbouring ll_my_gifts also gets a
    // listener. Only the second appears in the unbind listener list.
    target.llMyPics = Utils.findRequiredViewAsType(source, R.id.ll_my_pics, "field 'llMyPics'", LinearLayout.class);
    // Same field-and-method pattern as iv_star, but the cast here is to LinearLayout.
    target.llMyGifts = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_my_gifts, "field 'llMyGifts' and method 'onViewClicked'"), R.id.ll_my_gifts, "field 'llMyGifts'", LinearLayout.class);
    llMyGiftsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_spread is a TextView that also takes clicks. It is kept in tvSpreadView so its listener
    // can be removed in unbind.
    target.tvSpread = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_spread, "field 'tvSpread' and method 'onViewClicked'"), R.id.tv_spread, "field 'tvSpread'", TextView.class);
    tvSpreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeightHeader = Utils.findRequiredViewAsType(source, R.id.tv_height_header, "field 'tvHeightHeader'", TextView.class);
    target.tvEduHeader = Utils.findRequiredViewAsType(source, R.id.tv_edu_header, "field 'tvEduHeader'", TextView.class);
    target.tvMarryStateHeader = Utils.findRequiredViewAsType(source, R.id.tv_marry_state_header, "field 'tvMarryStateHeader'", TextView.class);
    // Another untyped View binding, like view_title_line. It is stored without a cast.
    target.viewDivideMyCircles = Utils.findRequiredView(source, R.id.view_divide_my_circles, "field 'viewDivideMyCircles'");
    target.tvMyCirclesTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_circles_title, "field 'tvMyCirclesTitle'", TextView.class);
    target.gridViewMyCircles = Utils.findRequiredViewAsType(source, R.id.gridView_my_circles, "field 'gridViewMyCircles'", MyGridView.class);
    // The container for the circles section is both a field and a click target. Its child grid,
    // gridView_my_circles, is bound separately above as a field only.
    target.llMyCircles = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_my_circles, "field 'llMyCircles' and method 'onViewClicked'"), R.id.ll_my_circles, "field 'llMyCircles'", LinearLayout.class);
    llMyCirclesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGiftTitle = Utils.findRequiredViewAsType(source, R.id.tv_gift_title, "field 'tvGiftTitle'", TextView.class);
    // From here on, the views are bound for their click method only. The target gets no field for
    // them, and the error description mentions just the method. The saved reference in llZanView
    // is therefore the only handle unbind has on this view.
    view = Utils.findRequiredView(source, R.id.ll_zan, "method 'onViewClicked'");
    llZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Method-only binding for the rl_left container. Clicks arrive at onViewClicked with
    // R.id.rl_left, while the ImageView inside it is bound separately as ivLeft.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A method-only binding. This listener is detached through llGiveGiftView in unbind.
    view = Utils.findRequiredView(source, R.id.ll_give_gift, "method 'onViewClicked'");
    llGiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last binding. If this id is missing, every earlier field and listener is already
    // in place when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.ll_help_me_appointment_ta, "method 'onViewClicked'");
    llHelpMeAppointmentTaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor's work: it clears the activity's view fields, then detaches and drops
   * each saved clickable view. The order of the two phases does not matter, because the second
   * phase uses only this binding's own fields.
   */
  @Override
  public void unbind() {
    ActivityDetailsTa target = this.target;
    // A second call finds target already null and throws at once, before touching any listener
    // field that the first call has already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding is marked used even if a later line throws.
    this.target = null;

    // Setting each field to null lets the activity stop holding views from its old layout.
    // Activity code that reads these fields after unbind gets null.
    target.gridViewPic = null;
    target.gridViewGift = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.llTitle = null;
    target.scrollView = null;
    target.rlBigIv = null;
    target.ivStar = null;
    target.ivChat = null;
    target.ivOneKeyInviateFat = null;
    target.ivAgree = null;
    target.ivDeny = null;
    target.rlMenuBottom = null;
    target.ivIcon = null;
    target.tvZan = null;
    target.tvNickname = null;
    target.tvMeili = null;
    target.tvAge = null;
    target.idFlowlayout = null;
    target.tvEditMyIntroduce = null;
    target.tvEditMyChooseMate = null;
    target.tvEditMyHobby = null;
    target.tvEditMyBase = null;
    target.tvEditSmall = null;
    target.tvEditWorkEdu = null;
    target.tvEditHome = null;
    target.tvEditPlan = null;
    target.tvSelfRecommend = null;
    target.tvTaAge = null;
    target.tvTaHeight = null;
    target.tvTaEdu = null;
    target.tvTaSalary = null;
    target.tvTaAddress = null;
    target.tvTaMaritalState = null;
    target.tvTaIsHouse = null;
    target.tvTaIsCar = null;
    target.tvTaChildren = null;
    target.tvId = null;
    target.tvNeakname = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvHeight = null;
    target.tvEdu = null;
    target.tvSalary = null;
    target.tvAddress = null;
    target.tvMaritalState = null;
    target.tvChildren = null;
    target.tvHouse = null;
    target.tvCar = null;
    target.tvHometown = null;
    target.tvIdentify = null;
    target.tvNation = null;
    target.tvZodiac = null;
    target.tvConstellation = null;
    target.tvBlood = null;
    target.tvWeight = null;
    target.tvAppearance = null;
    target.tvBelief = null;
    target.tvDrink = null;
    target.tvSmoke = null;
    target.tvStyle = null;
    target.tvWork = null;
    target.tvComState = null;
    target.tvComIndustry = null;
    target.tvJobState = null;
    target.tvLanguage = null;
    target.tvSchool = null;
    target.tvMajor = null;
    target.tvBrotherNum = null;
    target.tvParentState = null;
    target.tvFatherWork = null;
    target.tvMotherWork = null;
    target.tvParentSalary = null;
    target.tvParentInsurance = null;
    target.tvMarryTime = null;
    target.tvTrystSide = null;
    target.tvOtherside = null;
    target.tvWeddingType = null;
    target.tvParentWithLive = null;
    target.tvIsHaveChildren = null;
    target.tvCookingState = null;
    target.tvHouseWork = null;
    target.tvBodyStyle = null;
    target.tvAddressHeader = null;
    target.tvPicTitle = null;
    target.viewTitleLine = null;
    target.rlRight = null;
    target.llMyPics = null;
    target.llMyGifts = null;
    target.tvSpread = null;
    target.tvHeightHeader = null;
    target.tvEduHeader = null;
    target.tvMarryStateHeader = null;
    target.viewDivideMyCircles = null;
    target.tvMyCirclesTitle = null;
    target.gridViewMyCircles = null;
    target.llMyCircles = null;
    target.tvGiftTitle = null;

    // Each listener is an anonymous class that captures target, so a view that outlives the
    // activity would keep it reachable until its listener is removed. These fields are non-null
    // whenever the constructor finished, because every lookup that set them is required.
    ivStarView.setOnClickListener(null);
    ivStarView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    ivOneKeyInviateFatView.setOnClickListener(null);
    ivOneKeyInviateFatView = null;
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    ivDenyView.setOnClickListener(null);
    ivDenyView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    llMyGiftsView.setOnClickListener(null);
    llMyGiftsView = null;
    tvSpreadView.setOnClickListener(null);
    tvSpreadView = null;
    llMyCirclesView.setOnClickListener(null);
    llMyCirclesView = null;
    // The four method-only views, starting here, are reached solely through these saved
    // references. The activity has no field for them, so nothing else could clear their listeners.
    llZanView.setOnClickListener(null);
    llZanView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    llGiveGiftView.setOnClickListener(null);
    llGiveGiftView = null;
    // Last listener cleared. After this, the binding holds no references at all and cannot be
    // reused; a new binding must be constructed to bind again.
    llHelpMeAppointmentTaView.setOnClickListener(null);
    llHelpMeAppointmentTaView = null;
  }
}
