/*
 * Wraps a HomeFragment in an adapter listener that forwards school taps. The private constructor
 * means instances come only from create.
 */
package org.jy.driving.ui.home;

import org.jy.driving.adapter.BaseListAdapter;

/**
 * Adapter item action that passes position and payload on to HomeFragment.openSchool.
 */
final class HomeFragmentSchoolCallback implements BaseListAdapter.ItemActionListener {
  /**
   * This is a strong reference, so the fragment stays reachable for as long as the adapter keeps
   * this listener.
   */
  private final HomeFragment fragment;

  private HomeFragmentSchoolCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseListAdapter.ItemActionListener create(HomeFragment fragment) {
    return new HomeFragmentSchoolCallback(fragment);
  }

  @Override
  public void onAction(int pos, Object[] objects) {
    // The payload array is passed on as received, without any copy or check.
    fragment.openSchool(pos, objects);
  }
}
