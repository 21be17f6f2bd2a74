/*
 * MvpView contract for showing one order's details, and for being told to refresh that order.
 */
package org.jy.driving.ui.self;

import org.jy.driving.module.db_module.OrderDetailModule;
import org.jy.driving.ui.MvpView;

public interface OrderDetailView extends MvpView
{
    void showOrderDetail(OrderDetailModule orderDetailModule);

    void refreshOrder();
}
