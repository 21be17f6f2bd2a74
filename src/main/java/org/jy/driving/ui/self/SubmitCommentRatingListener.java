/*
 * Passes every rating change reported by a RatingBarView into the submit comment activity's
 * setRating as the same float. No rounding or range check happens here.
 */
package org.jy.driving.ui.self;

import org.jy.driving.util.widget.RatingBarView;

final class SubmitCommentRatingListener implements RatingBarView.OnRatingChangedListener {
  private final SubmitCommentActivity activity;

  private SubmitCommentRatingListener(SubmitCommentActivity activity) {

    this.activity = activity;
  }

  public static RatingBarView.OnRatingChangedListener create(SubmitCommentActivity activity) {
    return new SubmitCommentRatingListener(activity);
  }

  @Override
  public void onRatingChanged(float rating) {
    activity.setRating(rating);
  }
}
