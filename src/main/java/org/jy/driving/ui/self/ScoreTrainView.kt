/*
 * Contract for a screen that shows a training score list, which may be null.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.ScoreTrainModule
import org.jy.driving.ui.MvpView

interface ScoreTrainView : MvpView {
    fun showScoreTrains(data: List<ScoreTrainModule>?)
}
