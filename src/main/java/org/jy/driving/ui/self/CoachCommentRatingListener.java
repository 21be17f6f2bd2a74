/*
 * Forwards each rating change from a RatingBarView to the coach comment activity, which stores it
 * as the score. The listener holds no state besides that activity.
 */
package org.jy.driving.ui.self;

import org.jy.driving.util.widget.RatingBarView;

final class CoachCommentRatingListener implements RatingBarView.OnRatingChangedListener {
  private final CoachCommentActivity activity;

  private CoachCommentRatingListener(CoachCommentActivity activity) {

    this.activity = activity;
  }

  public static RatingBarView.OnRatingChangedListener create(CoachCommentActivity activity) {
    return new CoachCommentRatingListener(activity);
  }

  @Override
  public void onRatingChanged(float rating) {
    activity.setScore(rating);
  }
}
