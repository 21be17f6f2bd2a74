/*
 * Forwards a click to the order activity's onJumpHomeClick with the clicked view. The private
 * constructor makes create the only way to obtain an instance.
 */
package org.jy.driving.ui.self;

import android.view.View;

final class OrderClickListener implements View.OnClickListener {
  private final OrderActivity activity;

  private OrderClickListener(OrderActivity activity) {

    this.activity = activity;
  }

  public static View.OnClickListener create(OrderActivity activity) {
    return new OrderClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onJumpHomeClick(view);
  }
}
