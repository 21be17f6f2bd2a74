/*
 * Delayed step posted by SplashActivity.scheduleApkDownload. It holds the download URL and, when
 * run, hands it to proceedWithUrl. That method starts the download or opens MainActivity,
 * depending on updateRequested, and then finishes the splash.
 */
package org.jy.driving.ui.main;

final class SplashDownloadRunnable implements Runnable {

// ------------------------------ FIELDS ------------------------------

    private final SplashActivity activity;

    private final String url;

// -------------------------- STATIC METHODS --------------------------

    public static Runnable create(SplashActivity activity, String url) {
        return new SplashDownloadRunnable(activity, url);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private SplashDownloadRunnable(SplashActivity activity, String url) {

        this.activity = activity;
        this.url = url;
    }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface Runnable ---------------------

    @Override
    public void run() {
        this.activity.proceedWithUrl(this.url);
    }
}
