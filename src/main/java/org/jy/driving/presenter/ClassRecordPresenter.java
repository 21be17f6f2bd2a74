/*
 * Fetches one page of class records for a given kind through the shared request engine and hands
 * the list to the attached CourseView.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;
import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.CourseModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.self.CourseView;

public class ClassRecordPresenter extends BasePresenter<CourseView> {

    public void loadClassRecords(int kind, int currentPage, int pageSize) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<CourseModule> type at run
        // time so the response can be parsed as a list, and "&" is appended to the URL that Url
        // builds.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest(Url.getClassRecord(kind, currentPage, pageSize) + "&", new TypeToken<ArrayList<CourseModule>>() {
                }.getType()),
                new DownloadCallback<List<CourseModule>>() {
                    @Override
                    public void onSuccess(List<CourseModule> data, String msg) {
                        if (getView() != null) {
                            getView().showCourses(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Only failure hides the loading indicator here; success just passes the
                        // list to showCourses.
                        if (getView() != null) {
                            getView().showToast(errorMsg);
                            getView().hideLoading();
                        }
                    }
                });
    }
}
