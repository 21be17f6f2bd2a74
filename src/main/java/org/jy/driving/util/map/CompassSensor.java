/*
 * Turns orientation-sensor readings into a rotation for an optional map marker. start registers
 * this listener and stop unregisters it. setMarker can be called at any time, and readings that
 * arrive with no marker set only update the angle. Each reading is adjusted for the screen
 * rotation, folded into -180..180, and filtered by a 100 ms throttle and a 3-degree change
 * threshold before it reaches the marker.
 */
package org.jy.driving.util.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

import org.jy.driving.util.Logger;

public class CompassSensor implements SensorEventListener {
    private Context context;
    private SensorManager sensorManager;
    private Sensor compassSensor;
    private Marker rotateMarker;
    private final int minIntervalMs;
    private long lastUpdateTime = 0L;
    private float currentAngle;

    public CompassSensor(Context context) {
        minIntervalMs = 100;
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        compassSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void start() {
        sensorManager.registerListener(this, compassSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(this, compassSensor);
    }

    public void setMarker(Marker marker) {
        this.rotateMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // lastUpdateTime only advances when an angle is applied, so readings dropped by the
        // 3-degree filter don't delay the next one.
        if (System.currentTimeMillis() - lastUpdateTime < minIntervalMs) {
            return;
        }
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                // On a ROTATION_90 screen, an azimuth of 300 gives (300 + 90) % 360 = 30. With
                // ROTATION_270 the offset is -90, so an azimuth of 10 gives -80.
                float angle = (event.values[0] + getDisplayRotation(context)) % 360;
                // Brings the result into -180..180; for example, 270 becomes -90.
                if (angle > 180) {
                    angle -= 360;
                } else if (angle < -180) {
                    angle += 360;
                }
                //数据优化处理
                if (Math.abs(currentAngle - angle) < 3.0f) {
                    break;
                }
                currentAngle = angle;
                // NaN 时归零
                if (Float.isNaN(currentAngle)) {
                    currentAngle = 0.0f;
                }
                Logger.debug("Angle", "" + currentAngle);
                if (rotateMarker != null) {
                    // Applies 360 minus the heading, so a heading of 30 sets 330 and a heading of
                    // -90 sets 450.
                    rotateMarker.setRotateAngle(360 - currentAngle);
                }
                lastUpdateTime = System.currentTimeMillis();
                break;
        }

    }


    /**
     * Maps the display rotation constant to the degrees added to the azimuth. ROTATION_270 yields
     * -90 rather than 270, and any other value yields 0.
     */
    public static int getDisplayRotation(Context context) {
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
        }
        return 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
