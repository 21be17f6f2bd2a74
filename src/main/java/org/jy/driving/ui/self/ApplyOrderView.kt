/*
 * Contract a screen implements to show a list of self-service apply orders, one order, or an empty
 * state.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.module.db_module.SelfApplyOrderModule
import org.jy.driving.ui.MvpView

interface ApplyOrderView : MvpView {
    fun showApplyOrders(data: List<SelfApplyOrderModule>?)
    fun showApplyOrder(data: ApplyOrderModule?)
    fun showEmpty()
}
