/*
 * Loads one order's evaluation detail and submits a star rating with a text comment for it. After
 * a successful submit the view is asked to refresh the order so the new evaluation appears.
 */
package org.jy.driving.presenter;

import java.util.HashMap;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;

import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.OrderDetailModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.self.OrderDetailView;

public class OrderEvaluatePresenter extends BasePresenter<OrderDetailView> {
    public void loadOrderDetail(String orderId) {
        // The order id is placed directly as a path segment, followed by '?'.
        DownloadEngineHolder.getInstance().request(new GetNormalRequest("http://api.service.example/app/v2/evaluates/order/" + orderId + "?", OrderDetailModule.class), new DownloadCallback<OrderDetailModule>() {
            @Override
            public void onSuccess(OrderDetailModule module, String msg) {
                if (getView() != null) {
                    getView().showOrderDetail(module);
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
     * Renames arguments to the server's field names: stars goes to "overall", subject to "part"
     * and the text to "teachlevel". For example, (12, 5, 2, "good") yields {evaluateId=12,
     * overall=5, part=2, teachlevel=good}.
     */
    private HashMap<String, Object> buildEvaluateParams(int evaluateId, int stars, int subject, String learnings) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("evaluateId", evaluateId);
        params.put("overall", stars);
        params.put("part", subject);
        params.put("teachlevel", learnings);
        return params;
    }

    /**
     * desc is the free-text comment and is sent as "teachlevel".
     */
    public void submitEvaluate(int evaluateId, int stars, int subject, String desc) {

        // Sent as a PostNormalRequest with the flat map above. The CommonModule body is ignored on
        // success; only refreshOrder is triggered.
        DownloadEngineHolder.getInstance().request(new PostNormalRequest("http://api.service.example/app/v2/evaluate", buildEvaluateParams(evaluateId, stars, subject, desc), CommonModule.class), new DownloadCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule module, String msg) {
                if (getView() != null) {
                    getView().refreshOrder();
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
}
