/*
 * Connects FragmentEvent2's annotated fields to views in its inflated layout and routes taps on
 * three views to onViewClicked; unbind undoes both. The constructor looks up each view by id, and
 * a lookup fails if the layout lacks that id. unbind may run once, and afterwards the fragment's
 * view fields are null.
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

public class FragmentEvent2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private FragmentEvent2 target;

  /**
   * Clickable views are kept here because two of them have no field in the fragment, yet unbind
   * must still detach their listeners.
   */
  private View llDefaultView;

  private View rlSaoyisaoView;

  private View llChangeLocationCityView;

  public FragmentEvent2_ViewBinding(final FragmentEvent2 target, View source) {
    this.target = target;

    View view;
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field \'tvLocation\'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field \'lv\'", TwListView.class);
    view = Utils.findRequiredView(source, R.id.ll_default, "field \'llDefault\' and method \'onViewClicked\'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field \'llDefault\'", LinearLayout.class);
    llDefaultView = view;
    // The debouncing listener drops taps that follow too closely on the last one, then hands the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field \'ivDefault\'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field \'tvDefault\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_saoyisao, "method \'onViewClicked\'");
    rlSaoyisaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_location_city, "method \'onViewClicked\'");
    llChangeLocationCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentEvent2 target = this.target;
    // Makes a second unbind fail at once instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.lv = null;
    target.llDefault = null;
    target.ivDefault = null;
    target.tvDefault = null;

    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    rlSaoyisaoView.setOnClickListener(null);
    rlSaoyisaoView = null;
    llChangeLocationCityView.setOnClickListener(null);
    llChangeLocationCityView = null;
  }
}
