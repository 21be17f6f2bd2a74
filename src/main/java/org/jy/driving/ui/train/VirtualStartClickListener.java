/*
 * Click listener that, when the start button is tapped, passes the question list given at creation
 * to VirtualActivity.onStartClicked along with the clicked view.
 */
package org.jy.driving.ui.train;

import android.view.View;

import java.util.ArrayList;

final class VirtualStartClickListener implements View.OnClickListener {
  private final VirtualActivity activity;

  /**
   * Holds the same list object that the activity built, so the tap hands over whatever that list
   * contains at that moment.
   */
  private final ArrayList list;

  private VirtualStartClickListener(VirtualActivity activity, ArrayList list) {
    this.activity = activity;
    this.list = list;
  }

  public static View.OnClickListener create(VirtualActivity activity, ArrayList list) {
    return new VirtualStartClickListener(activity, list);
  }

  @Override
  public void onClick(View view) {
    activity.onStartClicked(list,view);
  }
}
