/*
 * Connects two views of ActivityCircleDetail to its onViewClicked method, which tells them apart
 * by the tapped view's id. The views are found in the decor view or a given root, kept here, and
 * detached in unbind.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

/**
 * Routes taps on rl_left and btn_send of ActivityCircleDetail to onViewClicked. unbind() clears
 * the click listeners.
 */
public class ActivityCircleDetail_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ActivityCircleDetail target;

  /**
   * Kept only so unbind can remove the listener; neither view is stored on the target.
   */
  private View viewRlLeft;

  private View viewBtnSend;

  public ActivityCircleDetail_ViewBinding(ActivityCircleDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCircleDetail_ViewBinding(final ActivityCircleDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no rl_left.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    viewRlLeft = view;
    // The debouncing listener drops a repeat tap that comes too quickly, so one tap leads to one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCircleDetail target = this.target;
    // A second unbind call throws rather than running on views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
