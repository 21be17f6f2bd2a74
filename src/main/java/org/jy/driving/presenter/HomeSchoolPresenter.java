/*
 * Empty presenter that binds BasePresenter to TrainStateListener views; all of its behaviour is
 * inherited.
 */
package org.jy.driving.presenter;

import org.jy.driving.ui.train.TrainStateListener;

public class HomeSchoolPresenter extends BasePresenter<TrainStateListener> {
}
