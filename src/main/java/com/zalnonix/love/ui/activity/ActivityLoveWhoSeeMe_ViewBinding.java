/*
 * Connects ActivityLoveWhoSeeMe's view fields and its click handler to the inflated layout, and
 * undoes that link. The constructor finds each required view by id, casts it to the field's type
 * and assigns it. ll_default and rl_left get debouncing click listeners that forward to
 * onViewClicked. unbind clears those fields and listeners and works only once.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.TwListView;

public class ActivityLoveWhoSeeMe_ViewBinding implements Unbinder {
  private ActivityLoveWhoSeeMe target;

  private View llDefaultView;
  private View rlLeftView;

  public ActivityLoveWhoSeeMe_ViewBinding(ActivityLoveWhoSeeMe target) {
    // Uses the window's decor view as the root for every lookup, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLoveWhoSeeMe_ViewBinding(final ActivityLoveWhoSeeMe target, View source) {
    this.target = target;

    View view;
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", TwListView.class);
    // A single lookup of ll_default both fills llDefault and receives the click listener.
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    // rl_left has no field; only its click is wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityLoveWhoSeeMe target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.llDefault = null;
    target.tvTitle = null;
    target.ivDefault = null;
    target.tvDefault = null;

    // Detaches the listeners so the stored views no longer call into the activity.
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
