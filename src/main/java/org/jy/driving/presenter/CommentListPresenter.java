/*
 * Fetches one page of evaluations through Url.getEvaluate and shows them on the attached
 * CommentView.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;
import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.CommentModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.self.CommentView;

public class CommentListPresenter extends BasePresenter<CommentView> {

    public void loadEvaluates(int currentPage, int pageSize) {
        // The TypeToken subclass keeps the ArrayList<CommentModule> type for parsing, and "&" is
        // appended to the built URL.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest(Url.getEvaluate(currentPage, pageSize) + "&", new TypeToken<ArrayList<CommentModule>>() {
                }.getType()),
                new DownloadCallback<List<CommentModule>>() {

                    @Override
                    public void onSuccess(List<CommentModule> data, String msg) {
                        if (getView() != null) {
                            getView().showComments(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            // On failure the loading indicator is hidden before the toast; success
                            // calls only showComments.
                            getView().hideLoading();
                            getView().showToast(errorMsg);
                        }
                    }
                });
    }
}
