/*
 * Loads one page of coaches for an institution and shows them in the attached SchoolCoachsView, or
 * shows the error text on failure.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;
import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.home.SchoolCoachsView;

public class CoachListPresenter2 extends BasePresenter<SchoolCoachsView> {

    public void loadCoachList(String institutionId, int pageNo, int pageSize) {
        // The TypeToken subclass carries the element type SchoolModule.CoachsBean so the reply
        // parses into a list. The page arguments go into the URL from Url.getCoachList, with "&"
        // appended.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest(Url.getCoachList(institutionId, pageNo, pageSize) + "&", new TypeToken<ArrayList<SchoolModule.CoachsBean>>() {
                }.getType()),
                new DownloadCallback<List<SchoolModule.CoachsBean>>() {

                    @Override
                    public void onSuccess(List<SchoolModule.CoachsBean> data, String msg) {
                        if (getView() != null) {
                            getView().showCoachs(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Neither path calls hideLoading; failure only shows a toast.
                        if (getView() != null) {
                            getView().showToast(errorMsg);
                        }
                    }
                 });
    }
}
