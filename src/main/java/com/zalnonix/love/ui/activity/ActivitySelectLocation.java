/*
 * Lets the user pick a place on a map and returns it to the calling screen as an activity result.
 * The map calls this activity, as its LocationSource, to start a high-accuracy location client.
 * The first successful fix zooms the camera, stops the client, records the city and coordinates,
 * and runs a reverse-geocode whose nearby points of interest fill the list. Each map tap moves one
 * reused marker and repeats the reverse-geocode for the tapped point. Choosing a row sends back
 * the latest coordinates, that row's title as the address, and the city, then closes the screen.
 */
package com.zalnonix.love.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.zalnonix.love.R;
import com.zalnonix.love.model.bean.Location;
import com.zalnonix.love.ui.adapter.SelectAddressAdapter;
import com.zalnonix.love.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 选择地址
 */

public class ActivitySelectLocation extends BaseActivity
        implements LocationSource, AMapLocationListener, AMap.OnMapClickListener, PoiSearch.OnPoiSearchListener {
    /**
     * The MapView needs the activity's lifecycle forwarded to it, which onCreate, onResume,
     * onPause, onSaveInstanceState and onDestroy below do.
     */
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private AMap aMap;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;
    /**
     * Callback the map hands over in activate; passing a fix to it is what draws the my-location
     * dot.
     */
    private OnLocationChangedListener onLocationChangedListener;
    /**
     * Point sent back when a row is chosen; the first location fix sets it and every map tap
     * replaces it.
     */
    private LatLng latLng;
    /**
     * Markers that removeMarkers clears; map taps use the single marker field instead.
     */
    private List<Marker> markerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        ButterKnife.bind(this);
        // Forwarding the saved state must happen before init calls mapView.getMap() in setUpMap.
        mapView.onCreate(savedInstanceState);
        init();
    }

    /**
     * Shared with the adapter, so each search clears and refills this same list object and then
     * notifies the adapter; replacing the object would leave the adapter showing the old list.
     */
    private List<Location> searchData = new ArrayList<>();
    private SelectAddressAdapter adapter;
    /**
     * Set only from the location fix, so a map tap elsewhere still returns the device's own city.
     */
    private String cityName;

    private void init() {
        tvTitle.setText("所在位置");
        setUpMap();
        adapter = new SelectAddressAdapter(context, searchData, R.layout.item_select_location);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Coordinates are turned into strings by concatenation, so the caller reads them
                // as string extras.
                intent.putExtra("latitude", latLng.latitude + "");
                intent.putExtra("longitude", latLng.longitude + "");
                intent.putExtra("address", searchData.get(position).getAddress());
                intent.putExtra("city", cityName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Tap marker, created lazily on the first map tap and only moved afterwards.
     */
    private Marker marker;

    private void setUpMap() {
        aMap = mapView.getMap();
        aMap.setOnMapClickListener(this);
        // Registering as the location source and then enabling my-location makes the map call
        // activate, which starts positioning.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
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
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        mapView.onDestroy();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.onLocationChangedListener = onLocationChangedListener;
        // The client is built and started once; a later activate call only replaces the stored
        // listener.
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(context);
            //初始化定位参数
            locationClientOption = new AMapLocationClientOption();
            //设置定位回调监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationClientOption);
            // Results arrive asynchronously in onLocationChanged.
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a usable fix; any other code is only logged and the list stays
            // empty.
            if (aMapLocation.getErrorCode() == 0) {
                L.d("ActivityEventRoute", "aMapLocation.getLatitude():" + aMapLocation.getLatitude());
                L.d("ActivityEventRoute", "aMapLocation.getLongitude():" + aMapLocation.getLongitude());
                onLocationChangedListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                // Stopping after the first good fix makes locating one-shot; the map does not
                // follow later movement.
                locationClient.stopLocation();
                cityName = aMapLocation.getCity();
                latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                geoSearch(latLng);
            } else {
                L.d("ActivityEventRoute", "定位失败");
            }
        }
    }

    /**
     * 逆地理编码
     *
     * @param latLng
     */
    private void geoSearch(LatLng latLng) {
        // A new GeocodeSearch is made per call, and its listener writes into the shared searchData
        // whenever its asynchronous reply arrives.
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);

        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);

        // Searches within a 500-metre radius of the point, in the AMap coordinate system.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // 1000 is the success code; any other code, or a null or empty POI list, leaves
                // the current rows as they are.
                if (i == 1000) {
                    List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
                    if (pois != null && pois.size() > 0) {
                        searchData.clear();
                        // Each POI's title becomes the row's address, which is what a selection
                        // returns, and its snippet the detail line.
                        for (int j = 0; j < pois.size(); j++) {
                            Location location = new Location();
                            location.setAddress(pois.get(j).getTitle());
                            location.setAddressDetail(pois.get(j).getSnippet());
                            searchData.add(location);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        // Returns at once; the reply is delivered to onRegeocodeSearched above.
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }


    @Override
    public void onMapClick(LatLng latLng) {


        // Replacing latLng means a later row choice returns this tapped point rather than the
        // located one.
        this.latLng = latLng;
        // Creating the marker only when null keeps at most one tap marker on the map.
        if (marker == null) {
            marker = aMap.addMarker(new MarkerOptions());
        }
        marker.setPosition(latLng);
        marker.setVisible(true);
        L.d("ActivitySelectLocation", "latLng.latitude:" + latLng.latitude);
        L.d("ActivitySelectLocation", "latLng.longitude:" + latLng.longitude);

        geoSearch(latLng);


    }

    /**
     * Builds a keyword-less POI search limited to the city, asking for page 1 with up to 30 items
     * inside a 2000-metre circle around the point, and sends results to onPoiSearched.
     */
    private void setUpQuery(LatLng latLng) {

        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        query.setCityLimit(true);//设置搜索是否只限本市

        PoiSearch poiSearch = new PoiSearch(context, query);

        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // 设置搜索区域为以该点为圆心，其周围2000米范围
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 2000, true));

        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Removes each marker in markerList from the map and empties the list; an empty list is left
     * untouched.
     */
    private void removeMarkers() {
        if (markerList != null && markerList.size() > 0) {
            for (Marker marker : markerList) {
                marker.remove();
            }
            markerList.clear();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, final int rCode) {
        // On code 1000 every returned POI replaces the rows, mapped the same way as in geoSearch;
        // other codes keep the old rows and are only logged.
        if (rCode == 1000) {
            final ArrayList<PoiItem> pois = poiResult.getPois();
            searchData.clear();
            for (int i = 0; i < pois.size(); i++) {

                L.d("ActivitySelectLocation", "onPoiSearched: Title=" + pois.get(i).getTitle());
                L.d("ActivitySelectLocation", "onPoiSearched: getSnippet=" + pois.get(i).getSnippet());
                L.d("ActivitySelectLocation", "onPoiSearched: getSnippet=" + pois.get(i).getDistance() + "m");

                Location location = new Location();
                location.setAddress(pois.get(i).getTitle());
                location.setAddressDetail(pois.get(i).getSnippet());
                searchData.add(location);

            }
            adapter.notifyDataSetChanged();

        } else {
            L.d("ActivitySelectLocation", "onPoiSearched: 无搜索结果：" + rCode);
        }
    }

    @OnClick(R.id.rl_left)
    public void onViewClicked() {
        finish();
    }
}
