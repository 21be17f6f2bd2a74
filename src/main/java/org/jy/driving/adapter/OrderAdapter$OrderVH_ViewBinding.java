/*
 * Wires the seven views of an OrderAdapter.OrderVH row to its fields by id and clears them again.
 * The constructor must find every id in the row, since each lookup is required and otherwise fails
 * with an exception naming the field. unbind first takes and drops the target reference, so a
 * second call throws IllegalStateException, then nulls each field so the holder no longer refers
 * to the row's views.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class OrderAdapter$OrderVH_ViewBinding implements Unbinder {
  private OrderAdapter.OrderVH target;

  public OrderAdapter$OrderVH_ViewBinding(OrderAdapter.OrderVH target, View source) {
    this.target = target;

    target.mOrderItemFinish = Utils.findRequiredViewAsType(source, R.id.order_item_finish, "field 'mOrderItemFinish'", ImageView.class);
    target.mOrderItemId = Utils.findRequiredViewAsType(source, R.id.order_item_id, "field 'mOrderItemId'", TextView.class);
    target.mOrderItemComment = Utils.findRequiredViewAsType(source, R.id.order_item_comment, "field 'mOrderItemComment'", LinearLayout.class);
    target.mOrderItemUp = Utils.findRequiredViewAsType(source, R.id.order_item_up, "field 'mOrderItemUp'", TextView.class);
    target.mOrderItemImg = Utils.findRequiredViewAsType(source, R.id.order_item_img, "field 'mOrderItemImg'", ImageView.class);
    target.mOrderItemDown = Utils.findRequiredViewAsType(source, R.id.order_item_down, "field 'mOrderItemDown'", TextView.class);
    target.mOrderItemDownBar = Utils.findRequiredViewAsType(source, R.id.order_item_down_bar, "field 'mOrderItemDownBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderAdapter.OrderVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the null check above rejects any later call.
    this.target = null;

    target.mOrderItemFinish = null;
    target.mOrderItemId = null;
    target.mOrderItemComment = null;
    target.mOrderItemUp = null;
    target.mOrderItemImg = null;
    target.mOrderItemDown = null;
    target.mOrderItemDownBar = null;
  }
}
