// Stand-in for AMap's search SDK: com.amap.api.services.route.DriveRouteResult. The stand-in
// RouteSearch plans walking routes only, so none is ever made.
package com.amap.api.services.route;

public class DriveRouteResult extends RouteResult {

    private DriveRouteResult() {
        super(null, null);
    }
}
