/*
 * Shows an event venue on an embedded AMap map with a marker and a navigation action. The AMap
 * coordinates place the marker; a bottom pop-up offers AMap or Baidu Maps, and the chosen app is
 * opened through its URI scheme with the coordinates meant for it. The MapView's lifecycle is
 * forwarded from the activity's own callbacks.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zalnonix.love.R;
import com.zalnonix.love.ui.widget.SelectMapPopWindow;

/**
 * 活动路线: the venue of the extras "address", "gaodelat"/"gaodelng" (AMap coordinates) and
 * "baidulat"/"baidulng" (Baidu coordinates) on a map. "导航" offers the two map apps, each opened
 * at the venue in its own coordinates.
 */
public class ActivityEventRoute extends BaseActivity {

    /**
     * Needs every lifecycle call forwarded from this activity, from onCreate to onDestroy.
     */
    private MapView mapView;
    /**
     * Created after the button's listener is set; that is fine because the listener only runs
     * after onCreate ends.
     */
    private SelectMapPopWindow popWindow;
    /**
     * Venue name, used as label, marker title and encoded name in both app URIs.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_route);
        address = getIntent().getStringExtra("address");
        initTitleBar("活动路线");
        ((TextView) findViewById(R.id.tv_address)).setText(address);
        findViewById(R.id.btn_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown against the bottom edge of the window's root view.
                popWindow.showAtLocation(v.getRootView(), Gravity.BOTTOM, 0, 0);
            }
        });
        popWindow = new SelectMapPopWindow(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before starting the map app, so it is not still open when the user
                // comes back.
                popWindow.dismiss();
                // btn_take_photo is the AMap item, btn_select_photo the Baidu one
                if (v.getId() == R.id.btn_take_photo) {
                    // Uri.encode keeps spaces or "&" in the app name or address from breaking the
                    // query string.
                    openMap("androidamap://viewMap?sourceApplication=" + Uri.encode(getString(R.string.app_name))
                            + "&poiname=" + Uri.encode(address) + "&lat=" + extra("gaodelat") + "&lon=" + extra("gaodelng") + "&dev=0", "高德地图");
                } else {
                    // Baidu takes the position as "lat,lng" in one parameter, using its own
                    // coordinates rather than the AMap ones.
                    openMap("baidumap://map/marker?location=" + extra("baidulat") + "," + extra("baidulng")
                            + "&title=" + Uri.encode(address) + "&content=" + Uri.encode(address) + "&src=" + getPackageName(), "百度地图");
                }
            }
        });

        mapView = findViewById(R.id.mapView);
        // Must get the saved state before getMap is used, or the map is not set up.
        mapView.onCreate(savedInstanceState);
        try {
            // A missing extra becomes "" and parseDouble("") throws NumberFormatException, so a
            // venue without AMap coordinates shows the map with no marker and no camera move.
            LatLng latLng = new LatLng(Double.parseDouble(extra("gaodelat")), Double.parseDouble(extra("gaodelng")));
            AMap aMap = mapView.getMap();
            aMap.addMarker(new MarkerOptions().position(latLng).title(address));
            // Zoom level 16 centers the camera on the venue.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for a missing extra, so the URIs never contain the text "null".
     */
    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    private void openMap(String uri, String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // No app claims the scheme, so a toast names the missing map app instead of throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(context, "未安装" + name, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map save its own state along with the activity's bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the map's resources; this is the last call the MapView receives.
        mapView.onDestroy();
    }
}
