/*
 * Loads one page of liked institutions or liked coaches through the shared request engine and
 * shows it on the attached InstitutionView. loadLikeList routes a type value to one of the two
 * loaders. The loaders differ only in the value passed to Url.getLikeList, the parsed element type
 * and the view method called.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;
import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.self.InstitutionView;

public class LikeListPresenter extends BasePresenter<InstitutionView> {

    public void loadLikedInstitutions(int currentPage, int pageSize) {
        // The literal 1 here, and the 2 in loadLikedCoaches, are the same values that loadLikeList
        // switches on, so the three places must stay in step.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest(Url.getLikeList(1, currentPage, pageSize) + "&",
                        new TypeToken<List<InstitutionModule>>() {
                        }.getType()),
                new DownloadCallback<List<InstitutionModule>>() {
                    @Override
                    public void onSuccess(List<InstitutionModule> data, String msg) {
                        if (getView() != null) {
                            getView().showInstitutions(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Both loaders show the error as a toast and then hide the loading
                        // indicator; success only passes the list on.
                        if (getView() != null) {
                            getView().showToast(errorMsg);
                            getView().hideLoading();
                        }
                    }
                });
    }

    public void loadLikedCoaches(int currentPage, int pageSize) {
        // The TypeToken subclass carries List<SchoolModule.CoachsBean> so the reply parses as
        // coach entries rather than institutions.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest(Url.getLikeList(2, currentPage, pageSize) + "&",
                        new TypeToken<List<SchoolModule.CoachsBean>>() {
                        }.getType()),
                new DownloadCallback<List<SchoolModule.CoachsBean>>() {
                    @Override
                    public void onSuccess(List<SchoolModule.CoachsBean> data, String msg) {
                        if (getView() != null) {
                            getView().showCoaches(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().showToast(errorMsg);
                            getView().hideLoading();
                        }
                    }
                });
    }

    /**
     * Any type other than 1 or 2 sends no request and gives the view no callback.
     */
    public void loadLikeList(int type, int currentPage, int pageSize) {
        if (type == 1)
            loadLikedInstitutions(currentPage, pageSize);
        else if (type == 2)
            loadLikedCoaches(currentPage, pageSize);

    }
}
