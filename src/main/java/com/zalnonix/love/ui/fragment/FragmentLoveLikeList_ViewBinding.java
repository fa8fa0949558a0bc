/*
 * Connects FragmentLoveLikeList's list and empty-view fields to views in the inflated layout and
 * sends debounced clicks on the empty view to onViewClicked, which takes no argument. The
 * constructor throws if a required view is missing or has the wrong type. unbind can run once: it
 * nulls the fields and removes the listener, and a second call throws.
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

public class FragmentLoveLikeList_ViewBinding implements Unbinder {
  private FragmentLoveLikeList target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View llDefaultView;

  public FragmentLoveLikeList_ViewBinding(final FragmentLoveLikeList target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", TwListView.class);
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    llDefaultView = view;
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
    FragmentLoveLikeList target = this.target;
    // A null target means the binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.llDefault = null;
    target.ivDefault = null;
    target.tvDefault = null;

    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
  }
}
