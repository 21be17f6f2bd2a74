package org.jy.driving.ui.main;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Holds no state, so one shared instance is enough. Every result, including the response code,
 * goes unchanged to LoginActivity.logLoginAliasResult.
 */
final class LoginTagAliasResultCallback implements TagAliasCallback {

// ------------------------------ FIELDS ------------------------------

    private static final LoginTagAliasResultCallback INSTANCE = new LoginTagAliasResultCallback();

// -------------------------- STATIC METHODS --------------------------

    public static TagAliasCallback getInstance() {
        return INSTANCE;
    }

// --------------------------- CONSTRUCTORS ---------------------------

    private LoginTagAliasResultCallback() {

    }

// ------------------------ INTERFACE METHODS ------------------------

// --------------------- Interface TagAliasCallback ---------------------

    @Override
    public void gotResult(int responseCode, String alias, Set tags) {
        LoginActivity.logLoginAliasResult(responseCode, alias, tags);
    }
}
