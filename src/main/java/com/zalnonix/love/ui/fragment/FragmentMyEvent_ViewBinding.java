/*
 * Connects FragmentMyEvent to its layout. The constructor finds the list, placeholder, image and
 * text views by id and assigns them to the fragment's fields, and it makes the placeholder's
 * clicks call onViewClicked. unbind reverses this once.
 */
package com.zalnonix.love.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.TwListView;

public class FragmentMyEvent_ViewBinding implements Unbinder {
  private FragmentMyEvent target;

  /**
   * Kept so unbind can detach the listener from the placeholder after the fragment's field has
   * been cleared.
   */
  private View llDefaultView;

  public FragmentMyEvent_ViewBinding(final FragmentMyEvent target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // without these views fails at bind time.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", TwListView.class);
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    llDefaultView = view;
    // The debouncing listener drops clicks that follow too closely after one already handled, so a
    // double tap starts one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentMyEvent target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.llDefault = null;
    target.ivDefault = null;
    target.tvDefault = null;

    // Removing the listener stops the placeholder view from keeping the fragment reachable after
    // unbinding.
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
  }
}
