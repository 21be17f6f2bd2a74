/*
 * Forwards item actions from the adapter it is attached to to TrainFragment.onPrimaryItemClick,
 * keeping those clicks apart from the ones sent to onSecondaryItemClick.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseListAdapter;

final class TrainFragmentPrimaryCallback implements BaseListAdapter.ItemActionListener {
  private final TrainFragment fragment;

  private TrainFragmentPrimaryCallback(TrainFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseListAdapter.ItemActionListener create(TrainFragment fragment) {
    return new TrainFragmentPrimaryCallback(fragment);
  }

  @Override
  public void onAction(int action, Object[] data) {
    fragment.onPrimaryItemClick(action,data);
  }
}
