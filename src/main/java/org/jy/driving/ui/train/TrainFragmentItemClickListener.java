/*
 * Adapts the roll view pager's OnItemClickListener to TrainFragment, passing the index of the
 * tapped page to onAdvClick.
 */
package org.jy.driving.ui.train;

import com.jude.rollviewpager.OnItemClickListener;

final class TrainFragmentItemClickListener implements OnItemClickListener {
  private final TrainFragment fragment;

  private TrainFragmentItemClickListener(TrainFragment fragment) {
    this.fragment = fragment;
  }

  public static OnItemClickListener create(TrainFragment fragment) {
    return new TrainFragmentItemClickListener(fragment);
  }

  @Override
  public void onItemClick(int position) {
    fragment.onAdvClick(position);
  }
}
