/*
 * Forwards item actions from a BaseListAdapter to AnswerFragment.onOptionClick, so the fragment
 * rather than the adapter handles an option choice; the action code and data pass through as
 * given.
 */
package org.jy.driving.ui.train;

import org.jy.driving.adapter.BaseListAdapter;

final class AnswerFragmentAdapterCallback implements BaseListAdapter.ItemActionListener {
  private final AnswerFragment fragment;

  private AnswerFragmentAdapterCallback(AnswerFragment fragment) {
    this.fragment = fragment;
  }

  public static BaseListAdapter.ItemActionListener create(AnswerFragment fragment) {
    return new AnswerFragmentAdapterCallback(fragment);
  }

  @Override
  public void onAction(int action, Object[] data) {
    fragment.onOptionClick(action,data);
  }
}
