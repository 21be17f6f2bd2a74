/*
 * Marker contract that adds nothing beyond MvpView.
 */
package org.jy.driving.ui.train

import org.jy.driving.ui.MvpView

interface TrainView : MvpView {
}
