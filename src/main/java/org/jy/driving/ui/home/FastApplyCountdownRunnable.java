/*
 * A Runnable that, when run, asks its FastApplyActivity.Countdown owner to show the countdown
 * text. It holds only that owner reference.
 */
package org.jy.driving.ui.home;

final class FastApplyCountdownRunnable implements Runnable {
  private final FastApplyActivity.Countdown owner;

  private FastApplyCountdownRunnable(FastApplyActivity.Countdown owner) {
    this.owner = owner;
  }

  public static Runnable create(FastApplyActivity.Countdown owner) {
    return new FastApplyCountdownRunnable(owner);
  }

  @Override
  public void run() {
    owner.showCountdownText();
  }
}
