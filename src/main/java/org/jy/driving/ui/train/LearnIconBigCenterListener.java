/*
 * Bridges carousel notifications to LearnIconBigActivity: whenever CarouselLayoutManager reports
 * that a different adapter position has become the centre item, the activity is asked to show that
 * position.
 */
package org.jy.driving.ui.train;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

final class LearnIconBigCenterListener implements CarouselLayoutManager.OnCenterItemSelectionListener {
  private final LearnIconBigActivity activity;

  private LearnIconBigCenterListener(LearnIconBigActivity activity) {
    this.activity = activity;
  }

  public static CarouselLayoutManager.OnCenterItemSelectionListener create(LearnIconBigActivity activity) {
    return new LearnIconBigCenterListener(activity);
  }

  @Override
  public void onCenterItemChanged(int adapterPosition) {
    activity.showPosition(adapterPosition);
  }
}
