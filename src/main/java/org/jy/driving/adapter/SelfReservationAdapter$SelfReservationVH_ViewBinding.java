/*
 * Wires the nine views of one reservation row into a SelfReservationAdapter.SelfReservationVH, and
 * later clears them. The constructor looks up each view in source by its id and casts it to the
 * field's type. unbind then sets the same fields to null. A binding can be cleared only once:
 * after unbind, target is null, so a second unbind throws IllegalStateException.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class SelfReservationAdapter$SelfReservationVH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private SelfReservationAdapter.SelfReservationVH target;

  public SelfReservationAdapter$SelfReservationVH_ViewBinding(SelfReservationAdapter.SelfReservationVH target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or its
    // view has another type. So every one of these ids must exist in the row layout with a
    // matching view class.
    target.mReservationItemHead = Utils.findRequiredViewAsType(source, R.id.reservation_item_head, "field 'mReservationItemHead'", ImageView.class);
    target.mReservationItemName = Utils.findRequiredViewAsType(source, R.id.reservation_item_name, "field 'mReservationItemName'", TextView.class);
    target.mReservationItemStar = Utils.findRequiredViewAsType(source, R.id.reservation_item_star, "field 'mReservationItemStar'", RatingBar.class);
    target.mReservationItemStatus = Utils.findRequiredViewAsType(source, R.id.reservation_item_status, "field 'mReservationItemStatus'", TextView.class);
    target.mReservationItemPhone = Utils.findRequiredViewAsType(source, R.id.reservation_item_phone, "field 'mReservationItemPhone'", TextView.class);
    target.mReservationItemCourse = Utils.findRequiredViewAsType(source, R.id.reservation_item_course, "field 'mReservationItemCourse'", TextView.class);
    target.mReservationItemCancel = Utils.findRequiredViewAsType(source, R.id.reservation_item_cancel, "field 'mReservationItemCancel'", Button.class);
    target.mReservationItemBar = Utils.findRequiredViewAsType(source, R.id.reservation_item_bar, "field 'mReservationItemBar'", LinearLayout.class);
    target.mReservationItemTel = Utils.findRequiredViewAsType(source, R.id.reservation_item_tel, "field 'mReservationItemTel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the fields be nulled after this.target has already been
    // cleared.
    SelfReservationAdapter.SelfReservationVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReservationItemHead = null;
    target.mReservationItemName = null;
    target.mReservationItemStar = null;
    target.mReservationItemStatus = null;
    target.mReservationItemPhone = null;
    target.mReservationItemCourse = null;
    target.mReservationItemCancel = null;
    target.mReservationItemBar = null;
    target.mReservationItemTel = null;
  }
}
