/*
 * Exposes the six views of the dialog_hint layout as final fields: title, content, cancel and
 * confirm texts plus two divider views. Dialog code can then reach them without repeated lookups.
 * The inflate overloads create the layout and the bind overloads wrap a view already inflated from
 * it. Each hands R.layout.dialog_hint to ViewDataBinding, which returns the matching binding
 * instance. Overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * instead.
 */
package com.zalnonix.love.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnonix.love.R;

public abstract class DialogHintBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHintCancel;

  @NonNull
  public final TextView tvHintConfirm;

  @NonNull
  public final TextView tvHintContent;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewCenterLine;

  /**
   * Called by a subclass that has already located each view; _localFieldCount is how many
   * observable objects the binding tracks.
   */
  protected DialogHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHintCancel, TextView tvHintConfirm, TextView tvHintContent, TextView tvHintTitle,
      View viewBottomLine, View viewCenterLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHintCancel = tvHintCancel;
    this.tvHintConfirm = tvHintConfirm;
    this.tvHintContent = tvHintContent;
    this.tvHintTitle = tvHintTitle;
    this.viewBottomLine = viewBottomLine;
    this.viewCenterLine = viewCenterLine;
  }

  /**
   * root supplies layout params even when attachToRoot is false; the new view is added to root
   * only when attachToRoot is true.
   */
  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogHintBinding>inflateInternal(inflater, R.layout.dialog_hint, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's XML layout_ attributes are ignored at inflation.
   */
  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogHintBinding>inflateInternal(inflater, R.layout.dialog_hint, null, false, component);
  }

  public static DialogHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogHintBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogHintBinding)bind(component, view, R.layout.dialog_hint);
  }
}
