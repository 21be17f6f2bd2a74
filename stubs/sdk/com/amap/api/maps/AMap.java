// Stand-in for AMap's map SDK: com.amap.api.maps.AMap, the map behind a MapView. Markers, lines and
// the camera are kept in memory. With my-location enabled, the map's own position comes from the
// location stand-in (the "amap.location" setting, see com.amap.api.location.AMapLocation) every
// 2 s while the MapView is resumed, on the main thread; without a fix the listener is not called.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    private final Context context;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f, 0f, 0f);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean resumed;
    private OnMyLocationChangeListener myLocationListener;
    private AMapLocationClient locationClient;

    AMap(Context context) {
        this.context = context;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * This stub only stores the style and never reads it, while AMap uses it for the my-location
     * display.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocating();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationListener = listener;
    }

    void setResumed(boolean resumed) {
        this.resumed = resumed;
        updateLocating();
    }

    private void updateLocating() {
        if (myLocationEnabled && resumed) {
            if (locationClient == null) {
                locationClient = new AMapLocationClient(context);
                locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(false));
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation location) {
                        if (location.getErrorCode() == 0 && myLocationListener != null) {
                            myLocationListener.onMyLocationChange(location);
                        }
                    }
                });
                locationClient.startLocation();
            }
        } else if (locationClient != null) {
            locationClient.stopLocation();
            locationClient = null;
        }
    }

    public interface OnMyLocationChangeListener {

        void onMyLocationChange(Location location);
    }
}
