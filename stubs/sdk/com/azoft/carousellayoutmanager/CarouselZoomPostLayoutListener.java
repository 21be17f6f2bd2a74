// Stand-in for CarouselLayoutManager's com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener:
// items shrink with their distance from the centre (1 at the centre, 1/2 one item away, 1/3 two away).
package com.azoft.carousellayoutmanager;

import android.view.View;

public class CarouselZoomPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        float scale = 1f / (1f + Math.abs(itemPositionToCenterDiff));
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
