/*
 * Binds CourseActivity's six view fields, including the tab bar and the swipe layout, by id under
 * the given root, and nulls them once in unbind.
 */
package org.jy.driving.ui.self;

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

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    // A missing id or a view of a different class makes this lookup throw, with the field named in
    // its message.
    target.mCourseBar = Utils.findRequiredViewAsType(source, R.id.course_bar, "field 'mCourseBar'", TabLayout.class);
    target.mCourseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'mCourseRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.course_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    target.mNoDataCommonButton = Utils.findRequiredViewAsType(source, R.id.no_data_common_button, "field 'mNoDataCommonButton'", Button.class);
    target.mNoDataCommon = Utils.findRequiredViewAsType(source, R.id.no_data_common, "field 'mNoDataCommon'", LinearLayout.class);
    target.mNoDataCommonTv = Utils.findRequiredViewAsType(source, R.id.no_data_common_tv, "field 'mNoDataCommonTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    // target is cleared before the fields, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's references to the views are dropped here.
    target.mCourseBar = null;
    target.mCourseRv = null;
    target.mSwipeRefresh = null;
    target.mNoDataCommonButton = null;
    target.mNoDataCommon = null;
    target.mNoDataCommonTv = null;
  }
}
