/*
 * Checks the server for a newer app version during the splash screen and decides whether to show
 * the update or let the splash finish.
 */
package org.jy.driving.presenter;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;

import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.UpdateVersionModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.main.SplashView;
import org.jy.driving.util.AppUtil;

public class UpdateVersionPresenter extends BasePresenter<SplashView> {


    public void checkUpdate() {
        // Requests with the fixed arguments 2 and 1 plus the installed version name from AppUtil.
        DownloadEngineHolder.getInstance().request(new GetNormalRequest(Url.getUpdateVersion(2, 1, AppUtil.getVersionName()) + "&", UpdateVersionModule.class), new DownloadCallback<UpdateVersionModule>() {
            @Override
            public void onSuccess(UpdateVersionModule module, String msg) {
                // If the server's clientVersion is newer than the installed one, the view gets the
                // update info. Otherwise, and also on any request failure, the splash simply
                // proceeds through onSplashTimeout.
                if (AppUtil.isVersionNewer(module.getClientVersion(), AppUtil.getVersionName())) {
                    if (getView() != null) {
                        getView().onVersionChecked(module);
                    }
                } else {
                    if (getView() != null) {
                        getView().onSplashTimeout();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().onSplashTimeout();
                }
            }
        });
    }
}
