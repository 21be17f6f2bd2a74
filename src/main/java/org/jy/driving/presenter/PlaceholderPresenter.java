/*
 * Adds nothing to BasePresenter; it only binds it to the plain MvpView type.
 */
package org.jy.driving.presenter;

import org.jy.driving.ui.MvpView;

public class PlaceholderPresenter extends BasePresenter<MvpView> {
}
