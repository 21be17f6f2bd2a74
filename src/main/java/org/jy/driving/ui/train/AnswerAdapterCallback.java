/*
 * Forwards list-item actions from a BaseListAdapter to AnswerActivity.jumpToAndCollapse, passing
 * the action code and data array through as received.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseListAdapter;

final class AnswerAdapterCallback implements BaseListAdapter.ItemActionListener {
  private final AnswerActivity activity;

  private AnswerAdapterCallback(AnswerActivity activity) {
    this.activity = activity;
  }

  public static BaseListAdapter.ItemActionListener create(AnswerActivity activity) {
    return new AnswerAdapterCallback(activity);
  }

  @Override
  public void onAction(int action, Object[] data) {
    activity.jumpToAndCollapse(action,data);
  }
}
