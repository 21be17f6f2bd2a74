/*
 * Click handler for a learn-icon item row: it remembers the position given to create and, on each
 * click, passes it with the clicked view to the adapter's onItemClick.
 */
package org.jy.driving.adapter;

import android.view.View;

final class LearnIconItemClickListener implements View.OnClickListener {
  private final LearnIconItemAdapter adapter;
  private final int position;

  private LearnIconItemClickListener(LearnIconItemAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onItemClick(position, view);
  }

  public static View.OnClickListener create(LearnIconItemAdapter adapter, int position) {
    return new LearnIconItemClickListener(adapter, position);
  }
}
