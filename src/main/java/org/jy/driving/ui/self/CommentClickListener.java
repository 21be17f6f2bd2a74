/*
 * Routes clicks to the comment activity's onJumpHomeClick with the clicked view. One instance
 * stays bound to one activity, since the field is final.
 */
package org.jy.driving.ui.self;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
  private final CommentActivity activity;

  private CommentClickListener(CommentActivity activity) {

    this.activity = activity;
  }

  public static View.OnClickListener create(CommentActivity activity) {
    return new CommentClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onJumpHomeClick(view);
  }
}
