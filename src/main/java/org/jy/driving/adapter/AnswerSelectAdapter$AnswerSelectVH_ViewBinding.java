/*
 * Fills an AnswerSelectVH with the option's letter ImageView and text TextView found in a row
 * view, and nulls both on unbind under Butter Knife's Unbinder contract. findRequiredViewAsType
 * fails if either id is missing or belongs to a view of another type.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class AnswerSelectAdapter$AnswerSelectVH_ViewBinding implements Unbinder {
  private AnswerSelectAdapter.AnswerSelectVH target;

  public AnswerSelectAdapter$AnswerSelectVH_ViewBinding(AnswerSelectAdapter.AnswerSelectVH target,
      View source) {
    this.target = target;

    target.mItemItemOptionImg = Utils.findRequiredViewAsType(source, R.id.item_item_option_img, "field 'mItemItemOptionImg'", ImageView.class);
    target.mItemItemOptionTv = Utils.findRequiredViewAsType(source, R.id.item_item_option_tv, "field 'mItemItemOptionTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerSelectAdapter.AnswerSelectVH target = this.target;
    // Guards against a second unbind after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemItemOptionImg = null;
    target.mItemItemOptionTv = null;
  }
}
