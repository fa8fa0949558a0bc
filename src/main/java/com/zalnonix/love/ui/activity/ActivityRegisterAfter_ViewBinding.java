/*
 * Connects ActivityRegisterAfter to its layout. The constructor looks up the four views the
 * activity keeps as fields. It also attaches one click listener to each of btn_next, tv_login and
 * rl_left, and each listener forwards the tap to onViewClicked. The views carrying listeners are
 * kept in fields so unbind can detach them; target is cleared first, so a second unbind fails.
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

public class ActivityRegisterAfter_ViewBinding implements Unbinder {
  private ActivityRegisterAfter target;

  private View view2131296376;

  private View view2131297380;

  private View view2131297053;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * object is built.
   */
  public ActivityRegisterAfter_ViewBinding(ActivityRegisterAfter target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityRegisterAfter_ViewBinding(final ActivityRegisterAfter target, View source) {
    this.target = target;

    View view;
    // A lookup fails if the id is missing or the view has another type; the description string
    // names the field or method in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.easyPickView = Utils.findRequiredViewAsType(source, R.id.easyPickView, "field 'easyPickView'", EasyPickerView.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131296376 = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a double tap does
    // not run onViewClicked twice.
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
    ActivityRegisterAfter target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and removing the listeners drops the references between the views and
    // the activity.
    target.tvTitle = null;
    target.easyPickView = null;
    target.rbWoman = null;
    target.rbMan = null;

    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
  }
}
