/*
 * Base for route layers drawn on an AMap. A subclass sets the map and the start and end points,
 * then draws through addMarker and addPolyline, which record every marker and polyline the map
 * returns. clearOverlay removes the start and end markers and every recorded item from the map,
 * then recycles any held bitmaps. The icon, line width, line color and post-build step are
 * overridable hooks.
 */
package org.jy.driving.util.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.R;

public class BaseRouteOverlay {

    protected AMap map;
    protected LatLng startLatLng;
    protected LatLng endLatLng;
    protected Marker startMarker;
    protected Marker endMarker;
    /**
     * Every marker returned through addMarker is kept here so that clearOverlay can remove it.
     */
    protected List<Marker> markers=new ArrayList<>();;//公交或步行节点marker
    protected List<Polyline> polylines=new ArrayList<>();
    /**
     * Visibility given to markers as they are created by subclasses.
     */
    protected boolean visible=true;
    private Context context;
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    private Bitmap bitmap4;
    private Bitmap bitmap5;


    public BaseRouteOverlay(Context context) {
        this.context = context;
    }

    /**
     * 去掉Marker
     */
    public void clearOverlay() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        recycleBitmaps();
    }



    /**
     * 路径节点图片
     */
    protected BitmapDescriptor getMarkerIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_man);
    }

    /**
     * Empty hook that subclasses call after the route points are collected and before the route
     * line is added.
     */
    protected void onBuildComplete() {
    }


    /**
     * 增加路线节点Marker
     */
    protected void addMarker(MarkerOptions markerOption) {
        // A null option is ignored. The map must be set before this runs, or the call throws
        // NullPointerException.
        if (markerOption == null) {
            return;
        }
        Marker marker = map.addMarker(markerOption);
        // Only markers the map actually returns are recorded for removal.
        if (marker != null) {
            markers.add(marker);
        }
    }

    /**
     * 增加路线轨迹的线段
     */
    protected void addPolyline(PolylineOptions polylineOption) {
        if (polylineOption == null) {
            return;
        }

        Polyline polyline = map.addPolyline(polylineOption);
        if(polyline != null){
            polylines.add(polyline);
        }
    }

    /**
     * 线段的宽度
     */
    protected float getLineWidth() {
        return 18f;
    }

    /**
     * 路线的颜色
     */
    protected int getLineColor() {
        // Parses the hex string on each call, giving an opaque green.
        return Color.parseColor("#6db74d");
    }

    /**
     * Each bitmap is recycled and cleared only when it is non-null, so repeated calls do nothing
     * further.
     */
    private void recycleBitmaps() {
        if (bitmap1 != null) {
            bitmap1.recycle();
            bitmap1 = null;
        }

        if (bitmap2 != null) {
            bitmap2.recycle();
            bitmap2 = null;
        }

        if (bitmap3 != null) {
            bitmap3.recycle();
            bitmap3 = null;
        }

        if (bitmap4 != null) {
            bitmap4.recycle();
            bitmap4 = null;
        }

        if (bitmap5 != null) {
            bitmap5.recycle();
            bitmap5 = null;
        }
    }

}
