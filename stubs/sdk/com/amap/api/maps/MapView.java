// Stand-in for AMap's map SDK: com.amap.api.maps.MapView. No map tiles here: the view draws a plain
// placeholder colour; its AMap keeps markers, lines and camera in memory. The camera survives
// onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {

    private static final String STATE_CAMERA = "amap.camera";

    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(context);
        setBackgroundColor(0xFFE6E2D6);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] saved = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (saved != null) {
            map.camera = new CameraPosition(new LatLng(saved[0], saved[1], false),
                    (float) saved[2], (float) saved[3], (float) saved[4]);
        }
    }

    public void onResume() {
        map.setResumed(true);
    }

    public void onPause() {
        map.setResumed(false);
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = map.camera;
        outState.putDoubleArray(STATE_CAMERA, new double[] {
                c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing });
    }

    public void onDestroy() {
        map.setResumed(false);
        map.clear();
    }
}
