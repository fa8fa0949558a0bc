/*
 * Exposes the single RecyclerView of the dialog_text_list_vertical layout as a final field.
 * Instances come from the inflate overloads, which create the layout, or the bind overloads, which
 * wrap a view already inflated from it. Both pass the layout id to ViewDataBinding, and the ones
 * without a component argument fall back to DataBindingUtil.getDefaultComponent().
 */
package com.zalnonix.love.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonix.love.R;

public abstract class DialogTextListVerticalBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvTextList;

  /**
   * A subclass passes the RecyclerView it found in the layout; the parent receives the root and
   * the observable count.
   */
  protected DialogTextListVerticalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvTextList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTextList = rvTextList;
  }

  /**
   * When attachToRoot is false the result is not added to root, but root still shapes its layout
   * params.
   */
  @NonNull
  public static DialogTextListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTextListVerticalBinding>inflateInternal(inflater, R.layout.dialog_text_list_vertical, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTextListVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTextListVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTextListVerticalBinding>inflateInternal(inflater, R.layout.dialog_text_list_vertical, null, false, component);
  }

  /**
   * Takes an existing view rather than inflating, so no new view hierarchy is created.
   */
  public static DialogTextListVerticalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTextListVerticalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogTextListVerticalBinding)bind(component, view, R.layout.dialog_text_list_vertical);
  }
}
