/*
 * Adapts list item actions into the like activity's coach-item handler. The item position and the
 * adapter's extra argument array are passed through unchanged.
 */
package org.jy.driving.ui.self;

import org.jy.driving.adapter.BaseListAdapter;

final class LikeAdapterListener implements BaseListAdapter.ItemActionListener {
  private final LikeActivity activity;

  private LikeAdapterListener(LikeActivity activity) {

    this.activity = activity;
  }

  public static BaseListAdapter.ItemActionListener create(LikeActivity activity) {
    return new LikeAdapterListener(activity);
  }

  @Override
  public void onAction(int position, Object[] args) {
    activity.onCoachItemClick(position, args);
  }
}
