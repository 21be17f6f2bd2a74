/*
 * Wires the image and caption views of a MidIconAdapter.MidIconVH row to its fields, and clears
 * them again in unbind.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class MidIconAdapter$MidIconVH_ViewBinding implements Unbinder {
  private MidIconAdapter.MidIconVH target;

  public MidIconAdapter$MidIconVH_ViewBinding(MidIconAdapter.MidIconVH target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming this field if the id is missing from
    // the row or the view is of another type.
    target.mMidIconItemImg = Utils.findRequiredViewAsType(source, R.id.mid_icon_item_img, "field 'mMidIconItemImg'", ImageView.class);
    target.mMidIconItemDes = Utils.findRequiredViewAsType(source, R.id.mid_icon_item_des, "field 'mMidIconItemDes'", TextView.class);
  }

  @Override
  public void unbind() {
    MidIconAdapter.MidIconVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mMidIconItemImg = null;
    target.mMidIconItemDes = null;
  }
}
