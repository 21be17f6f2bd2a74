/*
 * Fetches one page of orders through Url.getOrder and shows them on the attached OrderView.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;
import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.OrderModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.ui.self.OrderView;

public class OrderListPresenter extends BasePresenter<OrderView> {

    public void loadOrders(int currentPage,int pageSize) {
        // The TypeToken subclass keeps ArrayList<OrderModule> available at run time for parsing
        // the list, and "&" is appended to the built URL.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest(Url.getOrder(currentPage,pageSize) + "&", new TypeToken<ArrayList<OrderModule>>() {
                }.getType()),
                new DownloadCallback<List<OrderModule>>() {
                    @Override
                    public void onSuccess(List<OrderModule> data, String msg) {
                        // There is no null check on the data, so whatever the engine passes,
                        // including null, goes to showOrders.
                        if (getView() != null) {
                            getView().showOrders(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            // Failure shows a toast and then hides the loading indicator; success
                            // calls only showOrders.
                            getView().showToast(errorMsg);
                            getView().hideLoading();
                        }
                    }
                });
    }
}
