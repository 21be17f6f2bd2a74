/*
 * Assigns CoachListActivity's list and swipe layout from the source view by id, failing if either
 * is missing or of the wrong type. unbind clears both fields, and calling it a second time throws.
 */
package org.jy.driving.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class CoachListActivity_ViewBinding implements Unbinder {
  private CoachListActivity target;

  public CoachListActivity_ViewBinding(CoachListActivity target, View source) {
    this.target = target;

    target.mCoachRv = Utils.findRequiredViewAsType(source, R.id.coach_rv, "field 'mCoachRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.coach_list_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CoachListActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoachRv = null;
    target.mSwipeRefresh = null;
  }
}
