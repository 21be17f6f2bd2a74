/*
 * Keeps one shared AMapLocationClient behind a lazily created singleton. init must run before
 * either start method, which otherwise throws NullPointerException because the client is still
 * null. Later init calls keep the first client. Each start call replaces the listener and options
 * on that same client, then starts it and returns it.
 */
package org.jy.driving.util.map;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {

    private static LocationHelper instance;
    //初始化AMapLocationClient
    private AMapLocationClient locationClient = null;

    public void init(Context context) {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
        }
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }
        return instance;
    }

    public AMapLocationClient startLocation(AMapLocationListener aMapLocationListener) {
        return startLocationWithOption(aMapLocationListener,true);
    }

    /**
     * When isOnceLocation is true, a single fix is requested. When it is false, fixes are
     * requested every 1000 ms until stopLocation is called.
     */
    public AMapLocationClient startLocationWithOption(AMapLocationListener aMapLocationListener, boolean isOnceLocation) {
        //设置定位回调监听
        locationClient.setLocationListener(aMapLocationListener);

        //初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        if (isOnceLocation) {
            locationOption.setOnceLocation(true);
        } else {
            locationOption.setOnceLocation(false);
            locationOption.setInterval(1000);
        }
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
        return locationClient;
    }

    /**
     * Does nothing before init. The client is kept after stopping, so a later start call reuses
     * it.
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }


}
