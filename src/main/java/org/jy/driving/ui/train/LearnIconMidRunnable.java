/*
 * Runnable that asks LearnIconMidActivity to clear its Glide cache when run, so that call can be
 * handed to anything that runs Runnables.
 */
package org.jy.driving.ui.train;

final class LearnIconMidRunnable implements Runnable {
  private final LearnIconMidActivity activity;

  private LearnIconMidRunnable(LearnIconMidActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(LearnIconMidActivity activity) {
    return new LearnIconMidRunnable(activity);
  }

  @Override
  public void run() {
    activity.clearGlideCache();
  }
}
