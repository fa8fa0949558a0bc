/*
 * Connects an ActivityWebViewDefault's views to its fields by looking each one up by id under a
 * root view. It also attaches debounced click listeners to the error layout and the left header
 * layout, and both listeners forward to the same onViewClicked. Every lookup is required, so the
 * layout must be in place before the constructor runs. unbind reverses the work by nulling the
 * fields and detaching both listeners, and it may only be called once.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.HuiYuanWebView;

public class ActivityWebViewDefault_ViewBinding implements Unbinder {
  private ActivityWebViewDefault target;

  /**
   * Holds the ll_error view so unbind can remove its click listener later.
   */
  private View view2131296891;

  /**
   * Holds the rl_left view for the same reason, so its listener can be removed in unbind.
   */
  private View view2131297017;

  @UiThread
  public ActivityWebViewDefault_ViewBinding(ActivityWebViewDefault target) {
    // Uses the window's decor view as the root, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWebViewDefault_ViewBinding(final ActivityWebViewDefault target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", HuiYuanWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // Looked up as a plain View first because this one view serves both as the llError field and
    // as the click source.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
    target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onViewClicked'");
    target.rlLeft = Utils.castView(view, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    view2131297017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebViewDefault target = this.target;
    // A second call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
    target.rlContent = null;
    target.llError = null;
    target.rlLeft = null;
    target.tvTitle = null;

    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131297017.setOnClickListener(null);
    view2131297017 = null;
  }
}
