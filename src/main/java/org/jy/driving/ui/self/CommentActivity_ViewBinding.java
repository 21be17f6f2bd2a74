/*
 * Binds CommentActivity's seven view fields by id under the given root and clears them again in
 * unbind, which may run only once per binding.
 */
package org.jy.driving.ui.self;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view has another class,
    // naming the field in the message.
    target.mCommentRv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'mCommentRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.comment_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoData'", LinearLayout.class);
    target.mNoDataCommonButton = Utils.findRequiredViewAsType(source, R.id.no_data_common_button, "field 'mNoDataCommonButton'", Button.class);
    target.mNoDataCommon = Utils.findRequiredViewAsType(source, R.id.no_data_common, "field 'mNoDataCommon'", LinearLayout.class);
    target.mNoDataCommonTv = Utils.findRequiredViewAsType(source, R.id.no_data_common_tv, "field 'mNoDataCommonTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its hold on the views.
    target.mCommentRv = null;
    target.mSwipeRefresh = null;
    target.mNoDataTv = null;
    target.mNoData = null;
    target.mNoDataCommonButton = null;
    target.mNoDataCommon = null;
    target.mNoDataCommonTv = null;
  }
}
