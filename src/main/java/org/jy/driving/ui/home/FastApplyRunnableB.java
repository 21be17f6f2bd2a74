package org.jy.driving.ui.home;

/**
 * Task that calls resetCodeButtonText on the given countdown when run.
 */
final class FastApplyRunnableB implements Runnable {
  private final FastApplyActivity.Countdown owner;

  private FastApplyRunnableB(FastApplyActivity.Countdown owner) {
    this.owner = owner;
  }

  public static Runnable create(FastApplyActivity.Countdown owner) {
    return new FastApplyRunnableB(owner);
  }

  @Override
  public void run() {
    owner.resetCodeButtonText();
  }
}
