/*
 * Connects LikeActivity's tab bar, list, swipe layout and empty-state views to their layout ids,
 * and clears them again on unbind. Each lookup must find a view of the given type or the
 * constructor throws, so the layout must contain all five ids.
 */
package org.jy.driving.ui.self;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class LikeActivity_ViewBinding implements Unbinder {
  private LikeActivity target;

  public LikeActivity_ViewBinding(LikeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both locates the view and checks its class, failing with the quoted
    // field name if either step fails.
    target.mLikeBar = Utils.findRequiredViewAsType(source, R.id.like_bar, "field 'mLikeBar'", TabLayout.class);
    target.mLikeRv = Utils.findRequiredViewAsType(source, R.id.like_rv, "field 'mLikeRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.like_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LikeActivity target = this.target;
    // A null target means unbind already ran, so a second call is reported instead of repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikeBar = null;
    target.mLikeRv = null;
    target.mSwipeRefresh = null;
    target.mNoDataTv = null;
    target.mNoData = null;
  }
}
