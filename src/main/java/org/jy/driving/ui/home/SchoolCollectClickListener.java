/*
 * Forwards every click on the collect button to the school activity's onCollectClick, passing the
 * clicked view through unchanged and keeping no state beyond the activity reference.
 */
package org.jy.driving.ui.home;

import android.view.View;

/**
 * Click listener wrapper for collect button.
 */
final class SchoolCollectClickListener implements View.OnClickListener {
    private final SchoolActivity activity;

    private SchoolCollectClickListener(SchoolActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SchoolActivity activity) {
        return new SchoolCollectClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onCollectClick(view);
    }
}
