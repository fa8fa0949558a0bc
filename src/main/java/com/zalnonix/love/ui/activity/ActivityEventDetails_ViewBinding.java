/*
 * Connects ActivityEventDetails to its layout: each view is found in the decor view or a given
 * root and written into the target's fields, and ten of them forward taps to the same
 * onViewClicked method, which tells them apart by view id. Six views are both fields and tap
 * targets, four are tap targets only. unbind releases both groups and may run once.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.HuiYuanWebView;

/**
 * Binds the 28 annotated views of ActivityEventDetails and routes taps on 10 ids to its click method.
 * unbind() clears them and the click listeners.
 */
public class ActivityEventDetails_ViewBinding implements Unbinder {
  /**
   * The bound activity; set in the constructor, cleared first in unbind, and null afterwards.
   */
  private ActivityEventDetails target;

  /**
   * The ten view fields hold the tap targets so unbind can remove their listeners; for the four
   * tap-only views these are the sole references.
   */
  private View viewLlHorizonPicsXc;

  private View viewRlMore;

  private View viewRlLeft;

  private View viewLlSignLeft;

  private View viewLlSignGroup;

  private View viewSign;

  private View viewTvShake;

  private View viewTvCancelEvent;

  private View viewRlRight;

  private View viewLlLoveEventRouteLine;

  /**
   * Uses the window's decor view as the root, so the layout must already be set before this
   * constructor runs.
   */
  public ActivityEventDetails_ViewBinding(ActivityEventDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields and listeners are bound in the order they appear here; a missing or wrongly typed view
   * throws at once and leaves later fields unset.
   */
  public ActivityEventDetails_ViewBinding(final ActivityEventDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts it; the quoted text is used only in the error
    // message when the id is absent or of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'tvSponsor'", TextView.class);
    target.llHorizonPicsTakePartIn = Utils.findRequiredViewAsType(source, R.id.ll_horizon_pics_take_part_in, "field 'llHorizonPicsTakePartIn'", LinearLayout.class);
    target.recyclerViewTakePartIn = Utils.findRequiredViewAsType(source, R.id.recyclerView_take_part_in, "field 'recyclerViewTakePartIn'", RecyclerView.class);
    // For views that are both a field and a tap target the view is found once, cast into the
    // field, kept for unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws if the layout holds another class
    // under this id.
    target.sign = Utils.castView(view, R.id.sign, "field 'sign'", TextView.class);
    viewSign = view;
    // Every listener is debounced, so a quick second tap on any bound view does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_left, "field 'llSignLeft' and method 'onViewClicked'");
    target.llSignLeft = Utils.castView(view, R.id.ll_sign_left, "field 'llSignLeft'", LinearLayout.class);
    viewLlSignLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_sign_left is only a field; its tap, if any, belongs to the surrounding ll_sign_left.
    target.tvSignLeft = Utils.findRequiredViewAsType(source, R.id.tv_sign_left, "field 'tvSignLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign_group, "field 'llSignGroup' and method 'onViewClicked'");
    target.llSignGroup = Utils.castView(view, R.id.ll_sign_group, "field 'llSignGroup'", LinearLayout.class);
    viewLlSignGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llIsSign = Utils.findRequiredViewAsType(source, R.id.ll_is_sign, "field 'llIsSign'", LinearLayout.class);
    target.tvEventGroupState = Utils.findRequiredViewAsType(source, R.id.tv_event_group_state, "field 'tvEventGroupState'", TextView.class);
    target.ivSignSaoyisao = Utils.findRequiredViewAsType(source, R.id.iv_sign_saoyisao, "field 'ivSignSaoyisao'", ImageView.class);
    target.ivSignGroupMore = Utils.findRequiredViewAsType(source, R.id.iv_sign_group_more, "field 'ivSignGroupMore'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view with id webview must be a HuiYuanWebView, not a plain WebView, or the cast fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", HuiYuanWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_shake, "field 'tvShake' and method 'onViewClicked'");
    target.tvShake = Utils.castView(view, R.id.tv_shake, "field 'tvShake'", TextView.class);
    viewTvShake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    // The photo strip is both a field and a tap target, so the whole row opens the same handler.
    view = Utils.findRequiredView(source, R.id.ll_horizon_pics_xc, "field 'llHorizonPicsXc' and method 'onViewClicked'");
    target.llHorizonPicsXc = Utils.castView(view, R.id.ll_horizon_pics_xc, "field 'llHorizonPicsXc'", LinearLayout.class);
    viewLlHorizonPicsXc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewXc = Utils.findRequiredViewAsType(source, R.id.recyclerView_xc, "field 'recyclerViewXc'", RecyclerView.class);
    // A plain divider view, bound only so the target can show or hide it.
    target.viewXcDivide = Utils.findRequiredViewAsType(source, R.id.view_xc_divide, "field 'viewXcDivide'", View.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rlEventNone = Utils.findRequiredViewAsType(source, R.id.rl_event_none, "field 'rlEventNone'", RelativeLayout.class);
    // rl_more, rl_left, tv_cancel_event and ll_love_event_route_line are tap-only: only the
    // binding keeps them, and the target sees them only as the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_more, "method 'onViewClicked'");
    viewRlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_event, "method 'onViewClicked'");
    viewTvCancelEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_love_event_route_line, "method 'onViewClicked'");
    viewLlLoveEventRouteLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so a second call finds null and
    // throws.
    ActivityEventDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views, so later code in the activity
    // that touches them gets null.
    target.tvTitle = null;
    target.ivIcon = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvTotal = null;
    target.tvSponsor = null;
    target.llHorizonPicsTakePartIn = null;
    target.recyclerViewTakePartIn = null;
    target.sign = null;
    target.llSignLeft = null;
    target.tvSignLeft = null;
    target.llSignGroup = null;
    target.llIsSign = null;
    target.tvEventGroupState = null;
    target.ivSignSaoyisao = null;
    target.ivSignGroupMore = null;
    target.swipeRefreshLayout = null;
    target.webView = null;
    target.tvShake = null;
    target.tvCost = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.llHorizonPicsXc = null;
    target.recyclerViewXc = null;
    target.viewXcDivide = null;
    target.rlRight = null;
    target.ivRight = null;
    target.rlEventNone = null;

    // Listeners are removed after the fields are cleared; each view field is then nulled so the
    // binding holds no view either.
    viewLlHorizonPicsXc.setOnClickListener(null);
    viewLlHorizonPicsXc = null;
    viewRlMore.setOnClickListener(null);
    viewRlMore = null;
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewLlSignLeft.setOnClickListener(null);
    viewLlSignLeft = null;
    viewLlSignGroup.setOnClickListener(null);
    viewLlSignGroup = null;
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewTvShake.setOnClickListener(null);
    viewTvShake = null;
    viewTvCancelEvent.setOnClickListener(null);
    viewTvCancelEvent = null;
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
    viewLlLoveEventRouteLine.setOnClickListener(null);
    viewLlLoveEventRouteLine = null;
  }
}
