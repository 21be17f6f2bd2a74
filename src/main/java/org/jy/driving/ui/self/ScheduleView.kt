/*
 * Contract for a screen that shows car and bus schedules as separate lists, either of which may be
 * null.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.ScheduleBusModule
import org.jy.driving.module.db_module.ScheduleCarModule
import org.jy.driving.ui.MvpView

interface ScheduleView : MvpView {
    fun showCarSchedules(schedules: List<ScheduleCarModule>?)
    fun showBusSchedules(schedules: List<ScheduleBusModule>?)
}
