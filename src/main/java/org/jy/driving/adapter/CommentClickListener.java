/*
 * Click handler bound to one comment view holder; each click calls the comment adapter's static
 * onHolderClick with that holder and the clicked view.
 */
package org.jy.driving.adapter;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
  private final CommentAdapter.CommentVH holder;

  private CommentClickListener(CommentAdapter.CommentVH holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    CommentAdapter.onHolderClick(holder, view);
  }

  public static View.OnClickListener create(CommentAdapter.CommentVH holder) {
    return new CommentClickListener(holder);
  }
}
