/*
 * Forwards item actions from a BaseListAdapter to LearnIconActivity.onItemSelected; the int, named
 * position here, and the data array are passed on exactly as they arrive.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseListAdapter;

final class LearnIconAdapterCallback implements BaseListAdapter.ItemActionListener {
  private final LearnIconActivity activity;

  private LearnIconAdapterCallback(LearnIconActivity activity) {
    this.activity = activity;
  }

  public static BaseListAdapter.ItemActionListener create(LearnIconActivity activity) {
    return new LearnIconAdapterCallback(activity);
  }

  @Override
  public void onAction(int position, Object[] data) {
    activity.onItemSelected(position,data);
  }
}
