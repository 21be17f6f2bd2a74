/*
 * Wraps LoginActivity.scrollToBottom in a Runnable so it can be posted or run later. It keeps a
 * reference to the activity until it is run or dropped.
 */
package org.jy.driving.ui.main;

final class LoginNavigateRunnable implements Runnable {

// ------------------------------ FIELDS ------------------------------

    private final LoginActivity activity;

// -------------------------- STATIC METHODS --------------------------

    public static Runnable create(LoginActivity activity) {
        return new LoginNavigateRunnable(activity);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private LoginNavigateRunnable(LoginActivity activity) {

        this.activity = activity;
    }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface Runnable ---------------------

    @Override
    public void run() {
        // The call runs on whatever thread executes this runnable.
        this.activity.scrollToBottom();
    }
}
