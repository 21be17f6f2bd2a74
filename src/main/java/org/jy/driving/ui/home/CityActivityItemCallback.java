/*
 * Bridges a BaseListAdapter item action to a CityActivity and holds that activity reference for as
 * long as the adapter keeps this listener.
 */
package org.jy.driving.ui.home;

import org.jy.driving.adapter.BaseListAdapter;

/**
 * Adapter item action that passes position and payload on to CityActivity.backWithResult.
 */
final class CityActivityItemCallback implements BaseListAdapter.ItemActionListener {
  /**
   * Set once by the private constructor, so the target activity never changes after create.
   */
  private final CityActivity activity;

  private CityActivityItemCallback(CityActivity activity) {
    this.activity = activity;
  }

  public static BaseListAdapter.ItemActionListener create(CityActivity activity) {
    return new CityActivityItemCallback(activity);
  }

  @Override
  public void onAction(int pos, Object[] objects) {
    activity.backWithResult(pos, objects);
  }
}
