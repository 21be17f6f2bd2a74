/*
 * Forwards item actions from a BaseListAdapter to LearnIconMidActivity.onItemClick, handing the
 * action code and data array through unchanged to the activity.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseListAdapter;

final class LearnIconMidAdapterCallback implements BaseListAdapter.ItemActionListener {
  private final LearnIconMidActivity activity;

  private LearnIconMidAdapterCallback(LearnIconMidActivity activity) {
    this.activity = activity;
  }

  public static BaseListAdapter.ItemActionListener create(LearnIconMidActivity activity) {
    return new LearnIconMidAdapterCallback(activity);
  }

  @Override
  public void onAction(int action, Object[] data) {
    activity.onItemClick(action,data);
  }
}
