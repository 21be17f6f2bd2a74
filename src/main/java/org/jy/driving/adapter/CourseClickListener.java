/*
 * Click handler for a course row that keeps the view holder and course module given to create, and
 * on each click passes them with the clicked view to CourseAdapter.onCourseClick.
 */
package org.jy.driving.adapter;

import android.view.View;

import org.jy.driving.module.db_module.CourseModule;

final class CourseClickListener implements View.OnClickListener {
  private final CourseAdapter.CourseVH holder;
  private final CourseModule module;

  private CourseClickListener(CourseAdapter.CourseVH holder, CourseModule module) {
    this.holder = holder;
    this.module = module;
  }

  @Override
  public void onClick(View view) {
    CourseAdapter.onCourseClick(holder, module, view);
  }

  public static View.OnClickListener create(CourseAdapter.CourseVH holder, CourseModule module) {
    return new CourseClickListener(holder, module);
  }
}
