/*
 * Fills target's view fields from source (the given view or, with the one-argument constructor,
 * the window's decor view) and routes five ids to target.onClick through
 * DebouncingOnClickListener. The five clickable views are also kept in this object's own fields,
 * because unbind needs them to remove the listeners; two of them, rl_right_text and
 * iv_menu_recover, are bound to fields of target as well. Binding must happen after the layout is
 * set, and unbind may run only once.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.aigestudio.wheelpicker.WheelPicker;

/**
 * Binds the 10 annotated views of ActivityLoveInfosEditMyBaseInfos and routes taps on 5 ids to its click method.
 * unbind() clears them and the click listeners.
 */
public class ActivityLoveInfosEditMyBaseInfos_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private ActivityLoveInfosEditMyBaseInfos target;

  private View viewRlLeft;

  private View viewRlMenuTitle;

  private View viewRlRightText;

  private View viewBtnCancel;

  private View viewIvMenuRecover;

  public ActivityLoveInfosEditMyBaseInfos_ViewBinding(ActivityLoveInfosEditMyBaseInfos target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLoveInfosEditMyBaseInfos_ViewBinding(final ActivityLoveInfosEditMyBaseInfos target, View source) {
    this.target = target;

    // Reused for each view that needs both a cast field and a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.llMenuPick = Utils.findRequiredViewAsType(source, R.id.ll_menu_pick, "field 'llMenuPick'", LinearLayout.class);
    target.wpLeft = Utils.findRequiredViewAsType(source, R.id.wp_left, "field 'wpLeft'", WheelPicker.class);
    target.wpRight = Utils.findRequiredViewAsType(source, R.id.wp_right, "field 'wpRight'", WheelPicker.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Looked up untyped first, so the same View can be cast into the field and also receive the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_right_text, "field 'rlRightText' and method 'onClick'");
    target.rlRightText = Utils.castView(view, R.id.rl_right_text, "field 'rlRightText'", RelativeLayout.class);
    viewRlRightText = view;
    // DebouncingOnClickListener ignores a tap that follows an accepted one too quickly, so onClick
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_recover, "field 'ivMenuRecover' and method 'onClick'");
    target.ivMenuRecover = Utils.castView(view, R.id.iv_menu_recover, "field 'ivMenuRecover'", ImageView.class);
    viewIvMenuRecover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_menu_title, "field 'tvMenuTitle'", TextView.class);
    // No field for this one: only the click is bound, and the view is kept in viewRlLeft for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_title, "method 'onClick'");
    viewRlMenuTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityLoveInfosEditMyBaseInfos target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the check above catches any later call.
    this.target = null;

    target.btnOk = null;
    target.lv = null;
    target.llMenuPick = null;
    target.wpLeft = null;
    target.wpRight = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.rlRightText = null;
    target.ivMenuRecover = null;
    target.tvMenuTitle = null;

    // Removing the listeners drops the anonymous classes that hold target; then the views
    // themselves are released.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewRlMenuTitle.setOnClickListener(null);
    viewRlMenuTitle = null;
    viewRlRightText.setOnClickListener(null);
    viewRlRightText = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewIvMenuRecover.setOnClickListener(null);
    viewIvMenuRecover = null;
  }
}
