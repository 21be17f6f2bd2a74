/*
 * View contract with one callback, fired when subscribing succeeds.
 */
package org.jy.driving.ui.reservation

import org.jy.driving.ui.MvpView

interface SubscribeResultView:MvpView{
    fun showSubscribeSuccess()
}
