/*
 * Fills the six view fields of a SubscribeCoachAdapter.CoachVH from source by id, checking each
 * against its field's type, including the custom RatingBarView. unbind sets all six to null. After
 * one unbind, target is null, so calling unbind again throws IllegalStateException.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.RatingBarView;

public class SubscribeCoachAdapter$CoachVH_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated call is detected.
   */
  private SubscribeCoachAdapter.CoachVH target;

  public SubscribeCoachAdapter$CoachVH_ViewBinding(SubscribeCoachAdapter.CoachVH target,
      View source) {
    this.target = target;

    target.mSchoolCoachHead = Utils.findRequiredViewAsType(source, R.id.school_coach_head, "field 'mSchoolCoachHead'", ImageView.class);
    target.mSchoolCoachName = Utils.findRequiredViewAsType(source, R.id.school_coach_name, "field 'mSchoolCoachName'", TextView.class);
    // The view at school_coach_star must be a RatingBarView; a view of any other class at this id
    // fails the type check.
    target.mSchoolCoachStar = Utils.findRequiredViewAsType(source, R.id.school_coach_star, "field 'mSchoolCoachStar'", RatingBarView.class);
    target.mSchoolCoachDes = Utils.findRequiredViewAsType(source, R.id.school_coach_des, "field 'mSchoolCoachDes'", TextView.class);
    target.mSchoolCoachBtn = Utils.findRequiredViewAsType(source, R.id.school_coach_btn, "field 'mSchoolCoachBtn'", ImageView.class);
    target.mSchoolCoachTeachPermitted = Utils.findRequiredViewAsType(source, R.id.school_coach_teachPermitted, "field 'mSchoolCoachTeachPermitted'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeCoachAdapter.CoachVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolCoachHead = null;
    target.mSchoolCoachName = null;
    target.mSchoolCoachStar = null;
    target.mSchoolCoachDes = null;
    target.mSchoolCoachBtn = null;
    target.mSchoolCoachTeachPermitted = null;
  }
}
