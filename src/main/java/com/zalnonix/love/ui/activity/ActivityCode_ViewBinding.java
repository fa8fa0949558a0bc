/*
 * Binds ActivityCode's title and result TextViews and the rl_left back button from a view tree,
 * which is the window's decor view when only the activity is given; unbind clears those fields and
 * the listener again.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

public class ActivityCode_ViewBinding implements Unbinder {
  private ActivityCode target;

  private View rlLeftView;

  public ActivityCode_ViewBinding(ActivityCode target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCode_ViewBinding(final ActivityCode target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    rlLeftView = view;
    // The debouncing listener forwards clicks on rl_left to ActivityCode.onViewClicked, which
    // closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCode target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCode = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
