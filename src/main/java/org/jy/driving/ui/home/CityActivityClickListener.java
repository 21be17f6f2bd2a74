/*
 * Forwards a view click to the owning CityActivity's finishWithCity and passes the clicked view.
 * The constructor is private, so instances come only from create.
 */
package org.jy.driving.ui.home;

import android.view.View;

final class CityActivityClickListener implements View.OnClickListener {
  private final CityActivity activity;

  private CityActivityClickListener(CityActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(CityActivity activity) {
    return new CityActivityClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.finishWithCity(view);
  }
}
