/*
 * Forwards a click to the submit comment activity's onPhoneClick with the clicked view. The
 * listener stores nothing but that activity.
 */
package org.jy.driving.ui.self;

import android.view.View;

final class SubmitCommentClickListener implements View.OnClickListener {
  private final SubmitCommentActivity activity;

  private SubmitCommentClickListener(SubmitCommentActivity activity) {

    this.activity = activity;
  }

  public static View.OnClickListener create(SubmitCommentActivity activity) {
    return new SubmitCommentClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onPhoneClick(view);
  }
}
