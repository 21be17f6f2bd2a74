// Stand-in for AMap's map SDK: com.amap.api.maps.model.MyLocationStyle (how the map shows its own
// position; the placeholder map draws none).
package com.amap.api.maps.model;

public final class MyLocationStyle {

    private int myLocationType;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        this.showMyLocation = show;
        return this;
    }
}
