/*
 * Gets one device position through the AMap location SDK and stores a matching Address in
 * GlobalParams.address. startLocate asks for location permission through PermissionHelper. Only
 * after it is granted does it create the client, set to high accuracy with a 2000 ms interval and
 * this object as listener. onLocationChanged stops the client at the first error-free fix and
 * passes it to dealAddress. dealAddress prefers a stored address whose name appears in the
 * reported address text and otherwise falls back to the city name.
 */
package com.zalnonix.love.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalnonix.love.MyApplication;
import com.zalnonix.love.config.GlobalParams;
import com.zalnonix.love.model.bean.Address;
import com.zalnonix.love.model.dao.AddressDBManager;
import com.zalnonix.love.util.L;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 定位
 */

public class LocationHelper implements AMapLocationListener {

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * This instance is created on the first getInstance call and kept in a static field from then
     * on.
     */
    private static LocationHelper instance;

    private LocationHelper() {
    }

    public static LocationHelper getInstance(){
        if (instance==null){
            instance=new LocationHelper();
        }
        return instance;
    }

    public void startLocate() {
        PermissionHelper.requestLocation(new PermissionHelper.OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                //初始化定位
                locationClient = new AMapLocationClient(MyApplication.getInstance);
                //初始化定位参数
                locationOption = new AMapLocationClientOption();
                //设置定位监听
                locationClient.setLocationListener(LocationHelper.this);
                //设置定位模式为高精度模式
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位间隔,单位毫秒
                locationOption.setInterval(2000);
                //给定位客户端对象设置定位参数
                locationClient.setLocationOption(locationOption);
                //启动定位
                locationClient.startLocation();
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means success, and the client is stopped at once. The 2000 ms interval
            // therefore only matters while fixes keep failing.
            if (amapLocation.getErrorCode() == 0) {
                locationClient.stopLocation();
                //可在其中解析amapLocation获取相应内容。
                //定位类型
                int locationType = amapLocation.getLocationType();
                //获取纬度
                double latitude = amapLocation.getLatitude();
                //获取经度
                double longitude = amapLocation.getLongitude();
                //获取精度信息
                float accuracy = amapLocation.getAccuracy();
                //获取定位时间
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = df.format(new Date(amapLocation.getTime()));
                Log.d("LocationHelper", amapLocation.getAddress());
                dealAddress(amapLocation);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                L.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    private void dealAddress(AMapLocation amapLocation){
        // A fix without address or city text is logged and ignored, which leaves
        // GlobalParams.address unchanged.
        if (TextUtils.isEmpty(amapLocation.getAddress())||TextUtils.isEmpty(amapLocation.getCity())){
            L.d("LocationHelper","错误的定位");
            return;
        }
        AddressDBManager dbManager=new AddressDBManager(MyApplication.getInstance);
        // The candidates are stored addresses whose parent id is "109". The first one whose name
        // is a substring of the full address wins, so list order decides when several match.
        List<Address> list = dbManager.getAddressByPId("109");
        boolean isHave=false;
        if (list!=null&&list.size()>0) {
            for (Address a : list) {
                if (amapLocation.getAddress().contains(a.getName())) {
                    isHave = true;
                    GlobalParams.address = a;
                    break;
                }
            }
        }
        // With no match, a new Address is stored with an empty id and pinyin and the city as its
        // name. For example, a city absent from the table still yields a usable name.
        if(!isHave){
            Address province = new Address();
            province.setId("");
            province.setName(amapLocation.getCity());
            province.setNamePy("");
            GlobalParams.address = province;
        }
        L.d("LocationHelper",amapLocation.getCity());
        L.d("LocationHelper","GlobalParams.address:" + GlobalParams.address);
    }
}
