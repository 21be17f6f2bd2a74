/*
 * Marker contract that adds no methods beyond MvpView.
 */
package org.jy.driving.ui.self

import org.jy.driving.ui.MvpView

interface SelfView : MvpView {

}
