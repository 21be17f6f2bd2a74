package org.jy.driving.adapter;

import android.view.View;

import org.jy.driving.module.db_module.InstitutionModule;

/**
 * Sends clicks to the adapter's listener with the position and institution captured when the listener
 * was created.
 */
final class HomeClickListener implements View.OnClickListener {
  private final HomeAdapter adapter;
  private final int position;
  private final InstitutionModule module;

  private HomeClickListener(HomeAdapter adapter, int position, InstitutionModule module) {
    this.adapter = adapter;
    this.position = position;
    this.module = module;
  }

  @Override
  public void onClick(View view) {
    adapter.listener.onAction(position, module.getInscode());
  }

  public static View.OnClickListener create(HomeAdapter adapter, int position,
      InstitutionModule module) {
    return new HomeClickListener(adapter, position, module);
  }
}
