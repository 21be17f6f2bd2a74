/*
 * Adapts a list adapter's item action to the school activity, passing the clicked position and
 * that row's data array unchanged to openCoachDetail; it keeps no state beyond the activity
 * reference.
 */
package org.jy.driving.ui.home;

import org.jy.driving.adapter.BaseListAdapter;

/**
 * Callback wrapper for coach list item clicks.
 */
final class SchoolCoachCallback implements BaseListAdapter.ItemActionListener {
    private final SchoolActivity activity;

    private SchoolCoachCallback(SchoolActivity activity) {
        this.activity = activity;
    }

    public static BaseListAdapter.ItemActionListener create(SchoolActivity activity) {
        return new SchoolCoachCallback(activity);
    }

    @Override
    public void onAction(int position, Object[] data) {
        activity.openCoachDetail(position, data);
    }
}
