/*
 * Loads the current user's profile for a UserProfileView, saving the user type in preferences, and
 * uploads a new head image. It works like ProfilePresenter, but a successful upload only updates
 * this view and posts no EventBus event.
 */
package org.jy.driving.presenter;

import java.io.File;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.HttpUpload;
import org.jy.driving.ui.self.UserProfileView;
import org.jy.driving.util.PrefUtil;

public class UserInfoPresenter extends BasePresenter<UserProfileView> {
    public void loadUserInfo() {
        DownloadEngineHolder.getInstance().request(new GetNormalRequest("http://api.service.example/app/v2/user/info?", UserInfoModule.class), new DownloadCallback<UserInfoModule>() {
            @Override
            public void onSuccess(UserInfoModule module, String msg) {
                // A success with an empty data body has nothing to show or remember.
                if (module == null) {
                    return;
                }
                if (getView() != null) {
                    getView().showUserInfo(module);
                }
                //remember the user type.
                PrefUtil.saveString("user_type", String.valueOf(module.getUserType()), BaseApplication.getInstance());
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().showToast(msg);
                }
            }
        });
    }

    public void uploadHeadImage(File file) {

        // The file's name is used as the upload name. The string passed to onSuccess is treated as
        // the new avatar URL.
        HttpUpload.getInstance().post(BaseApplication.getInstance(), "http://api.service.example/app/v2/user/uploadImage", file.getName(), file, new DownloadCallback<String>() {
            @Override
            public void onSuccess(String url, String msg) {
                // No event is posted here, so other screens are not told about the new head image
                // by this presenter.
                if (getView() != null) {
                    getView().showAvatar(url);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    // An empty server message is swapped for a fixed fallback text so the toast
                    // always has content.
                    getView().showToast(msg.isEmpty() ? "图片设置失败" : msg);
                }
            }
        });
    }
}
