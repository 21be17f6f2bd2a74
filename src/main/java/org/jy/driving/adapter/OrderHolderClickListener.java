/*
 * Click handler bound to one order view holder; each click calls OrderAdapter.toggleDownBar with
 * that holder and the clicked view.
 */
package org.jy.driving.adapter;

import android.view.View;

final class OrderHolderClickListener implements View.OnClickListener {
  private final OrderAdapter.OrderVH holder;

  private OrderHolderClickListener(OrderAdapter.OrderVH holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    OrderAdapter.toggleDownBar(holder, view);
  }

  public static View.OnClickListener create(OrderAdapter.OrderVH holder) {
    return new OrderHolderClickListener(holder);
  }
}
