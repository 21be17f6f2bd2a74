// Stand-in for AMap's search SDK: com.amap.api.services.route.RouteSearch. There is no route service
// here: a walking route is the straight line between the two points, its length the great-circle
// distance and its duration that length at walking speed. The result is delivered to the listener
// asynchronously, posted to the main thread, with code 1000 (success).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {

    private static final int CODE_SUCCESS = 1000;
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final double WALKING_SPEED_M_PER_S = 1.2;
    private static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is ignored here, unlike AMap's RouteSearch, which uses it to reach its route
     * service.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                WalkRouteResult result = walk(query.fromAndTo.from, query.fromAndTo.to);
                if (listener != null) {
                    // The code is always 1000, whatever the points; AMap's RouteSearch reports
                    // failed searches with other codes.
                    listener.onWalkRouteSearched(result, CODE_SUCCESS);
                }
            }
        });
    }

    private static WalkRouteResult walk(LatLonPoint from, LatLonPoint to) {
        double lat1 = Math.toRadians(from.getLatitude());
        double lat2 = Math.toRadians(to.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.getLongitude() - from.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        float distance = (float) (2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h))));
        long duration = Math.round(distance / WALKING_SPEED_M_PER_S);
        // Initial bearing, 0 = north, clockwise, picked into one of eight compass directions.
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng)));
        String direction = DIRECTIONS[(int) Math.round(((bearing + 360) % 360) / 45) % 8];
        // The road name is left empty and the action fixed here, where AMap's service fills in the
        // streets actually walked.
        WalkStep step = new WalkStep(Arrays.asList(from, to), "直行", "",
                "向" + direction + "步行" + Math.round(distance) + "米");
        WalkPath path = new WalkPath(Collections.singletonList(step), distance, duration);
        return new WalkRouteResult(from, to, Collections.singletonList(path));
    }

    public static class FromAndTo {

        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {

        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public interface OnRouteSearchListener {

        /**
         * Never called by this stub, which plans walking routes only; AMap's RouteSearch calls it
         * for bus route queries.
         */
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
