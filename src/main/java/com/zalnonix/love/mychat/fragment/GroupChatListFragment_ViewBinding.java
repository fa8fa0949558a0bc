/*
 * Connects the group list fragment's three annotated view fields to views found by id in the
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

public class GroupChatListFragment_ViewBinding implements Unbinder {
  private GroupChatListFragment target;

  public GroupChatListFragment_ViewBinding(GroupChatListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view has a different type.
    target.recyclerGroupList = Utils.findRequiredViewAsType(source, R.id.recycler_group_list, "field 'recyclerGroupList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvEmptyImg = Utils.findRequiredViewAsType(source, R.id.tv_empty_img, "field 'tvEmptyImg'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupChatListFragment target = this.target;
    // A second unbind throws because the first cleared target; afterwards the fragment's view
    // fields are null, which its network callbacks check before use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerGroupList = null;
    target.refreshLayout = null;
    target.tvEmptyImg = null;
  }
}
