/*
 * Connects an ActivityLoveLikeList to its layout: the constructor looks up each view by id and
 * stores it in the activity's matching field, then attaches click listeners to five row views that
 * forward each click to the activity's onClick. It keeps its own references to those five rows so
 * unbind can detach their listeners, then nulls both the activity's fields and its own, after
 * which this binding cannot be used again.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnonix.love.R;

public class ActivityLoveLikeList_ViewBinding implements Unbinder {
	private ActivityLoveLikeList target;

	private View rlLeftView;
	private View rlXianghuView;
	private View rlSheixihuanweiView;
	private View rlWoxihuansheiView;
	private View rlWoguanzhusheiView;

	/**
	 * Uses the window's decor view as the root, so ids are searched across the whole window
	 * content.
	 */
	public ActivityLoveLikeList_ViewBinding(ActivityLoveLikeList target) {
		this(target, target.getWindow().getDecorView());
	}

	public ActivityLoveLikeList_ViewBinding(final ActivityLoveLikeList target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field from its description string if the id
		// is not in the layout; findRequiredViewAsType also fails the same way if the view is not
		// of the given class.
		target.tvXianghuxihuan = Utils.findRequiredViewAsType(source, R.id.tv_xianghuxihuan, "field 'tvXianghuxihuan'", TextView.class);
		target.viewXianghuxihuan = Utils.findRequiredView(source, R.id.view_xianghuxihuan, "field 'viewXianghuxihuan'");
		target.tvSheixihuanwo = Utils.findRequiredViewAsType(source, R.id.tv_sheixihuanwo, "field 'tvSheixihuanwo'", TextView.class);
		target.viewSheixihuanwo = Utils.findRequiredView(source, R.id.view_sheixihuanwo, "field 'viewSheixihuanwo'");
		target.tvWoxihuanshei = Utils.findRequiredViewAsType(source, R.id.tv_woxihuanshei, "field 'tvWoxihuanshei'", TextView.class);
		target.viewWoxihuanshei = Utils.findRequiredView(source, R.id.view_woxihuanshei, "field 'viewWoxihuanshei'");
		target.tvWoguanzhushei = Utils.findRequiredViewAsType(source, R.id.tv_woguanzhushei, "field 'tvWoguanzhushei'", TextView.class);
		target.viewWoguanzhushei = Utils.findRequiredView(source, R.id.view_woguanzhushei, "field 'viewWoguanzhushei'");
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

		View view;
		view = Utils.findRequiredView(source, R.id.rl_left, "method 'onClick'");
		rlLeftView = view;
		// DebouncingOnClickListener ignores a click that arrives right after one it has just
		// handled, so a quick double tap does not call onClick twice, for example finishing the
		// activity twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_xianghu, "method 'onClick'");
		rlXianghuView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_sheixihuanwo, "method 'onClick'");
		rlSheixihuanweiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_woxihuanshei, "method 'onClick'");
		rlWoxihuansheiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_woguanzhushei, "method 'onClick'");
		rlWoguanzhusheiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		ActivityLoveLikeList target = this.target;
		// target is cleared before anything else, so a second unbind finds it null and throws
		// instead of touching the views again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvXianghuxihuan = null;
		target.viewXianghuxihuan = null;
		target.tvSheixihuanwo = null;
		target.viewSheixihuanwo = null;
		target.tvWoxihuanshei = null;
		target.viewWoxihuanshei = null;
		target.tvWoguanzhushei = null;
		target.viewWoguanzhushei = null;
		target.viewPager = null;
		target.tvTitle = null;

		// Each listener captures target, so removing it stops clicks on these rows from reaching
		// the activity once it is unbound.
		rlLeftView.setOnClickListener(null);
		rlLeftView = null;
		rlXianghuView.setOnClickListener(null);
		rlXianghuView = null;
		rlSheixihuanweiView.setOnClickListener(null);
		rlSheixihuanweiView = null;
		rlWoxihuansheiView.setOnClickListener(null);
		rlWoxihuansheiView = null;
		rlWoguanzhusheiView.setOnClickListener(null);
		rlWoguanzhusheiView = null;
	}
}
