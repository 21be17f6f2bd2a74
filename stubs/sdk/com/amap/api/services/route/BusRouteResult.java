// Stand-in for AMap's search SDK: com.amap.api.services.route.BusRouteResult. The stand-in
// RouteSearch plans walking routes only, so none is ever made.
package com.amap.api.services.route;

public class BusRouteResult extends RouteResult {

    private BusRouteResult() {
        super(null, null);
    }
}
