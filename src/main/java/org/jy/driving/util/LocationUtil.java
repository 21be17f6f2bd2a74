/*
 * Reports whether location can be obtained. It returns true when either the GPS or the network
 * provider is enabled, and false only when both are off.
 */
package org.jy.driving.util;

import android.content.Context;
import android.location.LocationManager;

/**
 *    定位设备是否开启
 */

public class LocationUtil {

    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled =  locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return  gpsEnabled || networkEnabled;

    }
}
