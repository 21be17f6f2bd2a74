/*
 * Fetches the practice-car schedule and the school-bus schedule as two independent GET requests.
 * Each response is parsed into a list through its own TypeToken and forwarded to ScheduleView, and
 * the server message is shown as a toast on failure. The two loads share no state and can be
 * called in any order.
 */
package org.jy.driving.presenter

import com.google.gson.reflect.TypeToken
import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import org.jy.driving.module.db_module.ScheduleBusModule
import org.jy.driving.module.db_module.ScheduleCarModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.self.ScheduleView

class SchedulePresenter : BasePresenter<ScheduleView>() {

    class ScheduleCarTypeToken : TypeToken<List<ScheduleCarModule>>()

    class ScheduleBusTypeToken : TypeToken<List<ScheduleBusModule>>()

    /**
     * 加载练车课程
     */
    fun loadScheduleCars() {
        /**
         * The request uses a fixed URL with no parameters, and view?. drops the result if the view
         * has been detached.
         */
        DownloadEngineHolder.getInstance().request<List<ScheduleCarModule>>(GetNormalRequest(
                "http://backend.example/app/v2/schedule/scheduleCar?",
                ScheduleCarTypeToken().type
        ), object : DownloadCallback<List<ScheduleCarModule>>() {
            override fun onSuccess(t: List<ScheduleCarModule>?, message: String?) {
                // The list is passed on as received, so showCarSchedules can receive null.
                view?.showCarSchedules(t)
            }

            override fun onFailure(code: Int, message: String?) {
                view?.showToast(message)
            }
        })
    }

    /**
     * 加载校车课程
     */
    fun loadScheduleBuses() {
        DownloadEngineHolder.getInstance().request<List<ScheduleBusModule>>(GetNormalRequest(
                "http://backend.example/app/v2/schedule/scheduleBus?",
                ScheduleBusTypeToken().type
        ), object : DownloadCallback<List<ScheduleBusModule>>() {
            override fun onSuccess(t: List<ScheduleBusModule>?, message: String?) {
                // As with the car load, a null list reaches showBusSchedules unchanged.
                view?.showBusSchedules(t)
            }

            override fun onFailure(code: Int, message: String?) {
                view?.showToast(message)
            }
        })
    }

}
