/*
 * Relays a BaseListAdapter item action unchanged to CoachListActivity.onCoachItemClick, with the
 * item position and its payload array. Instances are built only through the static create factory.
 */
package org.jy.driving.ui.home;

import org.jy.driving.adapter.BaseListAdapter;

final class CoachListItemCallback implements BaseListAdapter.ItemActionListener {
  private final CoachListActivity activity;

  private CoachListItemCallback(CoachListActivity activity) {
    this.activity = activity;
  }

  public static BaseListAdapter.ItemActionListener create(CoachListActivity activity) {
    return new CoachListItemCallback(activity);
  }

  @Override
  public void onAction(int pos, Object[] objects) {
    activity.onCoachItemClick(pos, objects);
  }
}
