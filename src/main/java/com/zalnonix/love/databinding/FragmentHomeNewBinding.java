/*
 * Exposes the eight views of the fragment_home_new layout as final fields: a top bar text and
 * search icon, a SwipeRefreshLayout, two Banner carousels with a DrawableIndicator, and two
 * RecyclerViews. The inflate overloads build the layout and the bind overloads wrap a view already
 * inflated from it. Each passes R.layout.fragment_home_new to ViewDataBinding, and the overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.zalnonix.love.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnonix.love.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

public abstract class FragmentHomeNewBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  /**
   * Held as a separate view; nothing in this class attaches it to either Banner.
   */
  @NonNull
  public final DrawableIndicator bannerIndicator;

  @NonNull
  public final Banner bannerSystemRecommend;

  @NonNull
  public final ImageView ivHomeTopSearch;

  /**
   * Pull-to-refresh container; its listener and refreshing state are left to the caller.
   */
  @NonNull
  public final SwipeRefreshLayout refreshHome;

  @NonNull
  public final RecyclerView rvRandomRecommend;

  @NonNull
  public final RecyclerView rvSystemRecommend;

  @NonNull
  public final TextView tvHomeTopBar;

  /**
   * Parameters are in alphabetical order of field name, so a subclass must pass views in this
   * sequence, not the order they appear in the layout.
   */
  protected FragmentHomeNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, DrawableIndicator bannerIndicator, Banner bannerSystemRecommend,
      ImageView ivHomeTopSearch, SwipeRefreshLayout refreshHome, RecyclerView rvRandomRecommend,
      RecyclerView rvSystemRecommend, TextView tvHomeTopBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
    this.bannerSystemRecommend = bannerSystemRecommend;
    this.ivHomeTopSearch = ivHomeTopSearch;
    this.refreshHome = refreshHome;
    this.rvRandomRecommend = rvRandomRecommend;
    this.rvSystemRecommend = rvSystemRecommend;
    this.tvHomeTopBar = tvHomeTopBar;
  }

  /**
   * The inflated view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeNewBinding>inflateInternal(inflater, R.layout.fragment_home_new, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root's XML layout_ attributes are not applied at inflation.
   */
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeNewBinding>inflateInternal(inflater, R.layout.fragment_home_new, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_home_new instead of creating one.
   */
  public static FragmentHomeNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeNewBinding)bind(component, view, R.layout.fragment_home_new);
  }
}
