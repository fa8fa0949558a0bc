/*
 * Connects ActivityLoveMyPics to its layout. The constructor looks up the grid, the header views
 * and the parent layout by resource ID and assigns them to the activity's fields. It also routes
 * clicks on rl_right_text and rl_left to the activity's onClick through ButterKnife debouncing
 * listeners, and unbind reverses this by clearing those fields and listeners.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

public class ActivityLoveMyPics_ViewBinding implements Unbinder {
  private ActivityLoveMyPics target;

  private View rlRightTextView;

  private View rlLeftView;

  /**
   * Binds against the window's decor view, so setContentView must already have run, as the
   * activity's onCreate does before ButterKnife.bind.
   */
  public ActivityLoveMyPics_ViewBinding(ActivityLoveMyPics target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLoveMyPics_ViewBinding(final ActivityLoveMyPics target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the view is missing or has the wrong
    // type.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tvDelSave = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvDelSave'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_right_text, "field 'rlRightText' and method 'onClick'");
    target.rlRightText = Utils.castView(view, R.id.rl_right_text, "field 'rlRightText'", RelativeLayout.class);
    rlRightTextView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityLoveMyPics target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.tvDelSave = null;
    target.tvTitle = null;
    target.llParent = null;
    target.rlRightText = null;

    rlRightTextView.setOnClickListener(null);
    rlRightTextView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
