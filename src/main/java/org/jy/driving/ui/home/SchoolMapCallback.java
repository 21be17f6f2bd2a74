/*
 * Adapts a list adapter's item action to the school activity, handing the clicked position and
 * that row's data array unchanged to openMap; only the activity reference is held.
 */
package org.jy.driving.ui.home;

import org.jy.driving.adapter.BaseListAdapter;

/**
 * Callback wrapper for map position click.
 */
final class SchoolMapCallback implements BaseListAdapter.ItemActionListener {
    private final SchoolActivity activity;

    private SchoolMapCallback(SchoolActivity activity) {
        this.activity = activity;
    }

    public static BaseListAdapter.ItemActionListener create(SchoolActivity activity) {
        return new SchoolMapCallback(activity);
    }

    @Override
    public void onAction(int position, Object[] data) {
        activity.openMap(position, data);
    }
}
