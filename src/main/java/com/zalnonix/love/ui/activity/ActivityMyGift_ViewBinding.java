/*
 * Binds ActivityMyGift's six view fields and its onViewClicked handler to the layout, and releases
 * them. Each required view is found by id, cast to the field's type and assigned. ll_default,
 * tv_give_ta_gift and rl_left each get a debouncing listener that forwards to onViewClicked, where
 * a switch on the view id picks the action. unbind nulls the fields, detaches the three listeners
 * and refuses a second call.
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

public class ActivityMyGift_ViewBinding implements Unbinder {
  private ActivityMyGift target;

  private View llDefaultView;
  private View tvGiveTaGiftView;
  private View rlLeftView;

  public ActivityMyGift_ViewBinding(ActivityMyGift target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyGift_ViewBinding(final ActivityMyGift target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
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
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    // tv_give_ta_gift is bound and wired even when init hides it, so its listener stays attached
    // while the view is GONE.
    view = Utils.findRequiredView(source, R.id.tv_give_ta_gift, "field 'tvGiveTaGift' and method 'onViewClicked'");
    target.tvGiveTaGift = Utils.castView(view, R.id.tv_give_ta_gift, "field 'tvGiveTaGift'", TextView.class);
    tvGiveTaGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ActivityMyGift target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lv = null;
    target.llDefault = null;
    target.ivDefault = null;
    target.tvDefault = null;
    target.tvGiveTaGift = null;

    // Detaches each listener before dropping its view, so the views no longer call into the
    // activity.
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    tvGiveTaGiftView.setOnClickListener(null);
    tvGiveTaGiftView = null;
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
