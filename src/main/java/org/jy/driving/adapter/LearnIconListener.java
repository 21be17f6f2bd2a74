/*
 * Item action listener that binds one signs module to the learn-icon adapter: when onAction fires
 * with a position and extra data, it calls onItemSelected with the module, that position and the
 * data unchanged.
 */
package org.jy.driving.adapter;

import org.jy.driving.module.sqlite_module.SignsModule;

final class LearnIconListener implements BaseListAdapter.ItemActionListener {
  private final LearnIconAdapter adapter;
  private final SignsModule module;

  private LearnIconListener(LearnIconAdapter adapter, SignsModule module) {
    this.adapter = adapter;
    this.module = module;
  }

  @Override
  public void onAction(int position, Object[] data) {
    adapter.onItemSelected(module, position, data);
  }

  public static BaseListAdapter.ItemActionListener create(LearnIconAdapter adapter, SignsModule module) {
    return new LearnIconListener(adapter, module);
  }
}
