/*
 * Wires the views of the ActivityDetailsSelf screen to the activity's fields and click handler,
 * and later undoes that wiring. The constructor looks up each view by resource id under a root
 * view, casts it to the declared type and stores it on the activity. For ten clickable views it
 * also installs a debounced listener that forwards to the activity's single onViewClicked method.
 * It keeps its own references to those ten views and to the activity so that unbind can detach the
 * listeners and null every field. Construction must come before unbind, and unbind may succeed
 * only once per instance.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * @description: 个人详情
 **/
public class ActivityDetailsSelf_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, and unbind uses null
   * here to detect a second call.
   */
  private ActivityDetailsSelf target;

  /**
   * This and the other nine View fields below exist only so that unbind can reach the clickable
   * views again and remove their listeners; the activity's own TextView fields are nulled before
   * that step runs.
   */
  private View viewEditMyIntroduce;

  private View viewEditMyChooseMate;

  private View viewEditMyHobby;

  private View viewEditMyBase;

  private View viewEditSmall;

  private View viewEditWorkEdu;

  private View viewEditHome;

  private View viewEditPlan;

  private View viewSpread;

  /**
   * The rl_left view is bound for its click alone, so this field is the only reference to it that
   * is kept.
   */
  private View viewLeft;

  /**
   * Uses the window's decor view as the search root, so every required id must already be in the
   * activity's inflated layout (content view set); otherwise the lookups in the two-argument
   * constructor fail.
   */
  public ActivityDetailsSelf_ViewBinding(ActivityDetailsSelf target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds all fields in one pass. Any missing id or wrong view type makes Butter Knife's Utils
   * throw and stops binding part way, leaving the earlier fields of the target set.
   */
  public ActivityDetailsSelf_ViewBinding(final ActivityDetailsSelf target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view. It holds the raw View so the listener can be
    // attached before or regardless of the cast.
    View view;
    // Bound for display only; it gets no click listener, and unbind only nulls it.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    // The description string goes into the exception message if the id is missing. It names both
    // the field and the handler because this view serves both.
    view = Utils.findRequiredView(source, R.id.tv_edit_my_introduce, "field 'tvEditMyIntroduce' and method 'onViewClicked'");
    // Casts the already-found view rather than searching again. A view of another class makes
    // castView throw, with this string in the message.
    target.tvEditMyIntroduce = Utils.castView(view, R.id.tv_edit_my_introduce, "field 'tvEditMyIntroduce'", TextView.class);
    viewEditMyIntroduce = view;
    // DebouncingOnClickListener drops further clicks on these bound views until the current click
    // has been handled and the next main-thread turn runs, so a fast double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one handler, so onViewClicked must tell them apart by
        // v's id. The anonymous listener captures the final target, which is why unbind must
        // remove it.
        target.onViewClicked(v);
      }
    });
    // Same pattern as the view above: find, cast, keep the raw view, attach a forwarding listener.
    // Each edit button follows it up to tv_edit_plan.
    view = Utils.findRequiredView(source, R.id.tv_edit_my_choose_mate, "field 'tvEditMyChooseMate' and method 'onViewClicked'");
    target.tvEditMyChooseMate = Utils.castView(view, R.id.tv_edit_my_choose_mate, "field 'tvEditMyChooseMate'", TextView.class);
    viewEditMyChooseMate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_my_hobby, "field 'tvEditMyHobby' and method 'onViewClicked'");
    target.tvEditMyHobby = Utils.castView(view, R.id.tv_edit_my_hobby, "field 'tvEditMyHobby'", TextView.class);
    viewEditMyHobby = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_my_base, "field 'tvEditMyBase' and method 'onViewClicked'");
    target.tvEditMyBase = Utils.castView(view, R.id.tv_edit_my_base, "field 'tvEditMyBase'", TextView.class);
    viewEditMyBase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_small, "field 'tvEditSmall' and method 'onViewClicked'");
    target.tvEditSmall = Utils.castView(view, R.id.tv_edit_small, "field 'tvEditSmall'", TextView.class);
    viewEditSmall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_work_edu, "field 'tvEditWorkEdu' and method 'onViewClicked'");
    target.tvEditWorkEdu = Utils.castView(view, R.id.tv_edit_work_edu, "field 'tvEditWorkEdu'", TextView.class);
    viewEditWorkEdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_home, "field 'tvEditHome' and method 'onViewClicked'");
    target.tvEditHome = Utils.castView(view, R.id.tv_edit_home, "field 'tvEditHome'", TextView.class);
    viewEditHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_plan, "field 'tvEditPlan' and method 'onViewClicked'");
    target.tvEditPlan = Utils.castView(view, R.id.tv_edit_plan, "field 'tvEditPlan'", TextView.class);
    viewEditPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to tv_body_style the views are display-only text fields. Each is found and cast in
    // one step, and none gets a listener.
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
    // tv_title and tv_ta_title are plain display fields. Their bindings sit around tv_spread in
    // layout order, not grouped with the other titles.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_spread is the last clickable view that also has a field on the activity. It goes through
    // the same find, cast and listener steps as the edit buttons.
    view = Utils.findRequiredView(source, R.id.tv_spread, "field 'tvSpread' and method 'onViewClicked'");
    target.tvSpread = Utils.castView(view, R.id.tv_spread, "field 'tvSpread'", TextView.class);
    viewSpread = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Found after tv_spread, but it has no listener. It is one of the fields nulled in unbind.
    target.tvTaTitle = Utils.findRequiredViewAsType(source, R.id.tv_ta_title, "field 'tvTaTitle'", TextView.class);
    // Here the description lists only the method, since no activity field receives rl_left. Only
    // the listener is set up, and viewLeft keeps the reference.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's view references and the listeners that point back at it, so the
   * activity no longer holds its views and the listeners no longer hold the activity.
   */
  @Override
  public void unbind() {
    ActivityDetailsSelf target = this.target;
    // A second call, or one after the first has cleared target, fails here, before any field or
    // listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, this binding counts as unbound and cannot run
    // again.
    this.target = null;

    // The TextView fields and idFlowlayout on the activity are set to null. Any code in the
    // activity that reads them after unbind sees null.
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
    target.tvTitle = null;
    target.tvSpread = null;
    target.tvTaTitle = null;

    // Removing each listener drops the captured activity reference from views that may still be
    // alive. Nulling the local field afterwards also frees the view from this binding object.
    viewEditMyIntroduce.setOnClickListener(null);
    viewEditMyIntroduce = null;
    viewEditMyChooseMate.setOnClickListener(null);
    viewEditMyChooseMate = null;
    viewEditMyHobby.setOnClickListener(null);
    viewEditMyHobby = null;
    viewEditMyBase.setOnClickListener(null);
    viewEditMyBase = null;
    viewEditSmall.setOnClickListener(null);
    viewEditSmall = null;
    viewEditWorkEdu.setOnClickListener(null);
    viewEditWorkEdu = null;
    viewEditHome.setOnClickListener(null);
    viewEditHome = null;
    viewEditPlan.setOnClickListener(null);
    viewEditPlan = null;
    // viewSpread and viewLeft are released the same way as the eight edit views above. That covers
    // all ten listeners installed in the constructor.
    viewSpread.setOnClickListener(null);
    viewSpread = null;
    // rl_left had no activity field, so this removal is the only cleanup it gets.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
