package org.jy.driving.ui.main;

/**
 * Runs LoginCallback.resetCodeText when executed, for example when posted to a handler.
 */
final class LoginCallbackSuccessRunnable implements Runnable {

// ------------------------------ FIELDS ------------------------------

    private final LoginActivity.LoginCallback task;

// -------------------------- STATIC METHODS --------------------------

    public static Runnable create(LoginActivity.LoginCallback task) {
        return new LoginCallbackSuccessRunnable(task);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private LoginCallbackSuccessRunnable(LoginActivity.LoginCallback task) {

        this.task = task;
    }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface Runnable ---------------------

    @Override
    public void run() {
        this.task.resetCodeText();
    }
}
