/*
 * Click handler for a mid-icon row that remembers the position given to create and, on each click,
 * hands it with the clicked view to the adapter's onItemClick.
 */
package org.jy.driving.adapter;

import android.view.View;

final class MidIconClickListener implements View.OnClickListener {
  private final MidIconAdapter adapter;
  private final int position;

  private MidIconClickListener(MidIconAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onItemClick(position, view);
  }

  public static View.OnClickListener create(MidIconAdapter adapter, int position) {
    return new MidIconClickListener(adapter, position);
  }
}
