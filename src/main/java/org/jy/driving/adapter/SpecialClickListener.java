/*
 * Click handler for a SpecialAdapter row: create captures the row position and SpecialModule, and
 * each click hands them, with the clicked view, to the adapter's onSpecialClick. Its fields are
 * final.
 */
package org.jy.driving.adapter;

import android.view.View;

import org.jy.driving.module.sqlite_module.SpecialModule;

final class SpecialClickListener implements View.OnClickListener {
  private final SpecialAdapter adapter;
  private final int position;
  private final SpecialModule module;

  private SpecialClickListener(SpecialAdapter adapter, int position, SpecialModule module) {
    this.adapter = adapter;
    this.position = position;
    this.module = module;
  }

  @Override
  public void onClick(View view) {
    adapter.onSpecialClick(position, module, view);
  }

  public static View.OnClickListener create(SpecialAdapter adapter, int position,
      SpecialModule module) {
    return new SpecialClickListener(adapter, position, module);
  }
}
