// Stand-in for AMap's map SDK: com.amap.api.maps.model.BitmapDescriptor, a marker image: a drawable
// resource, a bitmap or a default pin of a hue (see BitmapDescriptorFactory).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;
    final float hue;

    BitmapDescriptor(int resourceId, Bitmap bitmap, float hue) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.hue = hue;
    }
}
