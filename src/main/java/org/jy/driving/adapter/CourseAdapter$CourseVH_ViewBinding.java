/*
 * Finds the six views of a course row by id and stores them in the holder, throwing if any is
 * absent or of the wrong class. Unbind drops the holder and nulls all six fields, and it may run
 * only once.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class CourseAdapter$CourseVH_ViewBinding implements Unbinder {
  private CourseAdapter.CourseVH target;

  /**
   * The holder is kept so that unbind can later null the same fields this constructor fills.
   */
  public CourseAdapter$CourseVH_ViewBinding(CourseAdapter.CourseVH target, View source) {
    this.target = target;

    target.mCourseItemProjectName = Utils.findRequiredViewAsType(source, R.id.course_item_project_name, "field 'mCourseItemProjectName'", TextView.class);
    target.mCourseItemStatus = Utils.findRequiredViewAsType(source, R.id.course_item_status, "field 'mCourseItemStatus'", TextView.class);
    target.mCourseItemTime = Utils.findRequiredViewAsType(source, R.id.course_item_time, "field 'mCourseItemTime'", TextView.class);
    target.mCourseItemRecordTv = Utils.findRequiredViewAsType(source, R.id.course_item_record_tv, "field 'mCourseItemRecordTv'", TextView.class);
    target.mCourseItemRecordMore = Utils.findRequiredViewAsType(source, R.id.course_item_record_more, "field 'mCourseItemRecordMore'", ImageView.class);
    target.mCourseItemRecord = Utils.findRequiredViewAsType(source, R.id.course_item_record, "field 'mCourseItemRecord'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseAdapter.CourseVH target = this.target;
    // Repeated unbind is refused, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseItemProjectName = null;
    target.mCourseItemStatus = null;
    target.mCourseItemTime = null;
    target.mCourseItemRecordTv = null;
    target.mCourseItemRecordMore = null;
    target.mCourseItemRecord = null;
  }
}
