/*
 * Callbacks SplashActivity receives: the update-check result and a splash timeout.
 */
package org.jy.driving.ui.main;

import org.jy.driving.module.db_module.UpdateVersionModule;
import org.jy.driving.ui.MvpView;

public interface SplashView extends MvpView
{
    void onVersionChecked(UpdateVersionModule module);

    void onSplashTimeout();
}
