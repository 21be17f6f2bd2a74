/*
 * Adapts a list adapter's item action to the submit activity's showAddTagDialog, passing the list
 * captured at creation together with the clicked position and the row's data. The field holds the
 * same list reference given to create, so later changes to that list are seen by each call.
 */
package org.jy.driving.ui.home;

import java.util.List;

import org.jy.driving.adapter.BaseListAdapter;

/**
 * Callback wrapper for tag click in submit activity.
 */
final class SchoolSubmitCallback implements BaseListAdapter.ItemActionListener {
    private final SchoolSubmitActivity activity;
    private final List items;

    private SchoolSubmitCallback(SchoolSubmitActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public static BaseListAdapter.ItemActionListener create(SchoolSubmitActivity activity,
                                                            List items) {
        return new SchoolSubmitCallback(activity, items);
    }

    @Override
    public void onAction(int position, Object[] data) {
        activity.showAddTagDialog(items, position, data);
    }
}
