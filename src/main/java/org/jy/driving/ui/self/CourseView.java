/*
 * MvpView contract for a screen that is given a list of course records to show.
 */
package org.jy.driving.ui.self;

import java.util.List;

import org.jy.driving.module.db_module.CourseModule;
import org.jy.driving.ui.MvpView;

public interface CourseView extends MvpView
{
    void showCourses(List<CourseModule> courseModules);
}
