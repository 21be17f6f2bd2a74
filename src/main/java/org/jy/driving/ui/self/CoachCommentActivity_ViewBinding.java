/*
 * Connects CoachCommentActivity's view fields to views in its layout and disconnects them again.
 * The constructor looks up each id under the given root and assigns the cast view straight into
 * the activity's package-visible fields. unbind nulls the same nine fields. One binding serves one
 * activity instance and can be cleared only once.
 */
package org.jy.driving.ui.self;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.RatingBarView;

public class CoachCommentActivity_ViewBinding implements Unbinder {
  private CoachCommentActivity target;

  public CoachCommentActivity_ViewBinding(CoachCommentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view is of another class, so a layout change surfaces here at bind time.
    target.mReservationItemHead = Utils.findRequiredViewAsType(source, R.id.reservation_item_head, "field 'mReservationItemHead'", ImageView.class);
    target.mReservationItemName = Utils.findRequiredViewAsType(source, R.id.reservation_item_name, "field 'mReservationItemName'", TextView.class);
    target.mReservationItemStar = Utils.findRequiredViewAsType(source, R.id.reservation_item_star, "field 'mReservationItemStar'", RatingBar.class);
    target.mReservationItemPhone = Utils.findRequiredViewAsType(source, R.id.reservation_item_phone, "field 'mReservationItemPhone'", TextView.class);
    target.mReservationItemCourse = Utils.findRequiredViewAsType(source, R.id.reservation_item_course, "field 'mReservationItemCourse'", TextView.class);
    target.mSubmitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'mSubmitTv'", EditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", Button.class);
    target.mSubmitTip = Utils.findRequiredViewAsType(source, R.id.submit_tip, "field 'mSubmitTip'", TextView.class);
    target.mSelfSubmitStar = Utils.findRequiredViewAsType(source, R.id.self_submit_star, "field 'mSelfSubmitStar'", RatingBarView.class);
  }

  @Override
  public void unbind() {
    CoachCommentActivity target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.mReservationItemHead = null;
    target.mReservationItemName = null;
    target.mReservationItemStar = null;
    target.mReservationItemPhone = null;
    target.mReservationItemCourse = null;
    target.mSubmitTv = null;
    target.mSubmitButton = null;
    target.mSubmitTip = null;
    target.mSelfSubmitStar = null;
  }
}
