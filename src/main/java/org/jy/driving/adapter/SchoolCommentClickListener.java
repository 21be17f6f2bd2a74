/*
 * Click handler bound to one school-comment view holder fixed at creation; each click calls
 * SchoolCommentAdapter.toggleContent with that holder and the clicked view.
 */
package org.jy.driving.adapter;

import android.view.View;

final class SchoolCommentClickListener implements View.OnClickListener {
  private final SchoolCommentAdapter.SchoolCommentVH holder;

  private SchoolCommentClickListener(SchoolCommentAdapter.SchoolCommentVH holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    SchoolCommentAdapter.toggleContent(holder, view);
  }

  public static View.OnClickListener create(SchoolCommentAdapter.SchoolCommentVH holder) {
    return new SchoolCommentClickListener(holder);
  }
}
