/*
 * Connects AloneVIPTestifyFragment's views to its fields and click handler. The constructor finds
 * each view by id in the inflated layout, stores the two image views and the progress bar into the
 * fragment's fields, and routes clicks on four views to onViewClicked. It keeps each clickable
 * view so that unbind can remove the listeners and null the fragment's fields again, after which a
 * second unbind throws.
 */
package com.zalnonix.love.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

public class AloneVIPTestifyFragment_ViewBinding implements Unbinder {
  private AloneVIPTestifyFragment target;

  private View idcardClickView;
  private View aloneExcelClickView;
  private View lookAloneExcelClickView;
  private View btnSureSubmitClickView;

  @UiThread
  public AloneVIPTestifyFragment_ViewBinding(final AloneVIPTestifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, so every view looked up here
    // must exist in the fragment's layout.
    view = Utils.findRequiredView(source, R.id.iv_idcard, "field 'ivIdcard' and method 'onViewClicked'");
    target.ivIdcard = Utils.castView(view, R.id.iv_idcard, "field 'ivIdcard'", ImageView.class);
    idcardClickView = view;
    // The debouncing listener drops clicks arriving right after one is handled, so a double tap
    // does not start two pickers or two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_alone_excel, "field 'ivAloneExcel' and method 'onViewClicked'");
    target.ivAloneExcel = Utils.castView(view, R.id.iv_alone_excel, "field 'ivAloneExcel'", ImageView.class);
    aloneExcelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_look_alone_excel, "method 'onViewClicked'");
    lookAloneExcelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure_submit, "method 'onViewClicked'");
    btnSureSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AloneVIPTestifyFragment target = this.target;
    // Clearing target first makes unbind single-use, and the rest runs only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdcard = null;
    target.ivAloneExcel = null;
    target.progressBar = null;

    idcardClickView.setOnClickListener(null);
    idcardClickView = null;
    aloneExcelClickView.setOnClickListener(null);
    aloneExcelClickView = null;
    lookAloneExcelClickView.setOnClickListener(null);
    lookAloneExcelClickView = null;
    btnSureSubmitClickView.setOnClickListener(null);
    btnSureSubmitClickView = null;
  }
}
