/*
 * Binds the location screen's views and back-area click, and undoes both on unbind. The
 * constructor finds the map view, list and title by id, failing if any is missing or of the wrong
 * type, and routes back-area clicks to onViewClicked through a debouncing listener. unbind works
 * once: the target is cleared first, so a second call throws, then the fields are nulled and the
 * click listener is removed.
 */
package com.zalnonix.love.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.zalnonix.love.R;

public class ActivitySelectLocation_ViewBinding implements Unbinder {
  private ActivitySelectLocation target;

  private View rlLeftView;

  public ActivitySelectLocation_ViewBinding(ActivitySelectLocation target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySelectLocation_ViewBinding(final ActivitySelectLocation target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'onViewClicked'");
    rlLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySelectLocation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.lv = null;
    target.tvTitle = null;

    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
  }
}
