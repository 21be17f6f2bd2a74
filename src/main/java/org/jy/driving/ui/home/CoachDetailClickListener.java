/*
 * Forwards each view click to the owning CoachDetailActivity's onLikeClick with the clicked view.
 * The constructor is private, so instances come only from create.
 */
package org.jy.driving.ui.home;

import android.view.View;

final class CoachDetailClickListener implements View.OnClickListener {
  private final CoachDetailActivity activity;

  private CoachDetailClickListener(CoachDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CoachDetailActivity activity) {
    return new CoachDetailClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onLikeClick(view);
  }
}
