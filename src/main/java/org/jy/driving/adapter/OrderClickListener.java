/*
 * Click handler for an order row that holds the row position and order module from create; each
 * click passes them with the clicked view to the adapter's onCommentClick.
 */
package org.jy.driving.adapter;

import android.view.View;

import org.jy.driving.module.db_module.OrderModule;

final class OrderClickListener implements View.OnClickListener {
  private final OrderAdapter adapter;
  private final int position;
  private final OrderModule module;

  private OrderClickListener(OrderAdapter adapter, int position, OrderModule module) {
    this.adapter = adapter;
    this.position = position;
    this.module = module;
  }

  @Override
  public void onClick(View view) {
    adapter.onCommentClick(position, module, view);
  }

  public static View.OnClickListener create(OrderAdapter adapter, int position,
      OrderModule module) {
    return new OrderClickListener(adapter, position, module);
  }
}
