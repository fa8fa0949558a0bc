/*
 * Binds ActivityRecommend's views from an inflated layout. Each annotated field is filled with the
 * view for its id, with a type check. The nine clickable views (six pictures, rl_right_text,
 * tv_jump and ll_say_hi) each get a debouncing click listener that forwards the view to
 * target.onViewClicked. The clickable views are also kept in private fields so unbind can remove
 * exactly those listeners. unbind nulls every bound field on the activity and can run only once
 * per binding.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.CircularImage;

public class ActivityRecommend_ViewBinding implements Unbinder {
  private ActivityRecommend target;

  private View viewIv0;

  private View viewIv3;

  private View viewIv2;

  private View viewIv5;

  private View viewIv1;

  private View viewIv4;

  private View viewRlRightText;

  private View viewTvJump;

  private View viewLlSayHi;

  /**
   * Uses the window's decor view as the lookup root, so every id must be present somewhere in the
   * activity's window.
   */
  public ActivityRecommend_ViewBinding(ActivityRecommend target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRecommend_ViewBinding(final ActivityRecommend target, View source) {
    this.target = target;

    View view;
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For a view that is both a field and a click target, the view is found once, cast to the
    // field type, then given the listener; findRequiredView throws if the id is absent, and
    // castView throws if the type does not match.
    view = Utils.findRequiredView(source, R.id.iv0, "field 'iv0' and method 'onViewClicked'");
    target.iv0 = Utils.castView(view, R.id.iv0, "field 'iv0'", CircularImage.class);
    viewIv0 = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Checkbox and text views are bound as fields only; their clicks are not handled here, and
    // selection changes come through the picture clicks instead.
    target.cb0 = Utils.findRequiredViewAsType(source, R.id.cb0, "field 'cb0'", CheckBox.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
    target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", CircularImage.class);
    viewIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", CircularImage.class);
    viewIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv5, "field 'iv5' and method 'onViewClicked'");
    target.iv5 = Utils.castView(view, R.id.iv5, "field 'iv5'", CircularImage.class);
    viewIv5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb5 = Utils.findRequiredViewAsType(source, R.id.cb5, "field 'cb5'", CheckBox.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", CircularImage.class);
    viewIv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'onViewClicked'");
    target.iv4 = Utils.castView(view, R.id.iv4, "field 'iv4'", CircularImage.class);
    viewIv4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb4 = Utils.findRequiredViewAsType(source, R.id.cb4, "field 'cb4'", CheckBox.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right_text, "field 'rlRightText' and method 'onViewClicked'");
    target.rlRightText = Utils.castView(view, R.id.rl_right_text, "field 'rlRightText'", RelativeLayout.class);
    viewRlRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    viewTvJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_say_hi has no field on the activity, so it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_say_hi, "method 'onViewClicked'");
    viewLlSayHi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRecommend target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its view references; the activity must not use them
    // after unbind.
    target.rlLeft = null;
    target.tvTitle = null;
    target.iv0 = null;
    target.cb0 = null;
    target.tv0 = null;
    target.iv3 = null;
    target.cb3 = null;
    target.tv3 = null;
    target.iv2 = null;
    target.cb2 = null;
    target.tv2 = null;
    target.iv5 = null;
    target.cb5 = null;
    target.tv5 = null;
    target.iv1 = null;
    target.cb1 = null;
    target.tv1 = null;
    target.iv4 = null;
    target.cb4 = null;
    target.tv4 = null;
    target.tvRight = null;
    target.rlRightText = null;
    target.tvJump = null;

    // Each stored view has its listener removed so that it no longer reaches this binding or the
    // activity.
    viewIv0.setOnClickListener(null);
    viewIv0 = null;
    viewIv3.setOnClickListener(null);
    viewIv3 = null;
    viewIv2.setOnClickListener(null);
    viewIv2 = null;
    viewIv5.setOnClickListener(null);
    viewIv5 = null;
    viewIv1.setOnClickListener(null);
    viewIv1 = null;
    viewIv4.setOnClickListener(null);
    viewIv4 = null;
    viewRlRightText.setOnClickListener(null);
    viewRlRightText = null;
    viewTvJump.setOnClickListener(null);
    viewTvJump = null;
    viewLlSayHi.setOnClickListener(null);
    viewLlSayHi = null;
  }
}
