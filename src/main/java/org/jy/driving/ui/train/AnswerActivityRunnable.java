/*
 * A Runnable that, when run, asks AnswerActivity to jump to the question held in nextModule.
 */
package org.jy.driving.ui.train;

import org.jy.driving.module.sqlite_module.AnswerModule;

final class AnswerActivityRunnable implements Runnable {
  private final AnswerActivity activity;

  /**
   * Fixed when the runnable is created, so a delayed run jumps to the module chosen at that
   * moment, even if later answers have moved on.
   */
  private final AnswerModule nextModule;

  private AnswerActivityRunnable(AnswerActivity activity, AnswerModule nextModule) {
    this.activity = activity;
    this.nextModule = nextModule;
  }

  public static Runnable create(AnswerActivity activity, AnswerModule nextModule) {
    return new AnswerActivityRunnable(activity, nextModule);
  }

  @Override
  public void run() {
    activity.jumpToQuestion(nextModule);
  }
}
