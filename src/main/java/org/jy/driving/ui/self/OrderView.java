/*
 * MvpView contract for a screen that is handed a list of orders to display.
 */
package org.jy.driving.ui.self;

import java.util.List;

import org.jy.driving.module.db_module.OrderModule;
import org.jy.driving.ui.MvpView;

public interface OrderView extends MvpView
{
    void showOrders(List<OrderModule> orders);
}
