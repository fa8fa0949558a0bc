package com.zalnonix.love.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the likes screen, one fragment a page in list order. The screen draws its own tab row,
 * so the adapter gives no titles, and the context is not needed.
 */
public class LoveLikeListAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public LoveLikeListAdapter(FragmentManager fm, List<Fragment> list, Context context) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
