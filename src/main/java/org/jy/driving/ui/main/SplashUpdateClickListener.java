/*
 * Listener for the only button of the level-2 update dialog, which has no cancel option. It calls
 * onUpdateConfirmClick, which sets updateRequested, closes the dialog and schedules the download
 * one second later.
 */
package org.jy.driving.ui.main;

import android.view.View;

import org.jy.driving.module.db_module.UpdateVersionModule;

final class SplashUpdateClickListener implements View.OnClickListener {

// ------------------------------ FIELDS ------------------------------

    private final SplashActivity activity;

    private final UpdateVersionModule module;

// -------------------------- STATIC METHODS --------------------------

    public static View.OnClickListener create(SplashActivity activity, UpdateVersionModule module) {
        return new SplashUpdateClickListener(activity, module);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private SplashUpdateClickListener(SplashActivity activity, UpdateVersionModule module) {

        this.activity = activity;
        this.module = module;
    }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface View.OnClickListener ---------------------

    @Override
    public void onClick(View view) {
        // Same effect as the level-1 update button; the two handlers differ only in name.
        this.activity.onUpdateConfirmClick(this.module, view);
    }
}
