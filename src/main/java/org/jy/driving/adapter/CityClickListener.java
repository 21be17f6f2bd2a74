/*
 * Click handler for a city row that keeps the position and city module given to create and, on
 * each click, passes both with the clicked view to the adapter's onItemClick.
 */
package org.jy.driving.adapter;

import android.view.View;

import org.jy.driving.module.db_module.CityModule;

final class CityClickListener implements View.OnClickListener {
  private final CityAdapter adapter;
  private final int position;
  private final CityModule city;

  private CityClickListener(CityAdapter adapter, int position, CityModule city) {
    this.adapter = adapter;
    this.position = position;
    this.city = city;
  }

  @Override
  public void onClick(View view) {
    adapter.onItemClick(position, city, view);
  }

  public static View.OnClickListener create(CityAdapter adapter, int position, CityModule city) {
    return new CityClickListener(adapter, position, city);
  }
}
