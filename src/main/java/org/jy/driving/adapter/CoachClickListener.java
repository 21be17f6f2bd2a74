/*
 * Click handler for a coach row: create captures the row position and coach bean, and each click
 * forwards them with the clicked view to the coach adapter's onItemClick. All fields are final, so
 * the captured values never change.
 */
package org.jy.driving.adapter;

import android.view.View;

import org.jy.driving.module.db_module.SchoolModule;

final class CoachClickListener implements View.OnClickListener {
  private final CoachAdapter adapter;
  private final int position;
  private final SchoolModule.CoachsBean bean;

  private CoachClickListener(CoachAdapter adapter, int position, SchoolModule.CoachsBean bean) {
    this.adapter = adapter;
    this.position = position;
    this.bean = bean;
  }

  @Override
  public void onClick(View view) {
    adapter.onItemClick(position, bean, view);
  }

  public static View.OnClickListener create(CoachAdapter adapter, int position,
      SchoolModule.CoachsBean bean) {
    return new CoachClickListener(adapter, position, bean);
  }
}
