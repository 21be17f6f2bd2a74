/*
 * Forwards item actions from the adapter it is attached to to TrainFragment.onSecondaryItemClick;
 * the same fragment has a separate primary callback, so each list's clicks reach their own
 * handler.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseListAdapter;

final class TrainFragmentAdapterCallback implements BaseListAdapter.ItemActionListener {
  private final TrainFragment fragment;

  private TrainFragmentAdapterCallback(TrainFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseListAdapter.ItemActionListener create(TrainFragment fragment) {
    return new TrainFragmentAdapterCallback(fragment);
  }

  @Override
  public void onAction(int action, Object[] data) {
    fragment.onSecondaryItemClick(action,data);
  }
}
