/*
 * Forwards item actions from a BaseListAdapter to SpecialActivity.onItemClick, passing the action
 * code and data array through as received.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseListAdapter;

final class SpecialAdapterCallback implements BaseListAdapter.ItemActionListener {
  private final SpecialActivity activity;

  private SpecialAdapterCallback(SpecialActivity activity) {
    this.activity = activity;
  }

  public static BaseListAdapter.ItemActionListener create(SpecialActivity activity) {
    return new SpecialAdapterCallback(activity);
  }

  @Override
  public void onAction(int action, Object[] data) {
    activity.onItemClick(action,data);
  }
}
