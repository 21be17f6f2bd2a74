/*
 * Copies AMap search-service points into map-model LatLng objects, either one at a time or as a
 * new list in the same order. A null point or null list throws NullPointerException.
 */
package org.jy.driving.util.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图 经纬度转换
 */

public class LatLngConverter {

    public static int maxPoints = 2048;

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> points){
        ArrayList<LatLng> latLngList = new ArrayList<LatLng>();
        for(LatLonPoint point : points) {
            latLngList.add(toLatLng(point));
        }
        return latLngList;
    }

}
