/*
 * Forwards every click on the view it is attached to straight to the map activity's onNavClick,
 * holding only that activity reference and no other state.
 */
package org.jy.driving.ui.home;

import android.view.View;

/**
 * Click listener that delegates to the map activity.
 */
final class MapClickListener implements View.OnClickListener {
    private final MapActivity activity;

    private MapClickListener(MapActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MapActivity activity) {
        return new MapClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onNavClick(view);
    }
}
