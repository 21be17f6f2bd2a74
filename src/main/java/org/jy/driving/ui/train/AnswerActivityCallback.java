/*
 * Adapts AnswerFragment.OnAnswerListener to AnswerActivity: each answer event is forwarded
 * unchanged to the activity's updateAnswer, with the same position, correctness flag and
 * AnswerModule.
 */
package org.jy.driving.ui.train;

import org.jy.driving.module.sqlite_module.AnswerModule;

final class AnswerActivityCallback implements AnswerFragment.OnAnswerListener {
  private final AnswerActivity activity;

  private AnswerActivityCallback(AnswerActivity activity) {
    this.activity = activity;
  }

  /**
   * The constructor is private, so instances are made only through this factory.
   */
  public static AnswerFragment.OnAnswerListener create(AnswerActivity activity) {
    return new AnswerActivityCallback(activity);
  }

  @Override
  public void onAnswered(int position, boolean isCorrect, AnswerModule answerModule) {
    activity.updateAnswer(position,isCorrect,answerModule);
  }
}
