/*
 * Click listener that routes a click, with its view, to AnswerActivity.resetExam; it keeps no
 * state beyond the activity reference.
 */
package org.jy.driving.ui.train;

import android.view.View;

final class AnswerResetClickListener implements View.OnClickListener {
  private final AnswerActivity activity;

  private AnswerResetClickListener(AnswerActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AnswerActivity activity) {
    return new AnswerResetClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.resetExam(view);
  }
}
