/*
 * Loads a coach's detail page and sends like requests for a coach, each as one call to the shared
 * request engine, with results shown on the attached CoachDetailView. The two methods share no
 * state and leave all URL building to the Url helpers.
 */
package org.jy.driving.presenter;

import java.util.HashMap;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;
import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.CoachDetailModule;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.home.CoachDetailView;

public class CoachPresenter extends BasePresenter<CoachDetailView> {

    /**
     * pageNo and pageSize go into the detail URL alongside the coach id, and the reply parses as
     * one CoachDetailModule.
     */
    public void loadCoachDetail(String coachId, int pageNo, int pageSize) {
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest(
                        Url.getCoachDetail(coachId, pageNo, pageSize) + "&",
                        CoachDetailModule.class
                ),
                new DownloadCallback<CoachDetailModule>() {
                    @Override
                    public void onSuccess(CoachDetailModule data, String msg) {
                        if (getView() != null) {
                            getView().showCoachDetail(data);
                        }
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

    public void postLike(String coachId, int type, int option) {
        // All values travel in the URL built by Url.postLike; the posted body is an empty map.
        DownloadEngineHolder.getInstance().request(
                new PostNormalRequest(
                        Url.postLike(coachId, type, option) + "&", new HashMap<String, Object>(), CommonModule.class),
                new DownloadCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule data, String msg) {
                        // Success only signals onLikeToggled and sends the view no new state,
                        // while failure shows the server's error text.
                        if (getView() != null) {
                            getView().onLikeToggled();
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
