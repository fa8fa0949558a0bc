/*
 * Connects AloneVIPVerifyFragment's five views to its fields by id and sends clicks on the confirm
 * button to the fragment's no-argument onViewClicked. Only that button gets a listener. unbind
 * therefore nulls the five fields, removes that one listener, and throws if called a second time.
 */
package com.zalnonix.love.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

public class AloneVIPVerifyFragment_ViewBinding implements Unbinder {
  private AloneVIPVerifyFragment target;

  private View btnSureClickView;

  @UiThread
  public AloneVIPVerifyFragment_ViewBinding(final AloneVIPVerifyFragment target, View source) {
    this.target = target;

    View view;
    target.tvVerifyNow = Utils.findRequiredViewAsType(source, R.id.tv_verify_now, "field 'tvVerifyNow'", TextView.class);
    target.llVerifyPass = Utils.findRequiredViewAsType(source, R.id.ll_verify_pass, "field 'llVerifyPass'", LinearLayout.class);
    target.llVerifyUnpass = Utils.findRequiredViewAsType(source, R.id.ll_verify_unpass, "field 'llVerifyUnpass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureClickView = view;
    // Debouncing drops clicks that come right after a handled one, so a single tap posts only one
    // step event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvUnpassReason = Utils.findRequiredViewAsType(source, R.id.tv_unpass_reason, "field 'tvUnpassReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AloneVIPVerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVerifyNow = null;
    target.llVerifyPass = null;
    target.llVerifyUnpass = null;
    target.btnSure = null;
    target.tvUnpassReason = null;

    btnSureClickView.setOnClickListener(null);
    btnSureClickView = null;
  }
}
