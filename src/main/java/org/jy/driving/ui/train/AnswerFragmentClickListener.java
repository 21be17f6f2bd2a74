/*
 * Click listener that passes the clicked view to AnswerFragment.checkAnswer, leaving it to the
 * fragment to decide what the click means.
 */
package org.jy.driving.ui.train;

import android.view.View;

final class AnswerFragmentClickListener implements View.OnClickListener {
  private final AnswerFragment fragment;

  private AnswerFragmentClickListener(AnswerFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(AnswerFragment fragment) {
    return new AnswerFragmentClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    fragment.checkAnswer(view);
  }
}
