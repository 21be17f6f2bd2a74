/*
 * Looks up a coach row's avatar, name, star rating, description and button views and stores them
 * in a CoachVH, then sets each back to null on unbind, as Butter Knife's Unbinder requires. The
 * star view is the project's RatingBarView, so the row layout must declare that class for the
 * typed lookup to pass.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.RatingBarView;

public class CoachAdapter$CoachVH_ViewBinding implements Unbinder {
  private CoachAdapter.CoachVH target;

  public CoachAdapter$CoachVH_ViewBinding(CoachAdapter.CoachVH target, View source) {
    this.target = target;

    target.mSchoolCoachHead = Utils.findRequiredViewAsType(source, R.id.school_coach_head, "field 'mSchoolCoachHead'", ImageView.class);
    target.mSchoolCoachName = Utils.findRequiredViewAsType(source, R.id.school_coach_name, "field 'mSchoolCoachName'", TextView.class);
    target.mSchoolCoachStar = Utils.findRequiredViewAsType(source, R.id.school_coach_star, "field 'mSchoolCoachStar'", RatingBarView.class);
    target.mSchoolCoachDes = Utils.findRequiredViewAsType(source, R.id.school_coach_des, "field 'mSchoolCoachDes'", TextView.class);
    target.mSchoolCoachBtn = Utils.findRequiredViewAsType(source, R.id.school_coach_btn, "field 'mSchoolCoachBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    CoachAdapter.CoachVH target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolCoachHead = null;
    target.mSchoolCoachName = null;
    target.mSchoolCoachStar = null;
    target.mSchoolCoachDes = null;
    target.mSchoolCoachBtn = null;
  }
}
