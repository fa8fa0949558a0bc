/*
 * Exposes the seventeen views of the fragment_my_new layout as final fields and carries two
 * bindable values, a MyFragment.ProxyClick listener and a User model. Callers get an instance from
 * the inflate overloads, which create the layout, or the bind overloads, which wrap an existing
 * view. Both pass R.layout.fragment_my_new to ViewDataBinding. The setters are abstract, so a
 * subclass decides how a new listener or model reaches the views, while the getters simply return
 * the stored field.
 */
package com.zalnonix.love.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnonix.love.R;
import com.zalnonix.love.data.model.User;
import com.zalnonix.love.ui.main.MyFragment;

public abstract class FragmentMyNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMyHead;

  @NonNull
  public final ImageView ivMySetting;

  @NonNull
  public final SwipeRefreshLayout refreshMy;

  @NonNull
  public final RecyclerView rvAttention;

  @NonNull
  public final RecyclerView rvPhotoWall;

  @NonNull
  public final TextView tvBlackList;

  @NonNull
  public final TextView tvLookMe;

  @NonNull
  public final TextView tvMyActivity;

  @NonNull
  public final TextView tvMyCharm;

  @NonNull
  public final TextView tvMyIntegrity;

  @NonNull
  public final TextView tvMyName;

  @NonNull
  public final TextView tvMySpace;

  @NonNull
  public final TextView tvMyVipVerify;

  @NonNull
  public final TextView tvPhotoAlbumTitle;

  @NonNull
  public final TextView tvReceiveGift;

  @NonNull
  public final View viewPhotoAlbumBg;

  @NonNull
  public final View viewTopBg;

  /**
   * Protected so the implementing subclass can store the value in its setter; getListener reads it
   * back.
   */
  @Bindable
  protected MyFragment.ProxyClick mListener;

  /**
   * This class never assigns it; getModel returns whatever a subclass stored.
   */
  @Bindable
  protected User mModel;

  /**
   * Parameters are ordered alphabetically by field name, so a subclass must supply the seventeen
   * views in exactly this order.
   */
  protected FragmentMyNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMyHead, ImageView ivMySetting, SwipeRefreshLayout refreshMy,
      RecyclerView rvAttention, RecyclerView rvPhotoWall, TextView tvBlackList, TextView tvLookMe,
      TextView tvMyActivity, TextView tvMyCharm, TextView tvMyIntegrity, TextView tvMyName,
      TextView tvMySpace, TextView tvMyVipVerify, TextView tvPhotoAlbumTitle,
      TextView tvReceiveGift, View viewPhotoAlbumBg, View viewTopBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyHead = ivMyHead;
    this.ivMySetting = ivMySetting;
    this.refreshMy = refreshMy;
    this.rvAttention = rvAttention;
    this.rvPhotoWall = rvPhotoWall;
    this.tvBlackList = tvBlackList;
    this.tvLookMe = tvLookMe;
    this.tvMyActivity = tvMyActivity;
    this.tvMyCharm = tvMyCharm;
    this.tvMyIntegrity = tvMyIntegrity;
    this.tvMyName = tvMyName;
    this.tvMySpace = tvMySpace;
    this.tvMyVipVerify = tvMyVipVerify;
    this.tvPhotoAlbumTitle = tvPhotoAlbumTitle;
    this.tvReceiveGift = tvReceiveGift;
    this.viewPhotoAlbumBg = viewPhotoAlbumBg;
    this.viewTopBg = viewTopBg;
  }

  /**
   * Abstract, so storing the listener and triggering a rebind are left to the subclass; null is
   * allowed.
   */
  public abstract void setListener(@Nullable MyFragment.ProxyClick listener);

  @Nullable
  public MyFragment.ProxyClick getListener() {
    return mListener;
  }

  /**
   * Accepts null; what a null model does to the views is decided by the subclass.
   */
  public abstract void setModel(@Nullable User model);

  @Nullable
  public User getModel() {
    return mModel;
  }

  /**
   * The inflated view joins root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyNewBinding>inflateInternal(inflater, R.layout.fragment_my_new, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned binding's root is detached and its XML layout_
   * attributes are not applied.
   */
  @NonNull
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyNewBinding>inflateInternal(inflater, R.layout.fragment_my_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_my_new; no inflation happens.
   */
  public static FragmentMyNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyNewBinding)bind(component, view, R.layout.fragment_my_new);
  }
}
