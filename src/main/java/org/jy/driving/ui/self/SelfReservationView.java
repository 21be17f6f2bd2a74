/*
 * MvpView contract that receives one reservation record to display, plus a separate signal that
 * the data is ready.
 */
package org.jy.driving.ui.self;

import org.jy.driving.module.db_module.SelfReservationModule;
import org.jy.driving.ui.MvpView;

public interface SelfReservationView extends MvpView
{
    void showSelfReservation(SelfReservationModule selfReservationModule);

    void onDataReady();
}
