/*
 * Loads city data from the server for a CityView: either the full city list or a single city found
 * by search. Each result is forwarded to the view, and failures are shown as a toast.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.home.CityView;

public class CityPresenter extends BasePresenter<CityView> {

    public void loadCities() {
        // The TypeToken gives the generic list type so the response is parsed into
        // ArrayList<CityModule>.
        DownloadEngineHolder.getInstance().request(new GetNormalRequest("http://api.service.example/app/v2/index/city?", new TypeToken<ArrayList<CityModule>>() {
        }.getType()), new DownloadCallback<List<CityModule>>() {
            @Override
            public void onSuccess(List<CityModule> list, String msg) {
                if (getView() != null) {
                    getView().showCities(list);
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
     * The query is concatenated straight into the URL path with no encoding. The trailing '?'
     * follows the other GET URLs in these presenters, which all end in '?' or '&'.
     */
    public void searchCity(String query) {
        DownloadEngineHolder.getInstance().request(new GetNormalRequest("http://api.service.example/app/v2/index/city/search/" + query + "?", CityModule.class), new DownloadCallback<CityModule>() {
            @Override
            public void onSuccess(CityModule module, String msg) {
                if (getView() != null) {
                    // Search returns one CityModule, not a list, so the view's single-city method
                    // is used here.
                    getView().showCity(module);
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
