/*
 * Click handler for an answer-select row: it remembers the row position given to create and, on
 * each click, passes that position and the clicked view to the adapter's onItemClick.
 */
package org.jy.driving.adapter;

import android.view.View;

final class AnswerSelectClickListener implements View.OnClickListener {
  private final AnswerSelectAdapter adapter;
  private final int position;

  private AnswerSelectClickListener(AnswerSelectAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onItemClick(position, view);
  }

  public static View.OnClickListener create(AnswerSelectAdapter adapter, int position) {
    return new AnswerSelectClickListener(adapter, position);
  }
}
