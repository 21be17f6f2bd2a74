/*
 * Click handler for a reservation row: create stores the row position and reservation module, and
 * each click passes them with the clicked view to the adapter's onCallClick.
 */
package org.jy.driving.adapter;

import android.view.View;

import org.jy.driving.module.db_module.SelfReservationModule;

final class SelfReservationClickListener implements View.OnClickListener {
  private final SelfReservationAdapter adapter;
  private final int position;
  private final SelfReservationModule module;

  private SelfReservationClickListener(SelfReservationAdapter adapter, int position,
      SelfReservationModule module) {
    this.adapter = adapter;
    this.position = position;
    this.module = module;
  }

  @Override
  public void onClick(View view) {
    // The position is the one captured at creation, not looked up again at click time.
    adapter.onCallClick(position, module, view);
  }

  public static View.OnClickListener create(SelfReservationAdapter adapter, int position,
      SelfReservationModule module) {
    return new SelfReservationClickListener(adapter, position, module);
  }
}
