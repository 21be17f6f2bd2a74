package org.jy.driving.ui.main;

import org.jy.driving.module.db_module.UserModule;
import org.jy.driving.ui.MvpView;

/**
 * Gets the logged-in user with a message, or a message alone.
 */
public interface LoginView extends MvpView
{
    void onLoginSuccess(UserModule module, String msg);

    void showMessage(String message);
}
