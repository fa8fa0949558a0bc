/*
 * Connects ActivityJudgeAloneVIP to its layout. The constructor finds each required view under the
 * given root, stores it in the activity's fields, and routes clicks on rl_left to onViewClicked;
 * unbind reverses this. The one-argument constructor uses the window's decor view as the root, so
 * the layout must already be set.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

public class ActivityJudgeAloneVIP_ViewBinding implements Unbinder {
  private ActivityJudgeAloneVIP target;

  private View viewRlLeft;

  public ActivityJudgeAloneVIP_ViewBinding(ActivityJudgeAloneVIP target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityJudgeAloneVIP_ViewBinding(final ActivityJudgeAloneVIP target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // string names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.iv_step1, "field 'ivStep1'", ImageView.class);
    target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step2, "field 'ivStep2'", ImageView.class);
    target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.iv_step3, "field 'ivStep3'", ImageView.class);
    target.ivStep4 = Utils.findRequiredViewAsType(source, R.id.iv_step4, "field 'ivStep4'", ImageView.class);
    target.tvAgreePromise = Utils.findRequiredViewAsType(source, R.id.tv_agree_promise, "field 'tvAgreePromise'", TextView.class);
    target.tvFillData = Utils.findRequiredViewAsType(source, R.id.tv_fill_data, "field 'tvFillData'", TextView.class);
    target.tvUploadTestify = Utils.findRequiredViewAsType(source, R.id.tv_upload_testify, "field 'tvUploadTestify'", TextView.class);
    target.tvWaitVerify = Utils.findRequiredViewAsType(source, R.id.tv_wait_verify, "field 'tvWaitVerify'", TextView.class);
    target.frAloneVip = Utils.findRequiredViewAsType(source, R.id.fr_alone_vip, "field 'frAloneVip'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    viewRlLeft = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // taps in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityJudgeAloneVIP target = this.target;
    // target also serves as the bound flag: after the first unbind it is null, so a second call
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivStep1 = null;
    target.ivStep2 = null;
    target.ivStep3 = null;
    target.ivStep4 = null;
    target.tvAgreePromise = null;
    target.tvFillData = null;
    target.tvUploadTestify = null;
    target.tvWaitVerify = null;
    target.frAloneVip = null;

    // Removing the listener drops the reference to the activity that the view held through the
    // anonymous listener.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
  }
}
