/*
 * Wraps a HomeFragment in an adapter listener that forwards region taps. The private constructor
 * means instances come only from create.
 */
package org.jy.driving.ui.home;

import org.jy.driving.adapter.BaseListAdapter;

/**
 * Adapter item action that passes position and payload on to HomeFragment.onRegionSelected.
 */
final class HomeFragmentRegionCallback implements BaseListAdapter.ItemActionListener {
  /**
   * This is a strong reference, so the fragment stays reachable for as long as the adapter keeps
   * this listener.
   */
  private final HomeFragment fragment;

  private HomeFragmentRegionCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseListAdapter.ItemActionListener create(HomeFragment fragment) {
    return new HomeFragmentRegionCallback(fragment);
  }

  @Override
  public void onAction(int pos, Object[] objects) {
    // The payload array is passed on as received, without any copy or check.
    fragment.onRegionSelected(pos, objects);
  }
}
