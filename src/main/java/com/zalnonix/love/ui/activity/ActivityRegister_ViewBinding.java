/*
 * Connects ActivityRegister to its layout: the constructor looks up each view by id, writes it
 * into the activity's field, and for the tappable ids installs a listener that forwards the tapped
 * view to the activity's onViewClicked. References to the tappable views are kept in their own
 * fields so unbind can detach their listeners later. The expected order is to construct once and
 * unbind once; a second unbind throws.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

/**
 * Binds the 18 annotated views of ActivityRegister and routes taps on 7 ids to its click method.
 * unbind() clears them and the click listeners.
 */
public class ActivityRegister_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null marks the binding as already released.
   */
  private ActivityRegister target;

  /**
   * One field per id routed to onViewClicked, kept only so unbind can remove that id's listener.
   */
  private View viewCbReadme;

  private View viewTvLogin;

  private View viewBtnOk;

  private View viewTvCode;

  /**
   * rl_left has no field on the activity, so this is the only reference through which its listener
   * can be removed.
   */
  private View viewRlLeft;

  private View viewTvPrivacy;

  private View viewTvReadme;

  public ActivityRegister_ViewBinding(ActivityRegister target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains these ids.
   */
  public ActivityRegister_ViewBinding(final ActivityRegister target, View source) {
    this.target = target;

    // Reused for each tappable id: it is looked up once, cast into the activity's field and given
    // its listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The description names both the field and the method, so the error for a missing id tells
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    // Each listener forwards the tapped view itself, so onViewClicked has to switch on view ids;
    // the debouncing base class keeps quick repeated taps from all being forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'ivPwd'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // cb_pwd_visible is bound as a field only; its taps are not routed to onViewClicked.
    target.cbPwdVisible = Utils.findRequiredViewAsType(source, R.id.cb_pwd_visible, "field 'cbPwdVisible'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPhoneHorizontal = Utils.findRequiredViewAsType(source, R.id.view_phone_horizontal, "field 'viewPhoneHorizontal'", View.class);
    target.viewCodeHorizontal = Utils.findRequiredViewAsType(source, R.id.view_code_horizontal, "field 'viewCodeHorizontal'", View.class);
    target.viewPwdHorizontal = Utils.findRequiredViewAsType(source, R.id.view_pwd_horizontal, "field 'viewPwdHorizontal'", View.class);
    // cb_readme is both a field and a click target, so a tap on the box also reaches
    // onViewClicked, after the checked state has toggled.
    view = Utils.findRequiredView(source, R.id.cb_readme, "field 'cbReadme' and method 'onViewClicked'");
    target.cbReadme = Utils.castView(view, R.id.cb_readme, "field 'cbReadme'", CheckBox.class);
    viewCbReadme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_readme, "field 'tvReadme' and method 'onViewClicked'");
    target.tvReadme = Utils.castView(view, R.id.tv_readme, "field 'tvReadme'", TextView.class);
    viewTvReadme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPhoneVertical = Utils.findRequiredViewAsType(source, R.id.view_phone_vertical, "field 'viewPhoneVertical'", View.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    viewTvPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_left has only a method binding: the view is found but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    viewRlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared first, so a second unbind hits the null check and throws.
    ActivityRegister target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each activity field so the activity no longer holds the released views.
    target.tvTitle = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.tvCode = null;
    target.ivCode = null;
    target.etCode = null;
    target.ivPwd = null;
    target.etPwd = null;
    target.cbPwdVisible = null;
    target.btnOk = null;
    target.tvLogin = null;
    target.viewPhoneHorizontal = null;
    target.viewCodeHorizontal = null;
    target.viewPwdHorizontal = null;
    target.cbReadme = null;
    target.tvReadme = null;
    target.viewPhoneVertical = null;
    target.tvPrivacy = null;

    // Detaches each forwarding listener, whose anonymous class holds the activity, and then drops
    // the view reference.
    viewCbReadme.setOnClickListener(null);
    viewCbReadme = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewRlLeft.setOnClickListener(null);
    viewRlLeft = null;
    viewTvPrivacy.setOnClickListener(null);
    viewTvPrivacy = null;
    viewTvReadme.setOnClickListener(null);
    viewTvReadme = null;
  }
}
