/*
 * Binds the single image view of a picture cell to its holder by id, throwing if the view is
 * missing or is not an ImageView. Unbind nulls the field and refuses a second call.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class LearnIconItemAdapter$LearnIconItemVH_ViewBinding implements Unbinder {
  private LearnIconItemAdapter.LearnIconItemVH target;

  public LearnIconItemAdapter$LearnIconItemVH_ViewBinding(
      LearnIconItemAdapter.LearnIconItemVH target, View source) {
    this.target = target;

    target.mLearnIconItemItemImg = Utils.findRequiredViewAsType(source, R.id.learn_icon_item_item_img, "field 'mLearnIconItemItemImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LearnIconItemAdapter.LearnIconItemVH target = this.target;
    // Target becomes null on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearnIconItemItemImg = null;
  }
}
