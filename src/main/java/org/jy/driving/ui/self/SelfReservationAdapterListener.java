/*
 * Connects a list adapter's item actions to the reservation activity's jumpToCoach. The tapped
 * position and the adapter-supplied arguments are passed straight through, and the listener keeps
 * only the activity reference.
 */
package org.jy.driving.ui.self;

import org.jy.driving.adapter.BaseListAdapter;

final class SelfReservationAdapterListener implements BaseListAdapter.ItemActionListener {
  private final SelfReservationActivity activity;

  private SelfReservationAdapterListener(SelfReservationActivity activity) {

    this.activity = activity;
  }

  public static BaseListAdapter.ItemActionListener create(SelfReservationActivity activity) {
    return new SelfReservationAdapterListener(activity);
  }

  @Override
  public void onAction(int position, Object[] args) {
    activity.jumpToCoach(position, args);
  }
}
