/*
 * Callback through which a presenter hands this view a class detail, which may be null.
 */
package org.jy.driving.ui.home

import org.jy.driving.module.db_module.ClassDetailModule
import org.jy.driving.ui.MvpView

interface ClassDetailView : MvpView{

    fun showClassDetail(detail: ClassDetailModule?)
}
