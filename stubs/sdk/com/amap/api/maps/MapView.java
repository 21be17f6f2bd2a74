// Stand-in for AMap's map SDK: com.amap.api.maps.MapView. No map tiles here: the view draws a plain
// placeholder colour with its AMap's lines (blue) and markers (orange dots) where they stand around
// the camera's target at its zoom; the AMap keeps markers, lines and camera in memory. The camera
// survives onSaveInstanceState/onCreate.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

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
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(4 * density);
        paint.setColor(0xFF1E88E5);
        for (Polyline line : map.polylines) {
            for (int i = 1; i < line.getPoints().size(); i++) {
                float[] from = toScreen(line.getPoints().get(i - 1));
                float[] to = toScreen(line.getPoints().get(i));
                canvas.drawLine(from[0], from[1], to[0], to[1], paint);
            }
        }
        paint.setColor(0xFFFF7043);
        for (Marker marker : map.markers) {
            float[] at = toScreen(marker.getPosition());
            canvas.drawCircle(at[0], at[1], 8 * density, paint);
        }
    }

    /** Where a point stands on the view: 256 dp per 360 degrees at zoom 0, doubling per zoom level. */
    private float[] toScreen(LatLng point) {
        CameraPosition c = map.camera;
        double perDegree = 256 * getResources().getDisplayMetrics().density * Math.pow(2, c.zoom) / 360;
        return new float[] {
                (float) (getWidth() / 2.0 + (point.longitude - c.target.longitude) * perDegree),
                (float) (getHeight() / 2.0 - (point.latitude - c.target.latitude) * perDegree) };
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
