/*
 * Binds ActivityPush's views from an inflated layout. The ImageView with id iv is stored into the
 * activity's iv field. Three views (tv_look_look, activity_push, rl_content) each get a debouncing
 * click listener that passes the clicked view to target.onViewClicked. Those three views are kept
 * in fields so that unbind can later remove their listeners and clear the activity's field, after
 * which this binding cannot be used again.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

public class ActivityPush_ViewBinding implements Unbinder {
  private ActivityPush target;

  /**
   * Held only so unbind can detach the listener set in the constructor; the two fields below serve
   * the same purpose.
   */
  private View viewTvLookLook;

  private View viewActivityPush;

  private View viewRlContent;

  /**
   * Uses the window's decor view as the lookup root, so every id must exist somewhere in the
   * activity's window.
   */
  public ActivityPush_ViewBinding(ActivityPush target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPush_ViewBinding(final ActivityPush target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_look, "method 'onViewClicked'");
    viewTvLookLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_push, "method 'onViewClicked'");
    viewActivityPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_content, "method 'onViewClicked'");
    viewRlContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPush target = this.target;
    // A second unbind call fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;

    viewTvLookLook.setOnClickListener(null);
    viewTvLookLook = null;
    viewActivityPush.setOnClickListener(null);
    viewActivityPush = null;
    viewRlContent.setOnClickListener(null);
    viewRlContent = null;
  }
}
