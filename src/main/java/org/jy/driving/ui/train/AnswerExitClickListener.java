/*
 * Click listener that routes a click, with its view, to AnswerActivity.onExitClick; it holds only
 * the activity given to create.
 */
package org.jy.driving.ui.train;

import android.view.View;

final class AnswerExitClickListener implements View.OnClickListener {
  private final AnswerActivity activity;

  private AnswerExitClickListener(AnswerActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AnswerActivity activity) {
    return new AnswerExitClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onExitClick(view);
  }
}
