/*
 * Wires ActivitySet to its layout: fields are filled from the view tree and each clickable id gets
 * a listener that passes the tapped view to onViewClicked. Only btn_login_or_login_out is both a
 * field and a click target; the other clickable rows are held only by this class. Each listener is
 * an anonymous class holding the activity, which is why every clickable view is kept here and
 * detached again in unbind.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

/**
 * Binds the 5 annotated views of ActivitySet and routes taps on 13 ids to its click method.
 * unbind() clears them and the click listeners.
 */
public class ActivitySet_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeat call.
   */
  private ActivitySet target;

  /**
   * One reference per clickable id; twelve of them have no counterpart on the activity, so this
   * class is the only place their listeners can be reached.
   */
  private View viewRlLeft;

  private View viewLlAbout;

  private View viewLlApi;

  private View viewLlPrivate;

  private View viewLlUserDeal;

  private View viewLlShare;

  private View viewLlFeedback;

  private View viewLlUpdate;

  private View viewLlRemoveId;

  private View viewLlCache;

  private View viewLlChangePwd;

  private View viewLlReport;

  private View viewBtnLoginOrLoginOut;

  public ActivitySet_ViewBinding(ActivitySet target) {
    // Uses the decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Can also bind against another root view that holds the same ids.
   */
  public ActivitySet_ViewBinding(final ActivitySet target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The login/logout button is looked up once and used for both its field and its click binding.
    view = Utils.findRequiredView(source, R.id.btn_login_or_login_out, "field 'btnLoginOrLoginOut' and method 'onViewClicked'");
    target.btnLoginOrLoginOut = Utils.castView(view, R.id.btn_login_or_login_out, "field 'btnLoginOrLoginOut'", Button.class);
    viewBtnLoginOrLoginOut = view;
    // The debouncing listener keeps quick repeated taps from all being forwarded; onViewClicked
    // then tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings; taps on these views are not routed anywhere.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // From here on, ids are bound for clicks only; a missing id fails with a message naming
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every row shares the same handler, so a new row needs both a binding here and a case in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_about, "method 'onViewClicked'");
    viewLlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_api, "method 'onViewClicked'");
    viewLlApi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private, "method 'onViewClicked'");
    viewLlPrivate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_deal, "method 'onViewClicked'");
    viewLlUserDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    viewLlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onViewClicked'");
    viewLlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remove_id, "method 'onViewClicked'");
    viewLlRemoveId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'onViewClicked'");
    viewLlCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "method 'onViewClicked'");
    viewLlChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report, "method 'onViewClicked'");
    viewLlReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySet target = this.target;
    // The target is read and nulled before any cleanup, so a repeated call throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the five activity fields so the activity stops holding the views.
    target.tvPhone = null;
    target.btnLoginOrLoginOut = null;
    target.tvTitle = null;
    target.tvCache = null;
    target.tvVersion = null;

    // Removes each of the thirteen listeners, every one holding the activity, and then drops the
    // view references.
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewLlAbout.setOnClickListener(null);
    viewLlAbout = null;
    viewLlApi.setOnClickListener(null);
    viewLlApi = null;
    viewLlPrivate.setOnClickListener(null);
    viewLlPrivate = null;
    viewLlUserDeal.setOnClickListener(null);
    viewLlUserDeal = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlFeedback.setOnClickListener(null);
    viewLlFeedback = null;
    viewLlUpdate.setOnClickListener(null);
    viewLlUpdate = null;
    viewLlRemoveId.setOnClickListener(null);
    viewLlRemoveId = null;
    viewLlCache.setOnClickListener(null);
    viewLlCache = null;
    viewLlChangePwd.setOnClickListener(null);
    viewLlChangePwd = null;
    viewLlReport.setOnClickListener(null);
    viewLlReport = null;
    viewBtnLoginOrLoginOut.setOnClickListener(null);
    viewBtnLoginOrLoginOut = null;
  }
}
