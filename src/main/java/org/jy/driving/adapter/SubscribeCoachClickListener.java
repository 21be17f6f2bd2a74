/*
 * Click handler for a SubscribeCoachAdapter row: create captures the row position and coach bean,
 * and each click hands them with the clicked view to the adapter's onCoachClick.
 */
package org.jy.driving.adapter;

import android.view.View;

import org.jy.driving.module.db_module.SchoolModule;

final class SubscribeCoachClickListener implements View.OnClickListener {
  private final SubscribeCoachAdapter adapter;
  private final int position;
  private final SchoolModule.CoachsBean bean;

  private SubscribeCoachClickListener(SubscribeCoachAdapter adapter, int position,
      SchoolModule.CoachsBean bean) {
    this.adapter = adapter;
    this.position = position;
    this.bean = bean;
  }

  @Override
  public void onClick(View view) {
    // Passes the values captured at creation, even if the list has since shifted.
    adapter.onCoachClick(position, bean, view);
  }

  public static View.OnClickListener create(SubscribeCoachAdapter adapter, int position,
      SchoolModule.CoachsBean bean) {
    return new SubscribeCoachClickListener(adapter, position, bean);
  }
}
