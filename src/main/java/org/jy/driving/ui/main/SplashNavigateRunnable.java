/*
 * Posted by SplashActivity.onSplashTimeout with a one-second delay. When run, it calls
 * startMainActivity, which opens MainActivity and finishes the splash.
 */
package org.jy.driving.ui.main;

final class SplashNavigateRunnable implements Runnable {

// ------------------------------ FIELDS ------------------------------

    private final SplashActivity activity;

// -------------------------- STATIC METHODS --------------------------

    public static Runnable create(SplashActivity activity) {
        return new SplashNavigateRunnable(activity);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private SplashNavigateRunnable(SplashActivity activity) {

        this.activity = activity;
    }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface Runnable ---------------------

    @Override
    public void run() {
        // Runs on the thread that executes it; the activity's handler uses the main looper.
        this.activity.startMainActivity();
    }
}
