/*
 * Contract for a score query screen: show a page of scores or an empty state.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.ScoreQueryModule
import org.jy.driving.ui.MvpView

interface ScoreQueryView : MvpView {
    fun showScoreList(data: List<ScoreQueryModule>?)
    fun showEmpty()
}
