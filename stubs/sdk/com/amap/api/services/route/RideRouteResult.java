// Stand-in for AMap's search SDK: com.amap.api.services.route.RideRouteResult. The stand-in
// RouteSearch plans walking routes only, so none is ever made.
package com.amap.api.services.route;

public class RideRouteResult extends RouteResult {

    private RideRouteResult() {
        super(null, null);
    }
}
