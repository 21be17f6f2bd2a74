/*
 * Lists the bookable schedules for a date and subject and books one of them, each through a single
 * request on the shared engine. Replies go to the attached ReservationView only. The two methods
 * share no state, so a booking does not reload the list here.
 */
package org.jy.driving.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;
import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.db_module.ReservationModule;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.ui.reservation.ReservationView;

public class SchedulePresenter2 extends BasePresenter<ReservationView> {

    public void loadSchedules(String scheduleDate, int subjectId, int page, int pageSize) {
        // The date, subject and paging go into the URL from Url.schduleUrl, and the TypeToken
        // subclass lets the reply parse as a list of ReservationModule.
        DownloadEngineHolder.getInstance().request(
                new GetNormalRequest(Url.schduleUrl(scheduleDate, subjectId, page, pageSize) + "&",
                        new TypeToken<ArrayList<ReservationModule>>() {
                        }.getType()),
                new DownloadCallback<List<ReservationModule>>() {

                    @Override
                    public void onSuccess(List<ReservationModule> data, String msg) {
                        if (getView() != null) {
                            getView().showReservations(data);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            // A failed load shows the empty state rather than an error message, so
                            // the user sees no reason for it.
                            getView().showEmpty();
                        }
                    }
                });
    }

    public void bookSchedule(int scheduleId) {
        // The schedule id travels in the query string, and the posted body is an empty map.
        DownloadEngineHolder.getInstance().request(
                new PostNormalRequest("http://server.example/app/v2/schedules/bespeak?scheduleId=" + scheduleId, new HashMap<String, Object>(), CommonModule.class),
                new DownloadCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule data, String msg) {
                        if (getView() != null) {
                            // Success only calls showSubscribeSuccess, and failure shows the
                            // server's error text.
                            getView().showSubscribeSuccess();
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
