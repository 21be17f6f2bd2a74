/*
 * Reservation screen contract: set up views, show a reservation list, and display a text message.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.SelfReservationModule
import org.jy.driving.ui.MvpView

interface SelfReservationView2 : MvpView {
    fun initView()
    fun showReservations(data: List<SelfReservationModule>?)
    fun showMessage(msg: String)
}
