/*
 * Connects the activity's views to its fields and routes clicks on four views to its onViewClicked
 * method. The constructor looks up each required view by id and stores it in the target. It
 * attaches debouncing click listeners to the sex filter, join-group, empty-view and back views,
 * and keeps each of those views so unbind can detach its listener. unbind then nulls the target's
 * view fields and its own references.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.TwListView;

public class ActivityLoveEventDetailTakePartInList_ViewBinding implements Unbinder {
  private ActivityLoveEventDetailTakePartInList target;

  private View rlSexView;

  private View llJoinGroupView;

  private View llDefaultView;

  private View rlBackView;

  public ActivityLoveEventDetailTakePartInList_ViewBinding(
      ActivityLoveEventDetailTakePartInList target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLoveEventDetailTakePartInList_ViewBinding(
      final ActivityLoveEventDetailTakePartInList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change breaks binding at once.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", TwListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearchCover = Utils.findRequiredViewAsType(source, R.id.ll_search_cover, "field 'llSearchCover'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    // The view is kept so unbind can remove the listener later.
    rlSexView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and hands each accepted click to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGroupState = Utils.findRequiredViewAsType(source, R.id.tv_group_state, "field 'tvGroupState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_join_group, "field 'llJoinGroup' and method 'onViewClicked'");
    target.llJoinGroup = Utils.castView(view, R.id.ll_join_group, "field 'llJoinGroup'", LinearLayout.class);
    llJoinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    // The back view has no field on the target; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityLoveEventDetailTakePartInList target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.etSearch = null;
    target.llSearchCover = null;
    target.rlSex = null;
    target.tvGroupState = null;
    target.llJoinGroup = null;
    target.llDefault = null;
    target.ivDefault = null;
    target.tvDefault = null;

    // Removing each listener drops the inner class's reference to the activity before the stored
    // views are released.
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    llJoinGroupView.setOnClickListener(null);
    llJoinGroupView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
