/*
 * Fills the twelve view fields of ReservationFragment from the view handed to ButterKnife.bind in
 * onCreateView, and clears them again on unbind. It attaches no click listeners; the fragment sets
 * its own in onViewCreated, showEmpty and notifyHeader.
 */
package org.jy.driving.ui.reservation;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class ReservationFragment_ViewBinding implements Unbinder {
    private ReservationFragment target;

    public ReservationFragment_ViewBinding(ReservationFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, so the fragment's
        // layout must hold all twelve views, including those a given user type never shows.
        target.mFmTitle = Utils.findRequiredViewAsType(source, R.id.fm_title, "field 'mFmTitle'", TextView.class);
        target.mReservationDate = Utils.findRequiredViewAsType(source, R.id.reservation_date, "field 'mReservationDate'", TabLayout.class);
        target.mReservationSubject = Utils.findRequiredViewAsType(source, R.id.reservation_subject, "field 'mReservationSubject'", TabLayout.class);
        target.mReservationRv = Utils.findRequiredViewAsType(source, R.id.reservation_rv, "field 'mReservationRv'", RecyclerView.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.reservation_sw, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
        target.mNoDataLl = Utils.findRequiredViewAsType(source, R.id.no_data_ll, "field 'mNoDataLl'", LinearLayout.class);
        target.mNoDataButton = Utils.findRequiredViewAsType(source, R.id.no_data_button, "field 'mNoDataButton'", Button.class);
        target.mReservationBespeak = Utils.findRequiredViewAsType(source, R.id.reservation_bespeak, "field 'mReservationBespeak'", TextView.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
        target.mNoDataCommonButton = Utils.findRequiredViewAsType(source, R.id.no_data_common_button, "field 'mNoDataCommonButton'", Button.class);
        target.mNoDataCommon = Utils.findRequiredViewAsType(source, R.id.no_data_common, "field 'mNoDataCommon'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReservationFragment target = this.target;
        // A second unbind throws, so onDestroyView must call it only once per bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first so that a repeated call is caught by the check above.
        this.target = null;

        // The fields are nulled so the fragment holds no views from a destroyed layout.
        target.mFmTitle = null;
        target.mReservationDate = null;
        target.mReservationSubject = null;
        target.mReservationRv = null;
        target.mSwipeRefresh = null;
        target.mNoDataLl = null;
        target.mNoDataButton = null;
        target.mReservationBespeak = null;
        target.mNoDataTv = null;
        target.mNoData = null;
        target.mNoDataCommonButton = null;
        target.mNoDataCommon = null;
    }
}
