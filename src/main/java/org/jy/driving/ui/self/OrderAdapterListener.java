/*
 * Turns list item actions into calls to the order activity's onSubmitCommentClick. The row
 * position and the adapter's argument array are forwarded without inspecting either.
 */
package org.jy.driving.ui.self;

import org.jy.driving.adapter.BaseListAdapter;

final class OrderAdapterListener implements BaseListAdapter.ItemActionListener {
  private final OrderActivity activity;

  private OrderAdapterListener(OrderActivity activity) {

    this.activity = activity;
  }

  public static BaseListAdapter.ItemActionListener create(OrderActivity activity) {
    return new OrderAdapterListener(activity);
  }

  @Override
  public void onAction(int position, Object[] args) {
    activity.onSubmitCommentClick(position, args);
  }
}
