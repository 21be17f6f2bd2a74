/*
 * Sends item actions from a list adapter to the like activity's school-item handler. The position
 * and argument array are passed on exactly as received.
 */
package org.jy.driving.ui.self;

import org.jy.driving.adapter.BaseListAdapter;

final class LikeItemListener implements BaseListAdapter.ItemActionListener {
  private final LikeActivity activity;

  private LikeItemListener(LikeActivity activity) {

    this.activity = activity;
  }

  public static BaseListAdapter.ItemActionListener create(LikeActivity activity) {
    return new LikeItemListener(activity);
  }

  @Override
  public void onAction(int position, Object[] args) {
    activity.onSchoolItemClick(position, args);
  }
}
