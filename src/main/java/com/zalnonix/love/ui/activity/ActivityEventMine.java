/*
 * Holds three pages of FragmentMyEvent in a ViewPager linked to a TabLayout, each told its list
 * type through the "type" argument. It also handles the result of the sign-in scan, passing a
 * non-empty scanned value on to ActivityCode under "code".
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.ml.scan.HmsScan;
import com.zalnonix.love.R;
import com.zalnonix.love.ui.fragment.FragmentMyEvent;

/**
 * 我的活动: three tabs of FragmentMyEvent, type 1 all, 2 ongoing, 3 ended. The sign-in scan that a
 * row starts (request code 1001) returns here and opens ActivityCode with the scanned text.
 */
public class ActivityEventMine extends BaseActivity {

    /**
     * Tab order fixes the type numbers: index 0, 1, 2 become types 1, 2, 3.
     */
    private static final String[] TITLES = {"全部", "进行中", "已结束"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_mine);
        initTitleBar("我的活动");
        ViewPager vp = findViewById(R.id.vp);
        // A limit of 3 with only 3 pages keeps every page alive, so switching tabs does not
        // rebuild the lists.
        vp.setOffscreenPageLimit(TITLES.length);
        // With this behavior only the page on screen reaches the resumed state; the others stay
        // started.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                FragmentMyEvent fragment = new FragmentMyEvent();
                Bundle bundle = new Bundle();
                // Converts the zero-based position to a one-based type, so "进行中" at position 1
                // gets type 2.
                bundle.putInt("type", position + 1);
                fragment.setArguments(bundle);
                return fragment;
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
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(vp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled and the result code is not checked; a result without
        // data is ignored.
        if (requestCode == 1001 && data != null) {
            // The scan page puts an HmsScan under "SCAN_RESULT"; without it the method returns
            // silently.
            HmsScan hmsScan = data.getParcelableExtra("SCAN_RESULT");
            if (hmsScan == null) {
                return;
            }
            // A code that decoded to an empty value gets a toast rather than an empty sign-in
            // attempt.
            if (TextUtils.isEmpty(hmsScan.originalValue)) {
                Toast.makeText(context, "二维码出错", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(context, ActivityCode.class).putExtra("code", hmsScan.originalValue));
        }
    }
}
