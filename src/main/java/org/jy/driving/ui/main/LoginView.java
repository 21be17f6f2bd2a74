package org.jy.driving.ui.main;

import org.jy.driving.module.db_module.UserModule;
import org.jy.driving.ui.MvpView;

/**
 * Gets the logged-in user with the password, or a message.
 */
public interface LoginView extends MvpView
{
    void onLoginSuccess(UserModule module, String pwd);

    void showMessage(String message);
}
