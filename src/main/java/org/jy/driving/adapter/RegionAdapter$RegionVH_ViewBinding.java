/*
 * Wires the name text view of a RegionAdapter.RegionVH row to its field, and in unbind drops the
 * target and nulls that field; a second unbind throws IllegalStateException because the target is
 * already null.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class RegionAdapter$RegionVH_ViewBinding implements Unbinder {
  private RegionAdapter.RegionVH target;

  public RegionAdapter$RegionVH_ViewBinding(RegionAdapter.RegionVH target, View source) {
    this.target = target;

    target.mCityItemName = Utils.findRequiredViewAsType(source, R.id.city_item_name, "field 'mCityItemName'", TextView.class);
  }

  @Override
  public void unbind() {
    RegionAdapter.RegionVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCityItemName = null;
  }
}
