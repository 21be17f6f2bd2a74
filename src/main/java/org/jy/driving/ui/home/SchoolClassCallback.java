/*
 * Adapts a list adapter's item action to the school activity, passing the clicked position and
 * that row's data array unchanged to openClassDetail; it keeps no state beyond the activity
 * reference.
 */
package org.jy.driving.ui.home;

import org.jy.driving.adapter.BaseListAdapter;

/**
 * Callback wrapper for class list item clicks.
 */
final class SchoolClassCallback implements BaseListAdapter.ItemActionListener {
    private final SchoolActivity activity;

    private SchoolClassCallback(SchoolActivity activity) {
        this.activity = activity;
    }

    public static BaseListAdapter.ItemActionListener create(SchoolActivity activity) {
        return new SchoolClassCallback(activity);
    }

    @Override
    public void onAction(int position, Object[] data) {
        activity.openClassDetail(position, data);
    }
}
