/*
 * Loads a student's class-time summary and a paged list of booked sessions for a SubscribeView.
 * Each request is a GET whose parsed result goes to the view, with failures reported as a toast.
 */
package org.jy.driving.presenter;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;

import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.ClassTimeInfoModule;
import org.jy.driving.module.db_module.SubscribeListDateModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.self.SubscribeView;

public class ClassTimePresenter extends BasePresenter<SubscribeView> {

    public void loadClassTimeInfo() {
        // Returns a single ClassTimeInfoModule that is passed unchanged to showClassTime.
        DownloadEngineHolder.getInstance().request(new GetNormalRequest("http://api.service.example/app/v2/subscribe/classTimeInfo?", ClassTimeInfoModule.class), new DownloadCallback<ClassTimeInfoModule>() {
            @Override
            public void onSuccess(ClassTimeInfoModule module, String msg) {
                if (getView() != null) {
                    getView().showClassTime(module);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().showToast(msg);
                }
            }
        });
    }


    /**
     * classStatus, pageNo and pageSize are placed into the URL by Url.selfSubscribe, and '&' is
     * appended after it. Callers page by raising pageNo with the same size.
     */
    public void loadSubscribeList(int classStatus, int pageNo, int pageSize) {
        DownloadEngineHolder.getInstance().request(new GetNormalRequest(Url.selfSubscribe(classStatus, pageNo, pageSize) + "&", SubscribeListDateModule.class), new DownloadCallback<SubscribeListDateModule>() {
            @Override
            public void onSuccess(SubscribeListDateModule module, String msg) {
                if (getView() != null) {
                    getView().showSubscribeList(module);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() != null) {
                    getView().showToast(msg);
                    // On failure the loading indicator is hidden here. On success nothing hides it
                    // in this method, so that is left to the view's showSubscribeList handling.
                    getView().hideLoading();
                }

            }
        });
    }
}
