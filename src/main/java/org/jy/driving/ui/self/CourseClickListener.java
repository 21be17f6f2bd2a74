/*
 * Forwards clicks to the course activity's onJumpHomeClick with the clicked view. The activity is
 * fixed when create builds the listener.
 */
package org.jy.driving.ui.self;

import android.view.View;

final class CourseClickListener implements View.OnClickListener {
  private final CourseActivity activity;

  private CourseClickListener(CourseActivity activity) {

    this.activity = activity;
  }

  public static View.OnClickListener create(CourseActivity activity) {
    return new CourseClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onJumpHomeClick(view);
  }
}
