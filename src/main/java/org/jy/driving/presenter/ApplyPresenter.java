/*
 * Sends the student application form, asks for an application code, and fetches the last
 * application and the user's info, each as one request through the shared DownloadEngineHolder
 * instance. Results go to the ApplyInfoView only when a view is still attached at callback time,
 * and loadUserInfo also stores the user type in preferences. The methods share no state, so they
 * can be called in any order.
 */
package org.jy.driving.presenter;

import java.util.HashMap;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.ApplyInfoModule;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.home.ApplyInfoView;
import org.jy.driving.util.PrefUtil;

public class ApplyPresenter extends BasePresenter<ApplyInfoView> {

    /**
     * Maps the form fields to the keys posted to the apply endpoint, with the verification code
     * under "code". Null arguments are kept as null values, since HashMap allows them.
     */
    private HashMap<String, Object> buildApplyParams(String studentName, String insCode, String phone,
                                                     String verifyCode, String insName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", studentName);
        params.put("insCode", insCode);
        params.put("phone", phone);
        params.put("code", verifyCode);
        params.put("insName", insName);
        return params;
    }

    /**
     * Posts the form built by buildApplyParams. Success only tells the view through
     * onApplySuccess, and failure shows the server's error message.
     */
    public void submitApply(String studentName, String insCode, String phone,
                            String verifyCode, String insName) {
        DownloadEngineHolder.getInstance().request(
                new PostNormalRequest("http://server.example/app/v2/index/student/apply?", buildApplyParams(studentName, insCode, phone,
                        verifyCode, insName), CommonModule.class),
                new DownloadCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule data, String msg) {
                        if (getView() != null)
                            getView().onApplySuccess();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (getView() != null)
                            getView().showToast(errorMsg);

                    }
                }
        );
    }

    /**
     * The phone number is appended to the path as given, with no encoding in this method. Both
     * outcomes end in a toast: success with the server's message and failure with its error text.
     */
    public void checkApplyCode(String phone) {
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest("http://server.example/app/v2/index/student/apply/code/" + phone + "?", CommonModule.class),
                new DownloadCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule data, String msg) {
                        if (getView() != null)
                            getView().showToast(msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().showToast(errorMsg);
                        }
                    }
                }
        );
    }

    /**
     * Shows the last application only when the response carries data. Failures are dropped with no
     * message to the view.
     */
    public void loadLastApply() {
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest("http://server.example/app/v2/user/apply/lastApply?", ApplyInfoModule.class),
                new DownloadCallback<ApplyInfoModule>() {
                    @Override
                    public void onSuccess(ApplyInfoModule data, String msg) {
                        if (getView() != null && data != null)
                            getView().showApplyInfo(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
    }

    public void loadUserInfo() {
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest("http://server.example/app/v2/user/info?", UserInfoModule.class),
                new DownloadCallback<UserInfoModule>() {
                    @Override
                    public void onSuccess(UserInfoModule data, String msg) {
                        // A success without data leaves the form and the stored user type as they are.
                        if (data == null)
                            return;
                        if (getView() != null)
                            getView().showUserInfo(data);
                        // The user type is stored even when no view is attached, because this call
                        // sits outside the view check. String.valueOf turns it into text for the
                        // preference.
                        PrefUtil.saveString("user_type",
                                String.valueOf(data.getUserType()),
                                BaseApplication.getInstance());
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (getView() != null)
                            getView().showToast(errorMsg);
                    }
                });
    }
}
