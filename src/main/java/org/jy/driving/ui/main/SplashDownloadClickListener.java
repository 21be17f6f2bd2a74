/*
 * Click listener that carries the activity and the version module so a dialog button can report
 * both back. It calls onUpdateDownloadClick, which sets updateRequested, dismisses the dialog and
 * schedules the delayed download step.
 */
package org.jy.driving.ui.main;

import android.view.View;

import org.jy.driving.module.db_module.UpdateVersionModule;

final class SplashDownloadClickListener implements View.OnClickListener {

// ------------------------------ FIELDS ------------------------------

    private final SplashActivity activity;

    private final UpdateVersionModule module;

// -------------------------- STATIC METHODS --------------------------

    public static View.OnClickListener create(SplashActivity activity, UpdateVersionModule module) {
        return new SplashDownloadClickListener(activity, module);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private SplashDownloadClickListener(SplashActivity activity, UpdateVersionModule module) {

        this.activity = activity;
        this.module = module;
    }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface View.OnClickListener ---------------------

    @Override
    public void onClick(View view) {
        // The clicked view is passed through along with the module given at creation.
        this.activity.onUpdateDownloadClick(this.module, view);
    }
}
