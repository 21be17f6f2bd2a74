/*
 * Click handler for an answer-card row: it remembers the row position given to create and, on each
 * click, passes that position and the clicked view to the adapter's onItemClick.
 */
package org.jy.driving.adapter;

import android.view.View;

final class AnswerCardClickListener implements View.OnClickListener {
  private final AnswerCardAdapter adapter;
  private final int position;

  private AnswerCardClickListener(AnswerCardAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onItemClick(position, view);
  }

  public static View.OnClickListener create(AnswerCardAdapter adapter, int position) {
    return new AnswerCardClickListener(adapter, position);
  }
}
