/*
 * Looks up the tab layout and view pager in a MsgFragment's view, assigns them to its fields, and
 * clears them on unbind so the fragment stops holding destroyed views.
 */
package com.zalnonix.love.mychat;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnonix.love.R;
import com.google.android.material.tabs.TabLayout;

public class MsgFragment_ViewBinding implements Unbinder {
    private MsgFragment target;

    public MsgFragment_ViewBinding(MsgFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_msg, "field 'tabLayout'", TabLayout.class);
        target.viewPagerMsg = Utils.findRequiredViewAsType(source, R.id.viewPager_msg, "field 'viewPagerMsg'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MsgFragment target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPagerMsg = null;
    }
}
