/*
 * Fills the seven view fields of an institution row by id, throwing if a view is missing or has
 * another class. Unbind empties the fields again. The binder holds its holder until unbind, which
 * can succeed only once.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class HomeAdapter$HomeVH_ViewBinding implements Unbinder {
  private HomeAdapter.HomeVH target;

  /**
   * The quoted field names only label the error raised when a lookup fails.
   */
  public HomeAdapter$HomeVH_ViewBinding(HomeAdapter.HomeVH target, View source) {
    this.target = target;

    target.mHomeItemLogo = Utils.findRequiredViewAsType(source, R.id.home_item_logo, "field 'mHomeItemLogo'", ImageView.class);
    target.mHomeItemName = Utils.findRequiredViewAsType(source, R.id.home_item_name, "field 'mHomeItemName'", TextView.class);
    target.mHomeItemStar = Utils.findRequiredViewAsType(source, R.id.home_item_star, "field 'mHomeItemStar'", RatingBar.class);
    target.mHomeItemOvalAll = Utils.findRequiredViewAsType(source, R.id.home_item_oval_all, "field 'mHomeItemOvalAll'", TextView.class);
    target.mHomeItemAddress = Utils.findRequiredViewAsType(source, R.id.home_item_address, "field 'mHomeItemAddress'", TextView.class);
    target.mHomeItemPrice = Utils.findRequiredViewAsType(source, R.id.home_item_price, "field 'mHomeItemPrice'", TextView.class);
    target.mHomeItemDistance = Utils.findRequiredViewAsType(source, R.id.home_item_distance, "field 'mHomeItemDistance'", TextView.class);
  }

  @Override
  public void unbind() {
    // Once this check passes, clearing target makes any later unbind throw.
    HomeAdapter.HomeVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeItemLogo = null;
    target.mHomeItemName = null;
    target.mHomeItemStar = null;
    target.mHomeItemOvalAll = null;
    target.mHomeItemAddress = null;
    target.mHomeItemPrice = null;
    target.mHomeItemDistance = null;
  }
}
