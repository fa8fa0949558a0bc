/*
 * Connects the fragment's layout to AloneVIPDataFragment. The constructor looks up each view in
 * source, stores it in the fragment's field, and wires click listeners that all call the one
 * onViewClicked, which must tell taps apart by view id. Views that only take clicks, such as
 * btn_cancel and the ll_ rows, are kept in this class's own fields, so unbind can detach their
 * listeners later. The binding is built once the layout exists and can be unbound only once,
 * because a second unbind throws.
 */
package com.zalnonix.love.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Binds the 21 annotated views of AloneVIPDataFragment and routes taps on 12 ids to its click method.
 * unbind() clears them and the click listeners.
 */
public class AloneVIPDataFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null and uses null as the already-cleared marker.
   */
  private AloneVIPDataFragment target;

  /**
   * This field and the eleven like it below each hold a view that got a click listener, kept only
   * so unbind can remove that listener.
   */
  private View viewIvMenuRecover;

  private View viewBtnOk;

  private View viewBtnCancel;

  private View viewLlHeight;

  private View viewLlMarriageState;

  private View viewLlNation;

  private View viewLlEducationDegree;

  private View viewLlDomicile;

  private View viewLlMonthlyIncome;

  private View viewLlUnitProperty;

  private View viewBtnPromise;

  private View viewIvPhoto;

  /**
   * source is the root that is searched. Every lookup here is required, so a layout that lacks any
   * of these ids fails at once with an exception whose text names the field or method.
   */
  public AloneVIPDataFragment_ViewBinding(final AloneVIPDataFragment target, View source) {
    this.target = target;

    View view;
    // Where a view is both a field and a click target, one findRequiredView serves both uses, and
    // castView then checks its type; the text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_menu_recover, "field 'ivMenuRecover' and method 'onViewClicked'");
    target.ivMenuRecover = Utils.castView(view, R.id.iv_menu_recover, "field 'ivMenuRecover'", ImageView.class);
    viewIvMenuRecover = view;
    // DebouncingOnClickListener drops further taps until the current one has been handed on, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, for views that are fields only and
    // get no click listener here.
    target.wpLeft = Utils.findRequiredViewAsType(source, R.id.wp_left, "field 'wpLeft'", WheelPicker.class);
    target.wpCenter = Utils.findRequiredViewAsType(source, R.id.wp_center, "field 'wpCenter'", WheelPicker.class);
    target.wpRight = Utils.findRequiredViewAsType(source, R.id.wp_right, "field 'wpRight'", WheelPicker.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMenuPick = Utils.findRequiredViewAsType(source, R.id.ll_menu_pick, "field 'llMenuPick'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_promise, "field 'btnPromise' and method 'onViewClicked'");
    target.btnPromise = Utils.castView(view, R.id.btn_promise, "field 'btnPromise'", Button.class);
    viewBtnPromise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenuTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvMarriageState = Utils.findRequiredViewAsType(source, R.id.tv_marriage_state, "field 'tvMarriageState'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.tvEducationDegree = Utils.findRequiredViewAsType(source, R.id.tv_education_degree, "field 'tvEducationDegree'", TextView.class);
    target.tvDomicile = Utils.findRequiredViewAsType(source, R.id.tv_domicile, "field 'tvDomicile'", TextView.class);
    target.tvMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.tv_monthly_income, "field 'tvMonthlyIncome'", TextView.class);
    target.etWorkUnit = Utils.findRequiredViewAsType(source, R.id.et_work_unit, "field 'etWorkUnit'", EditText.class);
    target.etPositionName = Utils.findRequiredViewAsType(source, R.id.et_position_name, "field 'etPositionName'", EditText.class);
    target.tvUnitProperty = Utils.findRequiredViewAsType(source, R.id.tv_unit_property, "field 'tvUnitProperty'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    // btn_cancel and the ll_ rows below are click targets only: they get no fragment field, and
    // only this class's fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row's tap reaches onViewClicked with the row as p0, so the fragment tells the pickers
    // apart by the row's id.
    view = Utils.findRequiredView(source, R.id.ll_height, "method 'onViewClicked'");
    viewLlHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_marriage_state, "method 'onViewClicked'");
    viewLlMarriageState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nation, "method 'onViewClicked'");
    viewLlNation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_education_degree, "method 'onViewClicked'");
    viewLlEducationDegree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_domicile, "method 'onViewClicked'");
    viewLlDomicile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_monthly_income, "method 'onViewClicked'");
    viewLlMonthlyIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unit_property, "method 'onViewClicked'");
    viewLlUnitProperty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then detaches every click listener that the
   * constructor attached.
   */
  @Override
  public void unbind() {
    AloneVIPDataFragment target = this.target;
    // A second call finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means any later call throws, even if a step below fails.
    this.target = null;

    // Nulling these leaves the fragment with no reference to views of a layout that has been torn
    // down.
    target.ivMenuRecover = null;
    target.wpLeft = null;
    target.wpCenter = null;
    target.wpRight = null;
    target.btnOk = null;
    target.llMenuPick = null;
    target.btnPromise = null;
    target.tvMenuTitle = null;
    target.ivPhoto = null;
    target.etName = null;
    target.etIdNumber = null;
    target.tvHeight = null;
    target.tvMarriageState = null;
    target.tvNation = null;
    target.tvEducationDegree = null;
    target.tvDomicile = null;
    target.tvMonthlyIncome = null;
    target.etWorkUnit = null;
    target.etPositionName = null;
    target.tvUnitProperty = null;
    target.etPhoneNumber = null;

    // Each listener is removed before its field is nulled, so a view the layout still holds can no
    // longer call onViewClicked on the unbound fragment.
    viewIvMenuRecover.setOnClickListener(null);
    viewIvMenuRecover = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewLlHeight.setOnClickListener(null);
    viewLlHeight = null;
    viewLlMarriageState.setOnClickListener(null);
    viewLlMarriageState = null;
    viewLlNation.setOnClickListener(null);
    viewLlNation = null;
    viewLlEducationDegree.setOnClickListener(null);
    viewLlEducationDegree = null;
    viewLlDomicile.setOnClickListener(null);
    viewLlDomicile = null;
    viewLlMonthlyIncome.setOnClickListener(null);
    viewLlMonthlyIncome = null;
    viewLlUnitProperty.setOnClickListener(null);
    viewLlUnitProperty = null;
    viewBtnPromise.setOnClickListener(null);
    viewBtnPromise = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
  }
}
