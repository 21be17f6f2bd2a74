package org.jy.driving.ui.home;

import org.jy.driving.module.db_module.CoachDetailModule;
import org.jy.driving.ui.MvpView;

/**
 * Screen contract for one coach's details, and for a toggled like.
 */
public interface CoachDetailView extends MvpView {
    void showCoachDetail(CoachDetailModule coach);

    void onLikeToggled();
}
