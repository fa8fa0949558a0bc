/*
 * Connects ActivityRegisterBefore to its layout. The constructor finds the title, the age picker
 * and the two radio buttons and stores them in the activity's fields. It wires btn_next, tv_login
 * and rl_left to onViewClicked through debouncing click listeners. unbind clears target first,
 * then nulls those fields and removes every listener, so calling it a second time throws.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.EasyPickerView;

public class ActivityRegisterBefore_ViewBinding implements Unbinder {
  private ActivityRegisterBefore target;

  private View view2131296376;

  private View view2131297380;

  private View view2131297053;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs.
   */
  public ActivityRegisterBefore_ViewBinding(ActivityRegisterBefore target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegisterBefore_ViewBinding(final ActivityRegisterBefore target, View source) {
    this.target = target;

    View view;
    // A lookup fails if the id is absent or the view has the wrong type; the quoted string labels
    // the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.easyPickView = Utils.findRequiredViewAsType(source, R.id.easyPickView, "field 'easyPickView'", EasyPickerView.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131296376 = view;
    // The debouncing listener ignores a tap that comes right after another, which keeps a double
    // tap from opening ActivityRegister twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityRegisterBefore target = this.target;
    // The null check makes unbind single-use; a repeated call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.easyPickView = null;
    target.rbWoman = null;
    target.rbMan = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // forwarding callback.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
