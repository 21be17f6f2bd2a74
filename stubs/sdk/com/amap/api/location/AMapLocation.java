// Stand-in for AMap's location SDK: com.amap.api.location.AMapLocation, one location report.
// The position comes from the JVM system property "amap.location" = "lat,lng,city[,district]" (no
// caller reads a district, so it is not kept); without it the report is a failure (error code 13, no
// position, empty city), as when the device has no GPS, Wi-Fi or cell information.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    static final String SETTING = "amap.location";
    static final int ERROR_NO_POSITION = 13;

    private String city = "";
    private int errorCode;

    private AMapLocation() {
        super("lbs");
    }

    /** Reads the setting at the moment of the report, so a change takes effect on the next fix. */
    static AMapLocation fromSetting() {
        AMapLocation location = new AMapLocation();
        location.setTime(System.currentTimeMillis());
        String value = System.getProperty(SETTING);
        if (value == null || value.trim().isEmpty()) {
            location.errorCode = ERROR_NO_POSITION;
            return location;
        }
        String[] parts = value.split(",", 4);
        if (parts.length < 3) {
            throw new IllegalArgumentException(SETTING + " must be lat,lng,city[,district]: " + value);
        }
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.city = parts[2].trim();
        return location;
    }

    public String getCity() {
        return city;
    }

    /** 0 for a fix; otherwise there is no position. */
    public int getErrorCode() {
        return errorCode;
    }
}
