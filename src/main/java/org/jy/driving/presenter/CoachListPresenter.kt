/*
 * Loads either the coach list or the time-slot list for the reservation screen and passes it to
 * ReservationDataView, showing the empty state when a request fails. loadByType picks the request.
 * The TypeToken subclasses give the request engine the full generic List type it needs for
 * parsing.
 */
package org.jy.driving.presenter

import com.google.gson.reflect.TypeToken
import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import org.jy.driving.module.Url
import org.jy.driving.module.db_module.SchoolModule
import org.jy.driving.module.db_module.TimeModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.reservation.ReservationDataView

class CoachListPresenter : BasePresenter<ReservationDataView>() {

    /**
     * A TypeToken subclass keeps the List element type at runtime, which a plain class literal
     * cannot do.
     */
    class CoachsTypeToken : TypeToken<List<SchoolModule.CoachsBean>>()

    class TimesTypeToken : TypeToken<List<TimeModule>>()

    /**
     * 根据类型加载数据
     * @param type 0-教练 1-时段
     */
    fun loadByType(type: Int, search: String, pageIndex: Int, pageSize: Int) {
        /**
         * 0 loads coaches using the search and paging arguments, 1 loads time slots and ignores
         * those arguments, and any other value sends no request.
         */
        when (type) {
            0 -> loadCoachs(search, pageIndex, pageSize)
            1 -> loadTimes()
        }
    }

    /**
     * 加载教练列表
     */
    fun loadCoachs(search: String, pageIndex: Int, pageSize: Int) {
        DownloadEngineHolder.getInstance().request<List<SchoolModule.CoachsBean>>(GetNormalRequest(
                Url.subscribeCoachs(search, pageIndex, pageSize) + "&",
                CoachsTypeToken().type
        ), object : DownloadCallback<List<SchoolModule.CoachsBean>>() {
            override fun onSuccess(data: List<SchoolModule.CoachsBean>?, message: String?) {
                // data!! throws if the engine reports success with a null body.
                view?.showCoachs(data!!)
            }

            override fun onFailure(code: Int, message: String?) {
                view?.showEmpty()
            }
        })
    }

    /**
     * 加载时段列表
     */
    fun loadTimes() {
        DownloadEngineHolder.getInstance().request<List<TimeModule>>(GetNormalRequest(
                "http://backend.example/app/v2/schedule/times?",
                TimesTypeToken().type
        ), object : DownloadCallback<List<TimeModule>>() {
            override fun onSuccess(data: List<TimeModule>?, message: String?) {
                view?.showTimes(data!!)
            }

            override fun onFailure(code: Int, message: String?) {
                view?.showEmpty()
            }
        })

    }

}
