/*
 * Binds ActivityJudgeVIP. It looks up rl_parent and tv_download under the given root, stores
 * rl_parent in the activity, and forwards tv_download clicks, with the clicked view, to
 * onViewClicked. unbind clears the field and the listener, and throws if called a second time.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

public class ActivityJudgeVIP_ViewBinding implements Unbinder {
  private ActivityJudgeVIP target;

  private View viewTvDownload;

  public ActivityJudgeVIP_ViewBinding(ActivityJudgeVIP target) {
    // Uses the decor view as the root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityJudgeVIP_ViewBinding(final ActivityJudgeVIP target, View source) {
    this.target = target;

    View view;
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so the activity's switch can tell which id fired.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityJudgeVIP target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlParent = null;

    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
  }
}
