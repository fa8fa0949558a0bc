/*
 * Connects ActivitySearchSimple's annotated fields to views looked up by id, routes clicks on six
 * of those views to onViewClicked, and unbind undoes both. The one-argument constructor searches
 * the activity's window decor view. Every lookup is required, so a missing id or a wrong view type
 * throws during construction instead of leaving a null field. Click views are also kept in private
 * fields so unbind can clear their listeners.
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
import com.zalnonix.love.ui.widget.TwListView;

public class ActivitySearchSimple_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees the null and throws.
   */
  private ActivitySearchSimple target;

  /**
   * References kept only so unbind can remove the click listeners.
   */
  private View rlRightTextView;
  private View llDefaultView;
  private View ivToTopView;
  private View rlLeftView;
  private View llSearchPopLeftView;
  private View llSearchPopRightView;

  public ActivitySearchSimple_ViewBinding(ActivitySearchSimple target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySearchSimple_ViewBinding(final ActivitySearchSimple target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found as a plain View first so the same object can be cast into the field and also given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_right_text, "field 'rlRightText' and method 'onViewClicked'");
    target.rlRightText = Utils.castView(view, R.id.rl_right_text, "field 'rlRightText'", RelativeLayout.class);
    rlRightTextView = view;
    // Wraps the handler so rapid repeated clicks are collapsed, then forwards the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", TwListView.class);
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSearchPopLeft = Utils.findRequiredViewAsType(source, R.id.tv_search_pop_left, "field 'tvSearchPopLeft'", TextView.class);
    target.ivSearchPopLeft = Utils.findRequiredViewAsType(source, R.id.iv_search_pop_left, "field 'ivSearchPopLeft'", ImageView.class);
    target.tvSearchPopRight = Utils.findRequiredViewAsType(source, R.id.tv_search_pop_right, "field 'tvSearchPopRight'", TextView.class);
    target.llMulitiCondition = Utils.findRequiredViewAsType(source, R.id.ll_muliti_condition, "field 'llMulitiCondition'", LinearLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
    target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    ivToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_left has no field in the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_pop_left, "method 'onViewClicked'");
    llSearchPopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_pop_right, "method 'onViewClicked'");
    llSearchPopRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySearchSimple target = this.target;
    // Guards against a second unbind, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer hold on to the view tree.
    target.tvTitle = null;
    target.rlRightText = null;
    target.lv = null;
    target.llDefault = null;
    target.tvSearchPopLeft = null;
    target.ivSearchPopLeft = null;
    target.tvSearchPopRight = null;
    target.llMulitiCondition = null;
    target.ivDefault = null;
    target.tvDefault = null;
    target.ivToTop = null;

    // Removes each click listener, which holds the target, before dropping the view reference.
    rlRightTextView.setOnClickListener(null);
    rlRightTextView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    llSearchPopLeftView.setOnClickListener(null);
    llSearchPopLeftView = null;
    llSearchPopRightView.setOnClickListener(null);
    llSearchPopRightView = null;
  }
}
