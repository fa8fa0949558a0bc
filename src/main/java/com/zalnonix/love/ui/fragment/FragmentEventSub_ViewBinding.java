/*
 * Looks up FragmentEventSub's list, swipe layout and parent layout by id and stores them in its
 * fields; unbind clears them again. No click listeners are attached. Each lookup fails if the
 * layout lacks the id, and a second unbind throws IllegalStateException because target is already
 * null.
 */
package com.zalnonix.love.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.XListView;

public class FragmentEventSub_ViewBinding implements Unbinder {
  private FragmentEventSub target;

  public FragmentEventSub_ViewBinding(FragmentEventSub target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field \'lv\'", XListView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field \'swipeRefreshLayout\'", SwipeRefreshLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field \'rlParent\'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentEventSub target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.swipeRefreshLayout = null;
    target.rlParent = null;
  }
}
