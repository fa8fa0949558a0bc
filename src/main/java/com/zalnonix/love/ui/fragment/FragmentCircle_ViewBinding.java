/*
 * Connects FragmentCircle's annotated fields to views in the inflated layout and routes clicks on
 * the back area, empty view and publish button to onViewClicked. It keeps those three views so
 * that unbind can detach their listeners. unbind nulls every bound field and throws if called a
 * second time.
 */
package com.zalnonix.love.ui.fragment;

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

public class FragmentCircle_ViewBinding implements Unbinder {
  private FragmentCircle target;

  /**
   * Kept only so that unbind can remove the click listeners it set on these views.
   */
  private View rlLeftView;

  private View llDefaultView;

  private View rlRightView;

  public FragmentCircle_ViewBinding(final FragmentCircle target, View source) {
    this.target = target;

    View view;
    // Each lookup carries a label naming the field, and the method where one is bound, so a
    // missing view can be reported.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", TwListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onViewClicked'");
    target.rlLeft = Utils.castView(view, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // A debouncing listener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCircle target = this.target;
    // Clearing target first makes any later unbind call fail with IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.tvTitle = null;
    target.rlLeft = null;
    target.llDefault = null;
    target.ivDefault = null;
    target.tvDefault = null;
    target.rlRight = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
  }
}
