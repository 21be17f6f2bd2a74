/*
 * Binds a city row's name TextView into a CityVH and releases it on unbind, per Butter Knife's
 * Unbinder contract.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class CityAdapter$CityVH_ViewBinding implements Unbinder {
  private CityAdapter.CityVH target;

  public CityAdapter$CityVH_ViewBinding(CityAdapter.CityVH target, View source) {
    this.target = target;

    target.mCityItemName = Utils.findRequiredViewAsType(source, R.id.city_item_name, "field 'mCityItemName'", TextView.class);
  }

  @Override
  public void unbind() {
    CityAdapter.CityVH target = this.target;
    // Calling unbind twice throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityItemName = null;
  }
}
