/*
 * Connects CoachDetailActivity's fields to its layout: each view is looked up by id in the source
 * view, cast, and assigned, and a required view that is missing or of the wrong type fails at that
 * point. The phone row also gets a click listener that forwards to onViewClicked. unbind clears
 * every field and that listener, and a second call throws.
 */
package org.jy.driving.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class CoachDetailActivity_ViewBinding implements Unbinder {
  private CoachDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the phone row.
   */
  private View telView;

  public CoachDetailActivity_ViewBinding(final CoachDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mSchoolCoachHead = Utils.findRequiredViewAsType(source, R.id.school_coach_head, "field 'mSchoolCoachHead'", ImageView.class);
    target.mSchoolCoachName = Utils.findRequiredViewAsType(source, R.id.school_coach_name, "field 'mSchoolCoachName'", TextView.class);
    target.mSchoolCoachStar = Utils.findRequiredViewAsType(source, R.id.school_coach_star, "field 'mSchoolCoachStar'", RatingBar.class);
    target.mReservationItemPhone = Utils.findRequiredViewAsType(source, R.id.reservation_item_phone, "field 'mReservationItemPhone'", TextView.class);
    target.mSchoolCoachDes = Utils.findRequiredViewAsType(source, R.id.school_coach_des, "field 'mSchoolCoachDes'", TextView.class);
    target.mSchoolCoachLike = Utils.findRequiredViewAsType(source, R.id.school_coach_like, "field 'mSchoolCoachLike'", ImageView.class);
    target.mCoachDetailRv = Utils.findRequiredViewAsType(source, R.id.coach_detail_rv, "field 'mCoachDetailRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.coach_detail_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    // Looked up once and then cast, because the same view serves both the mReservationTel field
    // and the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.reservation_tel, "field 'mReservationTel' and method 'onViewClicked'");
    target.mReservationTel = Utils.castView(view, R.id.reservation_tel, "field 'mReservationTel'", LinearLayout.class);
    telView = view;
    // The debouncing listener filters out repeated clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CoachDetailActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSchoolCoachHead = null;
    target.mSchoolCoachName = null;
    target.mSchoolCoachStar = null;
    target.mReservationItemPhone = null;
    target.mSchoolCoachDes = null;
    target.mSchoolCoachLike = null;
    target.mCoachDetailRv = null;
    target.mSwipeRefresh = null;
    target.mReservationTel = null;
    target.mNoDataTv = null;
    target.mNoData = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    telView.setOnClickListener(null);
    telView = null;
  }
}
