/*
 * Listener for the cancel button of the level-1 update dialog. It keeps the activity and the
 * module and calls onUpdateSkipClick. That method dismisses the dialog and schedules the same
 * delayed step without setting updateRequested.
 */
package org.jy.driving.ui.main;

import android.view.View;

import org.jy.driving.module.db_module.UpdateVersionModule;

final class SplashSkipUpdateListener implements View.OnClickListener {

// ------------------------------ FIELDS ------------------------------

    private final SplashActivity activity;

    private final UpdateVersionModule module;

// -------------------------- STATIC METHODS --------------------------

    public static View.OnClickListener create(SplashActivity activity, UpdateVersionModule module) {
        return new SplashSkipUpdateListener(activity, module);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private SplashSkipUpdateListener(SplashActivity activity, UpdateVersionModule module) {

        this.activity = activity;
        this.module = module;
    }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface View.OnClickListener ---------------------

    @Override
    public void onClick(View view) {
        // Because updateRequested stays false, the delayed step opens MainActivity instead of the
        // download.
        this.activity.onUpdateSkipClick(this.module, view);
    }
}
