/*
 * Connects the single-chat list fragment's three annotated view fields to views found by id in the
 * inflated layout, and sets them back to null on unbind.
 */
package com.zalnonix.love.mychat.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

public class SingleChatListFragment_ViewBinding implements Unbinder {
  private SingleChatListFragment target;

  public SingleChatListFragment_ViewBinding(SingleChatListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerSingleList = Utils.findRequiredViewAsType(source, R.id.recycler_single_list, "field 'recyclerSingleList'", RecyclerView.class);
    target.tvEmptyImg = Utils.findRequiredViewAsType(source, R.id.tv_empty_img, "field 'tvEmptyImg'", TextView.class);
  }

  @Override
  public void unbind() {
    SingleChatListFragment target = this.target;
    // A second unbind throws because the first cleared target; afterwards the fragment's refresh
    // layout, list and empty view fields are all null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerSingleList = null;
    target.tvEmptyImg = null;
  }
}
