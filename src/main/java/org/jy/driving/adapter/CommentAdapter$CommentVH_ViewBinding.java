/*
 * Looks up the five child views of a comment row by id and stores them in the holder's fields. It
 * fails if any view is missing or has another type. The unbind method later clears those fields
 * and drops the holder.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class CommentAdapter$CommentVH_ViewBinding implements Unbinder {
  private CommentAdapter.CommentVH target;

  public CommentAdapter$CommentVH_ViewBinding(CommentAdapter.CommentVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted field name only labels that error.
    target.mCommentItemId = Utils.findRequiredViewAsType(source, R.id.comment_item_id, "field 'mCommentItemId'", TextView.class);
    target.mCommentItemStar = Utils.findRequiredViewAsType(source, R.id.comment_item_star, "field 'mCommentItemStar'", RatingBar.class);
    target.mCommentItemContent = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'mCommentItemContent'", TextView.class);
    target.mCommentItemImg = Utils.findRequiredViewAsType(source, R.id.comment_item_img, "field 'mCommentItemImg'", ImageView.class);
    target.mCommentItemTime = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'mCommentItemTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentVH target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentItemId = null;
    target.mCommentItemStar = null;
    target.mCommentItemContent = null;
    target.mCommentItemImg = null;
    target.mCommentItemTime = null;
  }
}
