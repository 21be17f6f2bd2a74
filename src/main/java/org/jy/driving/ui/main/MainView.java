/*
 * Marker view type for MainActivity; it adds nothing to MvpView.
 */
package org.jy.driving.ui.main;

import org.jy.driving.ui.MvpView;

public interface MainView  extends MvpView {
}
