/*
 * Callback through which a presenter hands this view an apply order, which may be null.
 */
package org.jy.driving.ui.home

import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.ui.MvpView

interface ApplyOrderView : MvpView {

    fun showApplyOrder(order: ApplyOrderModule?)
}
