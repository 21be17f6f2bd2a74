/*
 * View contract for a reservation screen: it receives coach lists and time slots, or is told to
 * show an empty state.
 */
package org.jy.driving.ui.reservation

import org.jy.driving.module.db_module.SchoolModule
import org.jy.driving.module.db_module.TimeModule
import org.jy.driving.ui.MvpView

interface ReservationDataView:MvpView{
    fun showCoachs(coachs: List<SchoolModule.CoachsBean>)

    fun showTimes(times:List<TimeModule>)

    fun showEmpty()
}
