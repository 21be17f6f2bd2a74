/*
 * Forwards a click on whichever view it is set on to the coach comment activity's submit handler,
 * passing the clicked view along.
 */
package org.jy.driving.ui.self;

import android.view.View;

final class CoachCommentClickListener implements View.OnClickListener {
  private final CoachCommentActivity activity;

  private CoachCommentClickListener(CoachCommentActivity activity) {

    this.activity = activity;
  }

  public static View.OnClickListener create(CoachCommentActivity activity) {
    return new CoachCommentClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSubmitClick(view);
  }
}
