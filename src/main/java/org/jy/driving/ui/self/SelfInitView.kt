/*
 * Extends MvpView with a single parameterless initView method for setting up the screen.
 */
package org.jy.driving.ui.self

import org.jy.driving.ui.MvpView

interface SelfInitView : MvpView {
    fun initView()
}
