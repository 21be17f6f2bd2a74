package org.jy.driving.presenter;

import org.jy.driving.ui.train.TrainView;

/**
 * Presenter bound to TrainView that adds nothing to BasePresenter beyond attaching and detaching
 * the view.
 */
public class TrainPresenter extends BasePresenter<TrainView> {
}
