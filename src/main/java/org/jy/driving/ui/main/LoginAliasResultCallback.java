package org.jy.driving.ui.main;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Holds no state, so one shared instance is enough. Every result, including the response code,
 * goes unchanged to LoginActivity.logDefaultAliasResult.
 */
final class LoginAliasResultCallback implements TagAliasCallback {

// ------------------------------ FIELDS ------------------------------

    private static final LoginAliasResultCallback INSTANCE = new LoginAliasResultCallback();

// -------------------------- STATIC METHODS --------------------------

    public static TagAliasCallback getInstance() {
        return INSTANCE;
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private LoginAliasResultCallback() {

    }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface TagAliasCallback ---------------------

    @Override
    public void gotResult(int responseCode, String alias, Set tags) {
        LoginActivity.logDefaultAliasResult(responseCode, alias, tags);
    }
}
