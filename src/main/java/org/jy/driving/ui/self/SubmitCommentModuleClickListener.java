/*
 * Ties an order detail record to a click. When the view is clicked, the submit comment activity's
 * submitComment receives the record captured by create, together with the clicked view. Because
 * the record is fixed at creation, a listener built earlier keeps its own record even if the
 * activity later holds a different one.
 */
package org.jy.driving.ui.self;

import android.view.View;

import org.jy.driving.module.db_module.OrderDetailModule;

final class SubmitCommentModuleClickListener implements View.OnClickListener {
  private final SubmitCommentActivity activity;

  private final OrderDetailModule module;

  private SubmitCommentModuleClickListener(SubmitCommentActivity activity,
      OrderDetailModule module) {

    this.activity = activity;
    this.module = module;
  }

  public static View.OnClickListener create(SubmitCommentActivity activity,
      OrderDetailModule module) {
    return new SubmitCommentModuleClickListener(activity, module);
  }

  @Override
  public void onClick(View view) {
    activity.submitComment(module, view);
  }
}
