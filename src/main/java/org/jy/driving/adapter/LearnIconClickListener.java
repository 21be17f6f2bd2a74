/*
 * Click handler tied to one signs module: create stores the adapter and module, and each click
 * calls the adapter's onItemClick with that module and the clicked view; no position is kept.
 */
package org.jy.driving.adapter;

import android.view.View;

import org.jy.driving.module.sqlite_module.SignsModule;

final class LearnIconClickListener implements View.OnClickListener {
  private final LearnIconAdapter adapter;
  private final SignsModule module;

  private LearnIconClickListener(LearnIconAdapter adapter, SignsModule module) {
    this.adapter = adapter;
    this.module = module;
  }

  @Override
  public void onClick(View view) {
    adapter.onItemClick(module, view);
  }

  public static View.OnClickListener create(LearnIconAdapter adapter, SignsModule module) {
    return new LearnIconClickListener(adapter, module);
  }
}
