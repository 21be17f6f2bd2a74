/*
 * Forwards every touch event on the view it is attached to LoginActivity.onCodeTouch. Instances
 * come only through create, because the constructor is private.
 */
package org.jy.driving.ui.main;

import android.view.MotionEvent;
import android.view.View;

final class LoginTouchListener implements View.OnTouchListener {

// ------------------------------ FIELDS ------------------------------

    private final LoginActivity activity;

// -------------------------- STATIC METHODS --------------------------

    public static View.OnTouchListener create(LoginActivity activity) {
        return new LoginTouchListener(activity);
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private LoginTouchListener(LoginActivity activity) {

        this.activity = activity;
    }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface View.OnTouchListener ---------------------

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns onCodeTouch's result unchanged; true means the view's own onTouchEvent is not
        // called for this event.
        return this.activity.onCodeTouch(view, motionEvent);
    }
}
