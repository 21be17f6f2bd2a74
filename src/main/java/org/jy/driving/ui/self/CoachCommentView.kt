/*
 * Contract for a screen that displays a single coach comment, which may be null.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.SelfCoachCommentModule
import org.jy.driving.ui.MvpView

interface CoachCommentView : MvpView {
    fun showComment(comment: SelfCoachCommentModule?)
}
