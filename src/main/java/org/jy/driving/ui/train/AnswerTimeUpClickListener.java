/*
 * Click listener that routes a click, with its view, to AnswerActivity.onTimeUpClick; it keeps no
 * state beyond the activity reference.
 */
package org.jy.driving.ui.train;

import android.view.View;

final class AnswerTimeUpClickListener implements View.OnClickListener {
  private final AnswerActivity activity;

  private AnswerTimeUpClickListener(AnswerActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AnswerActivity activity) {
    return new AnswerTimeUpClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onTimeUpClick(view);
  }
}
