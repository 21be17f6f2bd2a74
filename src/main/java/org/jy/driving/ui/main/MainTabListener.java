package org.jy.driving.ui.main;

import org.jy.driving.ui.MvpView;

/**
 * View contract for a tab selection, given as the checked id.
 */
public interface MainTabListener extends MvpView
{
    void onTabChanged(int checkId);
}
