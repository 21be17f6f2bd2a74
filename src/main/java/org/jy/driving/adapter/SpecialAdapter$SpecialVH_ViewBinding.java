/*
 * Fills the image and two text fields of a SpecialAdapter.SpecialVH from source, looking each up
 * by id and checking its type. unbind sets all three to null. After one unbind, target is null, so
 * a second call throws IllegalStateException.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class SpecialAdapter$SpecialVH_ViewBinding implements Unbinder {
  private SpecialAdapter.SpecialVH target;

  public SpecialAdapter$SpecialVH_ViewBinding(SpecialAdapter.SpecialVH target, View source) {
    this.target = target;

    // Throws if special_item_img is missing from source or is not an ImageView.
    target.mSpecialItemImg = Utils.findRequiredViewAsType(source, R.id.special_item_img, "field 'mSpecialItemImg'", ImageView.class);
    target.mSpecialItemBranch = Utils.findRequiredViewAsType(source, R.id.special_item_branch, "field 'mSpecialItemBranch'", TextView.class);
    target.mSpecialItemNum = Utils.findRequiredViewAsType(source, R.id.special_item_num, "field 'mSpecialItemNum'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialAdapter.SpecialVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpecialItemImg = null;
    target.mSpecialItemBranch = null;
    target.mSpecialItemNum = null;
  }
}
