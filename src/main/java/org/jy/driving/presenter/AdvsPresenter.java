/*
 * Fetches the advertisement list from the server and passes it to the attached AdvsLoadListener,
 * or shows the server message as a toast on failure.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.train.AdvsLoadListener;

public class AdvsPresenter extends BasePresenter<AdvsLoadListener> {

    public void loadAdvs() {

        // Requests page 1 with 4 items of type 2. The anonymous TypeToken carries the generic
        // ArrayList<AdvsModule> type so the response is parsed as a list rather than a single
        // object.
        DownloadEngineHolder.getInstance().request(new GetNormalRequest("http://api.service.example/app/v2/index/advs?type=2&pageNo=1&pageSize=4&", new TypeToken<ArrayList<AdvsModule>>() {
        }.getType()), new DownloadCallback<List<AdvsModule>>() {
            @Override
            public void onSuccess(List<AdvsModule> list, String msg) {
                if (getView() != null) {
                    getView().onAdvsLoaded(list);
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
