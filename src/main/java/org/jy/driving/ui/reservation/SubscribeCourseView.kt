/*
 * View contract that receives a list of subscribable courses to display.
 */
package org.jy.driving.ui.reservation

import org.jy.driving.module.db_module.SubscribeCourseModule
import org.jy.driving.ui.MvpView

interface SubscribeCourseView:MvpView{
    fun showCourses(courses:List<SubscribeCourseModule>)
}
