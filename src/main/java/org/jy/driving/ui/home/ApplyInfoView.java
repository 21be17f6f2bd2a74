package org.jy.driving.ui.home;

import org.jy.driving.module.db_module.ApplyInfoModule;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.ui.MvpView;

/**
 * Screen contract for application info and user info, and for a successful application.
 */
public interface ApplyInfoView extends MvpView {
    void showApplyInfo(ApplyInfoModule apply);

    void showUserInfo(UserInfoModule user);

    void onApplySuccess();
}
