/*
 * Wires the six views of a SchoolCommentAdapter.SchoolCommentVH row, including the rating bar and
 * the expand arrow, to its fields by id. A missing id or a wrong view type makes the constructor
 * throw with a message naming the field. unbind drops the target before nulling every field, so
 * calling it a second time throws IllegalStateException.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class SchoolCommentAdapter$SchoolCommentVH_ViewBinding implements Unbinder {
  private SchoolCommentAdapter.SchoolCommentVH target;

  public SchoolCommentAdapter$SchoolCommentVH_ViewBinding(SchoolCommentAdapter.SchoolCommentVH target,
      View source) {
    this.target = target;

    target.mCommentItemHead = Utils.findRequiredViewAsType(source, R.id.comment_item_head, "field 'mCommentItemHead'", ImageView.class);
    target.mCommentItemId = Utils.findRequiredViewAsType(source, R.id.comment_item_id, "field 'mCommentItemId'", TextView.class);
    // Looked up as RatingBar, so the layout's view with this id must be one.
    target.mCommentItemStar = Utils.findRequiredViewAsType(source, R.id.comment_item_star, "field 'mCommentItemStar'", RatingBar.class);
    target.mCommentItemContent = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'mCommentItemContent'", TextView.class);
    target.mCommentItemImg = Utils.findRequiredViewAsType(source, R.id.comment_item_img, "field 'mCommentItemImg'", ImageView.class);
    target.mCommentItemTime = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'mCommentItemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolCommentAdapter.SchoolCommentVH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCommentItemHead = null;
    target.mCommentItemId = null;
    target.mCommentItemStar = null;
    target.mCommentItemContent = null;
    target.mCommentItemImg = null;
    target.mCommentItemTime = null;
  }
}
