/*
 * Feeds the home screen with four requests through the shared engine: a fixed first page of ads, a
 * filtered page of institutions, a city lookup by name and the regions of a city. Results reach
 * the attached HomeView only. Every failure handler here is empty, so errors give the user no
 * message and leave the view as it was.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;
import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.RegionModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.home.HomeView;

public class InstitutionPresenter extends BasePresenter<HomeView> {

    public void loadAdvs() {
        // The ad query has its type and paging fixed in the URL: page 1 with a page size of 4.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest("http://server.example/app/v2/index/advs?type=1&pageNo=1&pageSize=4&",
                        new TypeToken<ArrayList<AdvsModule>>() {
                        }.getType()),
                new DownloadCallback<List<AdvsModule>>() {

                    @Override
                    public void onSuccess(List<AdvsModule> data, String msg) {
                        if (getView() != null) {
                            getView().showAdvs(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }

                });
    }

    /**
     * The five filters and the two paging values all go to Url.getInstitution; this method adds
     * only the trailing "&".
     */
    public void loadInstitutions(String cityId, String regionId, int orderBy, String longitude, String latitude, int pageNo, int pageSize) {
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest(Url.getInstitution(cityId, regionId, orderBy, longitude, latitude, pageNo, pageSize) + "&",
                        new TypeToken<ArrayList<InstitutionModule>>() {
                        }.getType()),
                new DownloadCallback<List<InstitutionModule>>() {

                    // Success passes the list straight to showInstitutions, with no null check on
                    // the data.
                    @Override
                    public void onSuccess(List<InstitutionModule> data, String msg) {
                        if (getView() != null) {
                            getView().showInstitutions(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }

                });
    }

    public void loadCity(String cityName) {
        // The city name is placed in the path as given, with no encoding in this method, and the
        // reply parses as a single CityModule.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest("http://server.example/app/v2/index/city/search/" + cityName + "?", CityModule.class),
                new DownloadCallback<CityModule>() {
                    @Override
                    public void onSuccess(CityModule data, String msg) {
                        if (getView() != null) {
                            getView().showCity(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                }
        );
    }

    public void loadRegions(String cityCode) {
        // The city code goes into the path the same way, and the TypeToken subclass lets the reply
        // parse as a list of RegionModule.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest("http://server.example/app/v2/index/city/region/" + cityCode + "?",
                        new TypeToken<ArrayList<RegionModule>>() {
                        }.getType()),
                new DownloadCallback<List<RegionModule>>() {
                    @Override
                    public void onSuccess(List<RegionModule> data, String msg) {
                        if (getView() != null) {
                            getView().showRegions(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });
    }
}
