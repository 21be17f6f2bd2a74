/*
 * Attaches a row's name text, picture count, nested grid list and arrow to the holder's fields by
 * id, failing on a missing or mistyped view. Unbind nulls the four fields and the holder
 * reference, and throws if called twice.
 */
package org.jy.driving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class LearnIconAdapter$LearnIconVH_ViewBinding implements Unbinder {
  private LearnIconAdapter.LearnIconVH target;

  public LearnIconAdapter$LearnIconVH_ViewBinding(LearnIconAdapter.LearnIconVH target,
      View source) {
    this.target = target;

    target.mItemLearnIconName = Utils.findRequiredViewAsType(source, R.id.item_learn_icon_name, "field 'mItemLearnIconName'", TextView.class);
    target.mItemLearnIconNum = Utils.findRequiredViewAsType(source, R.id.item_learn_icon_num, "field 'mItemLearnIconNum'", TextView.class);
    // The nested list is looked up as a support RecyclerView, so the layout must use that class at
    // this id.
    target.mItemLearnIconRv = Utils.findRequiredViewAsType(source, R.id.item_learn_icon_rv, "field 'mItemLearnIconRv'", RecyclerView.class);
    target.mItemLearnIconArrow = Utils.findRequiredViewAsType(source, R.id.item_learn_icon_arrow, "field 'mItemLearnIconArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    LearnIconAdapter.LearnIconVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLearnIconName = null;
    target.mItemLearnIconNum = null;
    target.mItemLearnIconRv = null;
    target.mItemLearnIconArrow = null;
  }
}
