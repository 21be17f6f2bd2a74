/*
 * Marker view contract that adds no methods beyond those of MvpView.
 */
package org.jy.driving.ui.train;

import org.jy.driving.ui.MvpView;

public interface TrainModeListener extends MvpView {
}
