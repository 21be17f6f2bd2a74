/*
 * Draws a walking route from a WalkPath as one polyline, plus a marker at the first point of each
 * step. addToMap builds a single PolylineOptions that runs from the start point, through every
 * step's points in order, to the end point. It adds that line to the map once all steps are
 * processed, while step markers are added as each step is reached. Any exception during the build
 * is printed and swallowed, and markers already added stay on the map.
 */
package org.jy.driving.util.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;

import org.jy.driving.util.map.LatLngConverter;

/**
 * 步行路线图层类
 */

public class WalkRouteOverlay extends BaseRouteOverlay {

    private WalkPath walkPath;

    private BitmapDescriptor markerIcon = null;
    private PolylineOptions polylineOptions;

    /**
     * 通过此构造函数创建步行路线图层。
     */
    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path,
                            LatLonPoint startPoint, LatLonPoint endPoint) {
        // These base fields are the ones that addMarker, addPolyline and clearOverlay use.
        super(context);
        this.map = aMap;
        walkPath = path;
        startLatLng = LatLngConverter.toLatLng(startPoint);
        endLatLng =  LatLngConverter.toLatLng(endPoint);
    }

    /**
     * 添加步行路线到地图中。
     */
    public void addToMap() {
        // The polyline options are rebuilt on each call, so a second addToMap draws a separate
        // line and new markers rather than extending the first.
        initOptions();
        try {
            List<WalkStep> steps = walkPath.getSteps();
            polylineOptions.add(startLatLng);
            for (int i = 0; i < steps.size(); i++) {
                WalkStep step = steps.get(i);
                // A step with an empty polyline throws here, and the catch below ends the whole
                // build.
                addStepMarker(step, LatLngConverter.toLatLng(step.getPolyline().get(0)));
                addStepPolyline(step);
            }
            polylineOptions.add(endLatLng);
            onBuildComplete();
            addRoutePolyline();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * @param walkStep 在地图上添加一段步行路线
     */
    private void addStepPolyline(WalkStep walkStep) {
        List<LatLng> latLngList = LatLngConverter.toLatLngList(walkStep.getPolyline());
        polylineOptions.addAll(latLngList);
    }

    /**
     * @param walkStep 给路线添加标记
     */
    private void addStepMarker(WalkStep walkStep, LatLng position) {
        // The anchor centers the icon on the step's first point.
        MarkerOptions markerOptions =new MarkerOptions().position(position)
                .title("方向:" + walkStep.getAction()
                        + "\n道路:" + walkStep.getRoad())
                .snippet(walkStep.getInstruction()).visible(visible)
                .anchor(0.5f, 0.5f);
        markerOptions.icon(markerIcon);
        addMarker(markerOptions);
    }

    private void initOptions() {
        // The icon is fetched once and reused for every step marker.
        if(markerIcon == null){
            markerIcon = getMarkerIcon();
        }
        polylineOptions = null;
        polylineOptions = new PolylineOptions();
        polylineOptions.color(getLineColor()).width(getLineWidth());
    }

    private void addRoutePolyline() {
        addPolyline(polylineOptions);
    }

}
