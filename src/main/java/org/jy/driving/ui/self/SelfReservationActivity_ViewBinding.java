/*
 * Wires SelfReservationActivity's annotated fields to the views in source and routes clicks on the
 * tips and cancel banners into its onViewClicked. The constructor looks up each view by id, casts
 * it to the field type and assigns it into the activity. The two clickable roots are also kept
 * here. unbind reverses this and can run only once.
 */
package org.jy.driving.ui.self;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class SelfReservationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SelfReservationActivity target;

  /**
   * These are kept only so unbind can detach the click listeners it attached.
   */
  private View tipsView;
  private View cancelView;

  public SelfReservationActivity_ViewBinding(final SelfReservationActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail with an exception naming the field if the id is missing from the
    // layout or the view is of the wrong type.
    target.mSelfReservationTab = Utils.findRequiredViewAsType(source, R.id.self_reservation_tab, "field 'mSelfReservationTab'", TabLayout.class);
    target.mSelfReservationRv = Utils.findRequiredViewAsType(source, R.id.self_reservation_rv, "field 'mSelfReservationRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.self_reservation_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    target.mNoDataCommonButton = Utils.findRequiredViewAsType(source, R.id.no_data_common_button, "field 'mNoDataCommonButton'", Button.class);
    target.mNoDataCommon = Utils.findRequiredViewAsType(source, R.id.no_data_common, "field 'mNoDataCommon'", LinearLayout.class);
    target.mNoDataCommonTv = Utils.findRequiredViewAsType(source, R.id.no_data_common_tv, "field 'mNoDataCommonTv'", TextView.class);
    target.mSelfReservationTipsTv = Utils.findRequiredViewAsType(source, R.id.self_reservation_tips_tv, "field 'mSelfReservationTipsTv'", TextView.class);
    target.mSelfReservationTipsBtn = Utils.findRequiredViewAsType(source, R.id.self_reservation_tips_btn, "field 'mSelfReservationTipsBtn'", ImageView.class);
    // The description names both the field and the method because this one view feeds the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.self_reservation_tips, "field 'mSelfReservationTips' and method 'onViewClicked'");
    target.mSelfReservationTips = Utils.castView(view, R.id.self_reservation_tips, "field 'mSelfReservationTips'", LinearLayout.class);
    tipsView = view;
    // Repeated taps are debounced before onViewClicked, which then tells the two banners apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSelfReservationCancelTv = Utils.findRequiredViewAsType(source, R.id.self_reservation_cancel_tv, "field 'mSelfReservationCancelTv'", TextView.class);
    target.mSelfReservationCancelBtn = Utils.findRequiredViewAsType(source, R.id.self_reservation_cancel_btn, "field 'mSelfReservationCancelBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.self_reservation_cancel, "field 'mSelfReservationCancel' and method 'onViewClicked'");
    target.mSelfReservationCancel = Utils.castView(view, R.id.self_reservation_cancel, "field 'mSelfReservationCancel'", LinearLayout.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSelfReservationSubject2 = Utils.findRequiredViewAsType(source, R.id.self_reservation_subject2, "field 'mSelfReservationSubject2'", TextView.class);
    target.mSelfReservationSubject3 = Utils.findRequiredViewAsType(source, R.id.self_reservation_subject3, "field 'mSelfReservationSubject3'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfReservationActivity target = this.target;
    // A second unbind fails fast instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelfReservationTab = null;
    target.mSelfReservationRv = null;
    target.mSwipeRefresh = null;
    target.mNoDataCommonButton = null;
    target.mNoDataCommon = null;
    target.mNoDataCommonTv = null;
    target.mSelfReservationTipsTv = null;
    target.mSelfReservationTipsBtn = null;
    target.mSelfReservationTips = null;
    target.mSelfReservationCancelTv = null;
    target.mSelfReservationCancelBtn = null;
    target.mSelfReservationCancel = null;
    target.mSelfReservationSubject2 = null;
    target.mSelfReservationSubject3 = null;

    // Listeners are removed so the views stop holding a reference back to the activity.
    tipsView.setOnClickListener(null);
    tipsView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
