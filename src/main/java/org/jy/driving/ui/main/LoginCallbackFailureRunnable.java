package org.jy.driving.ui.main;

/**
 * Runs LoginCallback.showCountdownText when executed, for example when posted to a handler.
 */
final class LoginCallbackFailureRunnable implements Runnable {

// ------------------------------ FIELDS ------------------------------

    private final LoginActivity.LoginCallback task;

// -------------------------- STATIC METHODS --------------------------

    public static Runnable create(LoginActivity.LoginCallback task) {
        return new LoginCallbackFailureRunnable(task);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private LoginCallbackFailureRunnable(LoginActivity.LoginCallback task) {

        this.task = task;
    }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface Runnable ---------------------

    @Override
    public void run() {
        this.task.showCountdownText();
    }
}
