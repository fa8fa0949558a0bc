/*
 * Connects the search-by-conditions fragment to its inflated layout and sends every tap through
 * one handler. The constructor looks each id up in the source view, casts it where the fragment
 * keeps a typed field, and gives every clickable view a DebouncingOnClickListener whose doClick
 * forwards the tapped view to target.onViewClicked, so that method must tell rows and buttons
 * apart by the view's id. Each clickable view is also kept in a private field of this class only
 * so unbind can detach its listener. unbind undoes the constructor's work once; calling it again
 * throws.
 */
package com.zalnonix.love.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Binds the 21 annotated views of FragmentSearchByConditions and routes taps on 18 ids to its click method.
 * unbind() clears them and the click listeners.
 */
public class FragmentSearchByConditions_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is the only record that the
   * bindings are already cleared.
   */
  private FragmentSearchByConditions target;

  /**
   * This and the following View fields keep each clickable view after binding so unbind can call
   * setOnClickListener(null) on it; the fragment never sees them.
   */
  private View viewRlShape;

  private View viewRlAddress;

  private View viewRlAge;

  private View viewRlHeight;

  private View viewRlEdu;

  private View viewRlMaritalState;

  private View viewRlChildren;

  private View viewRlIsCar;

  private View viewRlIsHouse;

  private View viewRlHometown;

  private View viewRlSalary;

  private View viewRlJob;

  private View viewRlConstellation;

  private View viewRlBlood;

  private View viewBtnCancel;

  private View viewBtnOk;

  private View viewRlSex;

  private View viewIvMenuRecover;

  /**
   * Every lookup is required: if source lacks any of the 38 distinct ids used below, or a typed
   * lookup finds a view of another class, ButterKnife's Utils throws and names the field or method
   * from the description string, so layout and fragment must change together.
   */
  public FragmentSearchByConditions_ViewBinding(final FragmentSearchByConditions target, View source) {
    this.target = target;

    // One scratch local reused for every view that needs a listener; each is copied into its own
    // field before the local is reassigned, otherwise unbind could not reach it.
    View view;
    // The three wheel pickers and the pick menu container are cast to their declared types and get
    // no listener here.
    target.wpLeft = Utils.findRequiredViewAsType(source, R.id.wp_left, "field 'wpLeft'", WheelPicker.class);
    target.wpCenter = Utils.findRequiredViewAsType(source, R.id.wp_center, "field 'wpCenter'", WheelPicker.class);
    target.wpRight = Utils.findRequiredViewAsType(source, R.id.wp_right, "field 'wpRight'", WheelPicker.class);
    target.llMenuPick = Utils.findRequiredViewAsType(source, R.id.ll_menu_pick, "field 'llMenuPick'", LinearLayout.class);
    // iv_menu_recover is both a field and a click target, so it is found once as a plain View,
    // cast to ImageView for the fragment, and the same instance is kept in viewIvMenuRecover.
    view = Utils.findRequiredView(source, R.id.iv_menu_recover, "field 'ivMenuRecover' and method 'onViewClicked'");
    target.ivMenuRecover = Utils.castView(view, R.id.iv_menu_recover, "field 'ivMenuRecover'", ImageView.class);
    viewIvMenuRecover = view;
    // Listeners capture the final constructor parameter rather than this.target, so they would
    // still reach the fragment after unbind; that is why unbind removes them as well as the
    // fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on unchanged; for this listener it is the iv_menu_recover
        // view.
        target.onViewClicked(p0);
      }
    });
    // The title and the fifteen condition text views are display-only fields with no click
    // handling here.
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenuTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvBlood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tvBlood'", TextView.class);
    target.tvChildren = Utils.findRequiredViewAsType(source, R.id.tv_children, "field 'tvChildren'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tvConstellation'", TextView.class);
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvHometown = Utils.findRequiredViewAsType(source, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    target.tvIsCar = Utils.findRequiredViewAsType(source, R.id.tv_is_car, "field 'tvIsCar'", TextView.class);
    target.tvIsHouse = Utils.findRequiredViewAsType(source, R.id.tv_is_house, "field 'tvIsHouse'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvMaritalState = Utils.findRequiredViewAsType(source, R.id.tv_marital_state, "field 'tvMaritalState'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tvShape'", TextView.class);
    // Each rl_* row is a click target only; the fragment gets no field for it, so its view lives
    // only in this class.
    view = Utils.findRequiredView(source, R.id.rl_shape, "method 'onViewClicked'");
    viewRlShape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age, "method 'onViewClicked'");
    viewRlAge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height, "method 'onViewClicked'");
    viewRlHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_edu, "method 'onViewClicked'");
    viewRlEdu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_marital_state, "method 'onViewClicked'");
    viewRlMaritalState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_children, "method 'onViewClicked'");
    viewRlChildren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_is_car, "method 'onViewClicked'");
    viewRlIsCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_is_house, "method 'onViewClicked'");
    viewRlIsHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hometown, "method 'onViewClicked'");
    viewRlHometown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_salary, "method 'onViewClicked'");
    viewRlSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job, "method 'onViewClicked'");
    viewRlJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_constellation, "method 'onViewClicked'");
    viewRlConstellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blood, "method 'onViewClicked'");
    viewRlBlood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and OK share onViewClicked with the rows; a tap on btn_ok, for example, reaches it
    // with a view whose id is R.id.btn_ok.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the rl_sex row takes taps; tv_sex, bound above, just displays the value.
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    viewRlSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies this.target to a local, checks it, then nulls the field, so a repeat call fails with
   * IllegalStateException instead of a NullPointerException on the already-cleared view fields.
   */
  @Override
  public void unbind() {
    FragmentSearchByConditions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases the view hierarchy from it; fragment code that reads
    // them after unbind gets null.
    target.wpLeft = null;
    target.wpCenter = null;
    target.wpRight = null;
    target.llMenuPick = null;
    target.ivMenuRecover = null;
    target.tvMenuTitle = null;
    target.tvAddress = null;
    target.tvAge = null;
    target.tvBlood = null;
    target.tvChildren = null;
    target.tvConstellation = null;
    target.tvEdu = null;
    target.tvHeight = null;
    target.tvHometown = null;
    target.tvIsCar = null;
    target.tvIsHouse = null;
    target.tvJob = null;
    target.tvMaritalState = null;
    target.tvSalary = null;
    target.tvSex = null;
    target.tvShape = null;

    // Each listener is detached before its field is dropped, because the listener still holds the
    // fragment through the captured constructor parameter.
    viewRlShape.setOnClickListener(null);
    viewRlShape = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlAge.setOnClickListener(null);
    viewRlAge = null;
    viewRlHeight.setOnClickListener(null);
    viewRlHeight = null;
    viewRlEdu.setOnClickListener(null);
    viewRlEdu = null;
    viewRlMaritalState.setOnClickListener(null);
    viewRlMaritalState = null;
    viewRlChildren.setOnClickListener(null);
    viewRlChildren = null;
    viewRlIsCar.setOnClickListener(null);
    viewRlIsCar = null;
    viewRlIsHouse.setOnClickListener(null);
    viewRlIsHouse = null;
    viewRlHometown.setOnClickListener(null);
    viewRlHometown = null;
    viewRlSalary.setOnClickListener(null);
    viewRlSalary = null;
    viewRlJob.setOnClickListener(null);
    viewRlJob = null;
    viewRlConstellation.setOnClickListener(null);
    viewRlConstellation = null;
    viewRlBlood.setOnClickListener(null);
    viewRlBlood = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewRlSex.setOnClickListener(null);
    viewRlSex = null;
    // The recover icon, bound first in the constructor, is detached last; its fragment field was
    // already nulled above.
    viewIvMenuRecover.setOnClickListener(null);
    viewIvMenuRecover = null;
  }
}
