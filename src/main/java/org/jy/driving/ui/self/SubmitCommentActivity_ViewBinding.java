/*
 * Looks up the comment submission screen's eight views in a given root view and stores them in the
 * activity's fields, then nulls them again on unbind. The constructor must run after the layout is
 * inflated, because each lookup requires its view to exist with the expected type. No click
 * handlers are attached here, so unbind has only fields to clear.
 */
package org.jy.driving.ui.self;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.RatingBarView;

public class SubmitCommentActivity_ViewBinding implements Unbinder {
  private SubmitCommentActivity target;

  public SubmitCommentActivity_ViewBinding(SubmitCommentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different class. The quoted text
    // names the field in that error message.
    target.mReservationItemHead = Utils.findRequiredViewAsType(source, R.id.reservation_item_head, "field 'mReservationItemHead'", ImageView.class);
    target.mReservationItemName = Utils.findRequiredViewAsType(source, R.id.reservation_item_name, "field 'mReservationItemName'", TextView.class);
    target.mReservationItemStar = Utils.findRequiredViewAsType(source, R.id.reservation_item_star, "field 'mReservationItemStar'", RatingBar.class);
    target.mReservationItemPhone = Utils.findRequiredViewAsType(source, R.id.reservation_item_phone, "field 'mReservationItemPhone'", TextView.class);
    target.mReservationItemCourse = Utils.findRequiredViewAsType(source, R.id.reservation_item_course, "field 'mReservationItemCourse'", TextView.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", Button.class);
    target.mSelfSubmitStar = Utils.findRequiredViewAsType(source, R.id.self_submit_star, "field 'mSelfSubmitStar'", RatingBarView.class);
  }

  @Override
  public void unbind() {
    SubmitCommentActivity target = this.target;
    // A second unbind fails here instead of silently succeeding, because target was set to null on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReservationItemHead = null;
    target.mReservationItemName = null;
    target.mReservationItemStar = null;
    target.mReservationItemPhone = null;
    target.mReservationItemCourse = null;
    target.mSubmitTv = null;
    target.mSubmitButton = null;
    target.mSelfSubmitStar = null;
  }
}
