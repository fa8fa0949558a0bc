/*
 * Shows two conversation lists as tabbed pages. onCreateView inflates the layout, binds the views,
 * installs a pager adapter on the child fragment manager and links the tab bar to it.
 * onDestroyView releases the bindings. TITLES supplies both the page count and the tab labels.
 */
package com.zalnonix.love.mychat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zalnonix.love.R;
import com.zalnonix.love.mychat.fragment.GroupChatListFragment;
import com.zalnonix.love.mychat.fragment.SingleChatListFragment;
import com.zalnonix.love.ui.fragment.BaseFragment;

/**
 * 消息 tab of the main screen: the single-chat and the group-chat conversation lists in two tabs.
 */
public class MsgFragment extends BaseFragment {

    /**
     * Its length sets the page count. Adding a third title would add a page that getItem fills
     * with another group-chat list, since every index above 0 maps there.
     */
    private static final String[] TITLES = {"私信", "群聊"};

    @BindView(R.id.tabLayout_msg)
    TabLayout tabLayout;
    @BindView(R.id.viewPager_msg)
    ViewPager viewPagerMsg;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Pages live in this fragment's child manager. Only the visible page reaches the resumed
        // state; the other page is kept but stays at started.
        viewPagerMsg.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new SingleChatListFragment() : new GroupChatListFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPagerMsg);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView, so those fields must not be used after
        // this point.
        unbinder.unbind();
    }
}
