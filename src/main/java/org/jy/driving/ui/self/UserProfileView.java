/*
 * MvpView contract with the same two callbacks as UserInfoView: user info to show and an avatar
 * string.
 */
package org.jy.driving.ui.self;

import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.ui.MvpView;

public interface UserProfileView extends MvpView
{
    void showUserInfo(UserInfoModule module);

    void showAvatar(String avatar);
}
