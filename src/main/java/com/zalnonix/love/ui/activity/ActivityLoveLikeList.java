/*
 * Shows four lists built from the same fragment class in a ViewPager, with a row of four tabs
 * above it; each fragment learns which list it is from a "type" argument. Tapping a tab only pages
 * the ViewPager, and the page-change listener then recolours the tab texts and shows that tab's
 * indicator view. onCreate binds the views, then initView builds the pages, adapter and listener,
 * then initData picks the starting page from the "loveType" intent extra.
 */
package com.zalnonix.love.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnonix.love.R;
import com.zalnonix.love.ui.adapter.LoveLikeListAdapter;
import com.zalnonix.love.ui.fragment.FragmentLoveLikeList;

import java.util.ArrayList;
import java.util.List;

public class ActivityLoveLikeList extends BaseActivity {

	/**
	 * Each tab pairs a text view, red when selected, with an indicator view, visible only when
	 * selected; onPageSelected sets all eight together.
	 */
	@BindView(R.id.tv_xianghuxihuan)
	TextView tvXianghuxihuan;
	@BindView(R.id.view_xianghuxihuan)
	View viewXianghuxihuan;
	@BindView(R.id.tv_sheixihuanwo)
	TextView tvSheixihuanwo;
	@BindView(R.id.view_sheixihuanwo)
	View viewSheixihuanwo;
	@BindView(R.id.tv_woxihuanshei)
	TextView tvWoxihuanshei;
	@BindView(R.id.view_woxihuanshei)
	View viewWoxihuanshei;
	@BindView(R.id.tv_woguanzhushei)
	TextView tvWoguanzhushei;
	@BindView(R.id.view_woguanzhushei)
	View viewWoguanzhushei;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.tv_title)
	TextView tvTitle;

	//页面列表
	private List<Fragment> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_love_like_list);
		// Binding must follow setContentView because the views are looked up in the inflated
		// layout; every bound field is null until this call.
		ButterKnife.bind(this);

		// initView must run first: the pager ignores setCurrentItem while it has no adapter, and
		// the listener must already be attached for the tab highlight to follow the starting page.
		initView();
		initData();
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		tvTitle.setText("喜欢");
		//相互喜欢
		FragmentLoveLikeList fragmentLoveLikeList1 = new FragmentLoveLikeList();
		//谁喜欢我
		FragmentLoveLikeList fragmentLoveLikeList2 = new FragmentLoveLikeList();
		//我喜欢谁
		FragmentLoveLikeList fragmentLoveLikeList3 = new FragmentLoveLikeList();
		//我关注谁
		FragmentLoveLikeList fragmentLoveLikeList4 = new FragmentLoveLikeList();

		// Page index and type differ: page 0 gets "2", page 1 "3", page 2 "1", page 3 "4".
		// initData uses the same table in reverse, so loveType "1" opens page 2, whose fragment
		// holds type "1"; the two tables must change together.
		Bundle bundle1 = new Bundle();
		bundle1.putString("type", "2");
		fragmentLoveLikeList1.setArguments(bundle1);

		Bundle bundle2 = new Bundle();
		bundle2.putString("type", "3");
		fragmentLoveLikeList2.setArguments(bundle2);

		Bundle bundle3 = new Bundle();
		bundle3.putString("type", "1");
		fragmentLoveLikeList3.setArguments(bundle3);

		Bundle bundle4 = new Bundle();
		bundle4.putString("type", "4");
		fragmentLoveLikeList4.setArguments(bundle4);

		list = new ArrayList<>();
		list.add(fragmentLoveLikeList1);
		list.add(fragmentLoveLikeList2);
		list.add(fragmentLoveLikeList3);
		list.add(fragmentLoveLikeList4);

		LoveLikeListAdapter loveLikeListAdapter = new LoveLikeListAdapter(getSupportFragmentManager(), list, context);
		viewPager.setAdapter(loveLikeListAdapter);
		// The default limit keeps only one page on each side; 4 covers all three other pages from
		// any position, so no page is destroyed and rebuilt when switching tabs.
		viewPager.setOffscreenPageLimit(4);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Every case sets all four indicators and colours, not just the changed pair, so
				// the result never depends on the previous page; INVISIBLE keeps the hidden
				// indicators' space so the tab row does not shift.
				switch (position) {
					case 0:
						viewXianghuxihuan.setVisibility(View.VISIBLE);
						viewSheixihuanwo.setVisibility(View.INVISIBLE);
						viewWoxihuanshei.setVisibility(View.INVISIBLE);
						viewWoguanzhushei.setVisibility(View.INVISIBLE);

						tvXianghuxihuan.setTextColor(getResources().getColor(R.color.love_count_red));
						tvSheixihuanwo.setTextColor(getResources().getColor(R.color.rgb_101010));
						tvWoxihuanshei.setTextColor(getResources().getColor(R.color.rgb_101010));
						tvWoguanzhushei.setTextColor(getResources().getColor(R.color.rgb_101010));

						break;
					case 1:
						viewXianghuxihuan.setVisibility(View.INVISIBLE);
						viewSheixihuanwo.setVisibility(View.VISIBLE);
						viewWoxihuanshei.setVisibility(View.INVISIBLE);
						viewWoguanzhushei.setVisibility(View.INVISIBLE);

						tvXianghuxihuan.setTextColor(getResources().getColor(R.color.rgb_101010));
						tvSheixihuanwo.setTextColor(getResources().getColor(R.color.love_count_red));
						tvWoxihuanshei.setTextColor(getResources().getColor(R.color.rgb_101010));
						tvWoguanzhushei.setTextColor(getResources().getColor(R.color.rgb_101010));

						break;
					case 2:
						viewXianghuxihuan.setVisibility(View.INVISIBLE);
						viewSheixihuanwo.setVisibility(View.INVISIBLE);
						viewWoxihuanshei.setVisibility(View.VISIBLE);
						viewWoguanzhushei.setVisibility(View.INVISIBLE);

						tvXianghuxihuan.setTextColor(getResources().getColor(R.color.rgb_101010));
						tvSheixihuanwo.setTextColor(getResources().getColor(R.color.rgb_101010));
						tvWoxihuanshei.setTextColor(getResources().getColor(R.color.love_count_red));
						tvWoguanzhushei.setTextColor(getResources().getColor(R.color.rgb_101010));

						break;
					case 3:
						viewXianghuxihuan.setVisibility(View.INVISIBLE);
						viewSheixihuanwo.setVisibility(View.INVISIBLE);
						viewWoxihuanshei.setVisibility(View.INVISIBLE);
						viewWoguanzhushei.setVisibility(View.VISIBLE);

						tvXianghuxihuan.setTextColor(getResources().getColor(R.color.rgb_101010));
						tvSheixihuanwo.setTextColor(getResources().getColor(R.color.rgb_101010));
						tvWoxihuanshei.setTextColor(getResources().getColor(R.color.rgb_101010));
						tvWoguanzhushei.setTextColor(getResources().getColor(R.color.love_count_red));

						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void initData() {
		// The intent must carry "loveType": getStringExtra returns null when it is absent, and a
		// switch on a null String throws NullPointerException. Any other value opens page 0.
		String loveType = getIntent().getStringExtra("loveType");
		switch (loveType) {
			case "1":
				viewPager.setCurrentItem(2);
				break;
			case "2":
				viewPager.setCurrentItem(0);
				break;
			case "3":
				viewPager.setCurrentItem(1);
				break;
			case "4":
				viewPager.setCurrentItem(3);
				break;
			default:
				viewPager.setCurrentItem(0);
				break;
		}
	}

	/**
	 * rl_left closes the screen; each tab row only moves the pager, leaving the highlight to
	 * onPageSelected.
	 */
	@OnClick({R.id.rl_left, R.id.rl_xianghu, R.id.rl_sheixihuanwo, R.id.rl_woxihuanshei, R.id.rl_woguanzhushei})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_left:
				finish();
				break;
			case R.id.rl_xianghu:
				viewPager.setCurrentItem(0);
				break;
			case R.id.rl_sheixihuanwo:
				viewPager.setCurrentItem(1);
				break;
			case R.id.rl_woxihuanshei:
				viewPager.setCurrentItem(2);
				break;
			case R.id.rl_woguanzhushei:
				viewPager.setCurrentItem(3);
				break;
		}
	}
}
