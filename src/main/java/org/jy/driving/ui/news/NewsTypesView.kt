/*
 * Callbacks for delivering news categories or reporting that loading them failed.
 */
package org.jy.driving.ui.news

import org.jy.driving.module.db_module.NewsTypesModule
import org.jy.driving.ui.MvpView

interface NewsTypesView : MvpView {
    fun showNewsTypes(list: List<NewsTypesModule>?)
    fun showNoData()
}
