package org.jy.driving.ui.main;

import org.jy.driving.ui.MvpView;

/**
 * View contract for the APK download: progress in percent, -100 for a failed download.
 */
public interface MainTabListener extends MvpView
{
    void onDownloadProgress(int progress);
}
