/*
 * A Runnable that, when run, has its FastApplyActivity.Countdown owner reset the code button text.
 * It holds only that owner reference.
 */
package org.jy.driving.ui.home;

final class FastApplyResetRunnable implements Runnable {
  private final FastApplyActivity.Countdown owner;

  private FastApplyResetRunnable(FastApplyActivity.Countdown owner) {
    this.owner = owner;
  }

  public static Runnable create(FastApplyActivity.Countdown owner) {
    return new FastApplyResetRunnable(owner);
  }

  @Override
  public void run() {
    owner.resetCodeButtonText();
  }
}
