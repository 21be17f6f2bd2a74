/*
 * MvpView contract through which the profile screen receives user info and, separately, an avatar
 * URL.
 */
package org.jy.driving.ui.self;

import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.ui.MvpView;

public interface UserInfoView extends MvpView
{

    void showUserInfo(UserInfoModule module);

    void showAvatar(String avatarUrl);
}
