/*
 * Forwards clicks on the view it is attached to into the reservation activity's onHomeClick, with
 * the clicked view as the only argument. It keeps just the activity reference.
 */
package org.jy.driving.ui.self;

import android.view.View;

final class SelfReservationClickListener implements View.OnClickListener {
  private final SelfReservationActivity activity;

  private SelfReservationClickListener(SelfReservationActivity activity) {

    this.activity = activity;
  }

  public static View.OnClickListener create(SelfReservationActivity activity) {
    return new SelfReservationClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onHomeClick(view);
  }
}
