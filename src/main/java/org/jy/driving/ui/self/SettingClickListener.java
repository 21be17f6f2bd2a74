/*
 * Forwards a click to the settings activity's onLogout handler with the clicked view. Instances
 * are built only through create.
 */
package org.jy.driving.ui.self;

import android.view.View;

final class SettingClickListener implements View.OnClickListener {
  private final SettingActivity activity;

  private SettingClickListener(SettingActivity activity) {

    this.activity = activity;
  }

  public static View.OnClickListener create(SettingActivity activity) {
    return new SettingClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onLogout(view);
  }
}
