/*
 * Fetches the detail of one reservation and posts an evaluation for it, each through a single
 * request on the shared engine. Replies go to the attached SelfReservationView only, and both
 * failure handlers show the server's error text.
 */
package org.jy.driving.presenter;

import java.util.HashMap;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.SelfReservationModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.self.SelfReservationView;

public class SubscribePresenter extends BasePresenter<SelfReservationView> {

    public void loadSubscribeDetail(String subscribeId) {
        // The id is appended to the query as given, followed by the same trailing "&" as the other
        // GET requests, and the reply parses as one SelfReservationModule.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest("http://server.example/app/v2/subscribe/subscribeDetail?id=" + subscribeId
                        + "&", SelfReservationModule.class),
                new DownloadCallback<SelfReservationModule>() {
                    @Override
                    public void onSuccess(SelfReservationModule data, String msg) {
                        if (getView() != null) {
                            // The reply is passed on without a null check.
                            getView().showSelfReservation(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().showToast(errorMsg);
                        }
                    }
                });
    }

    /**
     * overall goes in as an Integer while subscribeId and teachlevel stay strings, so the map
     * holds values of mixed types.
     */
    private HashMap<String, Object> buildEvaluateParams(String subscribeId, int overall, String teachlevel) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("subscribeId", subscribeId);
        params.put("overall", overall);
        params.put("teachlevel", teachlevel);
        return params;
    }

    /**
     * The form is posted to the evaluate endpoint with no query string. Success signals
     * onDataReady and passes no reply data to the view.
     */
    public void evaluate(String subscribeId, int overall, String teachlevel) {
        DownloadEngineHolder.getInstance().request(
                new PostNormalRequest("http://server.example/app/v2/subscribe/evaluate", buildEvaluateParams(subscribeId, overall, teachlevel), CommonModule.class),
                new DownloadCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule data, String msg) {
                        if (getView() != null) {
                            getView().onDataReady();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().showToast(errorMsg);
                        }
                    }
                });
    }
}
