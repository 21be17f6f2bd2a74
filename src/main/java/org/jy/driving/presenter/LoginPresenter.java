/*
 * Handles phone login. requestCode asks the server for a code, login posts the phone and code and
 * stores the returned token, and two helpers keep the last login name. Stored values go through
 * PrefUtil against the application instance, and network replies reach the attached LoginView
 * only.
 */
package org.jy.driving.presenter;

import android.content.Context;

import java.util.HashMap;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.UserModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.main.LoginView;
import org.jy.driving.util.Logger;
import org.jy.driving.util.PrefUtil;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * The Context argument is not used; the value is read through the application instance, as in
     * saveLastLoginName.
     */
    public String getLastLoginName(Context con) {
        return PrefUtil.getString("lastLoginName", BaseApplication.getInstance());
    }

    public void saveLastLoginName(String userNo, Context con) {
        PrefUtil.saveString("lastLoginName", userNo, BaseApplication.getInstance());
    }

    /**
     * Stored under "token"; login calls this on each successful reply.
     */
    public void saveToken(String token) {
        PrefUtil.saveString("token", token, BaseApplication.getInstance());
    }

    /**
     * The verification number is posted under the key "code", next to "phone".
     */
    private HashMap<String, Object> buildLoginParams(String phone, String verifynum) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", verifynum);
        return params;
    }

    public void login(String phone, String verifyNumber) {
        DownloadEngineHolder.getInstance().request(
                new PostNormalRequest("https://server.example/app/v2/user/login", buildLoginParams(phone, verifyNumber), UserModule.class),
                new DownloadCallback<UserModule>() {
                    @Override
                    public void onSuccess(UserModule data, String msg) {
                        // The token is saved before the view check, so it is kept even if the
                        // screen has gone by the time the reply arrives.
                        saveToken(data.getToken());
                        if (getView() != null) {
                            getView().onLoginSuccess(data, "登录成功");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().showMessage(errorMsg);
                        }
                    }
                });
    }

    public void requestCode(String phone) {
        // The phone number is put into the path without encoding by this method, and the reply's
        // message text is all the view receives.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest("https://server.example/app/v2/user/login/code/" + phone + "?", CommonModule.class),
                new DownloadCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule data, String msg) {
                        // Both outcomes are logged under the same debug tag whether or not a view
                        // is attached; only the toast depends on the view.
                        Logger.debug("log123", msg);
                        if (getView() != null) {
                            getView().showToast(msg);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Logger.debug("log123", errorMsg);
                        if (getView() != null) {
                            getView().showToast(errorMsg);
                        }
                    }
                });
    }
}
