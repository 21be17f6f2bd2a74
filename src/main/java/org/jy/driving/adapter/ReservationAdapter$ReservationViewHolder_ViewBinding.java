/*
 * Wires the seven views of a ReservationAdapter.ReservationViewHolder row to its fields and clears
 * them again. Each lookup is required, so a layout that lacks any of the seven ids, or has one
 * with another view type, makes the constructor throw with a message naming the field. unbind
 * takes the target, sets the stored reference to null and then nulls every field; calling it twice
 * throws IllegalStateException.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class ReservationAdapter$ReservationViewHolder_ViewBinding implements Unbinder {
  private ReservationAdapter.ReservationViewHolder target;

  public ReservationAdapter$ReservationViewHolder_ViewBinding(ReservationAdapter.ReservationViewHolder target,
      View source) {
    this.target = target;

    target.mReserveItemCoach = Utils.findRequiredViewAsType(source, R.id.reserve_item_coach, "field 'mReserveItemCoach'", TextView.class);
    target.mReserveItemPlaces = Utils.findRequiredViewAsType(source, R.id.reserve_item_places, "field 'mReserveItemPlaces'", TextView.class);
    target.mReserveItemSelect = Utils.findRequiredViewAsType(source, R.id.reserve_item_select, "field 'mReserveItemSelect'", ImageView.class);
    target.mReserveItemNumber = Utils.findRequiredViewAsType(source, R.id.reserve_item_number, "field 'mReserveItemNumber'", TextView.class);
    target.mReserveItemLesson = Utils.findRequiredViewAsType(source, R.id.reserve_item_lesson, "field 'mReserveItemLesson'", TextView.class);
    target.mReserveItemContent = Utils.findRequiredViewAsType(source, R.id.reserve_item_content, "field 'mReserveItemContent'", TextView.class);
    target.mReserveItemComplete = Utils.findRequiredViewAsType(source, R.id.reserve_item_complete, "field 'mReserveItemComplete'", TextView.class);
  }

  @Override
  public void unbind() {
    ReservationAdapter.ReservationViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Done before clearing the fields so that a repeated unbind is caught by the null check above.
    this.target = null;

    target.mReserveItemCoach = null;
    target.mReserveItemPlaces = null;
    target.mReserveItemSelect = null;
    target.mReserveItemNumber = null;
    target.mReserveItemLesson = null;
    target.mReserveItemContent = null;
    target.mReserveItemComplete = null;
  }
}
