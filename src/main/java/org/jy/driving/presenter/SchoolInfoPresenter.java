/*
 * Presenter bound to SchoolView that adds nothing to BasePresenter beyond attaching and detaching
 * the view.
 */
package org.jy.driving.presenter;

import org.jy.driving.ui.home.SchoolView;

public class SchoolInfoPresenter extends BasePresenter<SchoolView> {
}
