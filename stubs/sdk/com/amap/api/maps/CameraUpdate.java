// Stand-in for AMap's map SDK: com.amap.api.maps.CameraUpdate, a camera move made by CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public abstract class CameraUpdate {

    CameraUpdate() {
    }

    /** The camera after this move, from the camera before it. */
    abstract CameraPosition applyTo(CameraPosition current);
}
