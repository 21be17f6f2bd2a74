/*
 * Callbacks the schedule presenter drives: a page of lessons, the empty or login state, and a
 * finished booking.
 */
package org.jy.driving.ui.reservation;

import java.util.List;

import org.jy.driving.module.db_module.ReservationModule;
import org.jy.driving.ui.MvpView;

public interface ReservationView extends MvpView {

    void showReservations(List<ReservationModule> reservationModules);

    void showEmpty();

    void showSubscribeSuccess();
}
