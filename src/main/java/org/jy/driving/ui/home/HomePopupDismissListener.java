/*
 * When the PopupWindow it is set on is dismissed, it calls hidePopup on the HomeFragment given to
 * create. It holds no other state.
 */
package org.jy.driving.ui.home;

import android.widget.PopupWindow;

final class HomePopupDismissListener implements PopupWindow.OnDismissListener {
  private final HomeFragment fragment;

  private HomePopupDismissListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  public static PopupWindow.OnDismissListener create(HomeFragment fragment) {
    return new HomePopupDismissListener(fragment);
  }

  @Override
  public void onDismiss() {
    fragment.hidePopup();
  }
}
