/*
 * Click handler for a reservation row that keeps the adapter, row position and view holder from
 * create, and on each click calls the adapter's onCancelClick with them and the clicked view.
 */
package org.jy.driving.adapter;

import android.view.View;

final class SelfReservationHolderClickListener implements View.OnClickListener {
  private final SelfReservationAdapter adapter;
  private final int position;
  private final SelfReservationAdapter.SelfReservationVH holder;

  private SelfReservationHolderClickListener(SelfReservationAdapter adapter, int position,
      SelfReservationAdapter.SelfReservationVH holder) {
    this.adapter = adapter;
    this.position = position;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    // Both position and holder stay as they were when the listener was made.
    adapter.onCancelClick(position, holder, view);
  }

  public static View.OnClickListener create(SelfReservationAdapter adapter, int position,
      SelfReservationAdapter.SelfReservationVH holder) {
    return new SelfReservationHolderClickListener(adapter, position, holder);
  }
}
