/*
 * Resolves a big-icon row's picture, name and remark views and stores them in a BigIconVH, then
 * clears all three on unbind, following Butter Knife's Unbinder contract. Each lookup requires the
 * view to exist with the given type.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class BigIconAdapter$BigIconVH_ViewBinding implements Unbinder {
  private BigIconAdapter.BigIconVH target;

  public BigIconAdapter$BigIconVH_ViewBinding(BigIconAdapter.BigIconVH target, View source) {
    this.target = target;

    target.mBigIconItemPic = Utils.findRequiredViewAsType(source, R.id.big_icon_item_pic, "field 'mBigIconItemPic'", ImageView.class);
    target.mBigIconItemName = Utils.findRequiredViewAsType(source, R.id.big_icon_item_name, "field 'mBigIconItemName'", TextView.class);
    target.mBigIconItemRemark = Utils.findRequiredViewAsType(source, R.id.big_icon_item_remark, "field 'mBigIconItemRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    BigIconAdapter.BigIconVH target = this.target;
    // Only the first unbind succeeds; any later call sees a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigIconItemPic = null;
    target.mBigIconItemName = null;
    target.mBigIconItemRemark = null;
  }
}
