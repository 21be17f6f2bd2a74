package org.jy.driving.ui.home;

/**
 * Task that calls showCountdownText on the given countdown when run.
 */
final class FastApplyRunnableA implements Runnable {
  private final FastApplyActivity.Countdown owner;

  private FastApplyRunnableA(FastApplyActivity.Countdown owner) {
    this.owner = owner;
  }

  public static Runnable create(FastApplyActivity.Countdown owner) {
    return new FastApplyRunnableA(owner);
  }

  @Override
  public void run() {
    owner.showCountdownText();
  }
}
