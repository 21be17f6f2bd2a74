/*
 * Forwards every click on the apply button to the school activity's onApplyClick, passing the
 * clicked view through unchanged and keeping no state beyond the activity reference.
 */
package org.jy.driving.ui.home;

import android.view.View;

/**
 * Click listener wrapper for apply button.
 */
final class SchoolApplyClickListener implements View.OnClickListener {
    private final SchoolActivity activity;

    private SchoolApplyClickListener(SchoolActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SchoolActivity activity) {
        return new SchoolApplyClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onApplyClick(view);
    }
}
