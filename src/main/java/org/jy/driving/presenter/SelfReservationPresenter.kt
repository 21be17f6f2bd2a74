/*
 * Lists the user's reservations for a date and class status page by page, and cancels a
 * reservation by id. The list is parsed through a TypeToken subclass into
 * List<SelfReservationModule> and passed to showReservations. A failed load toasts the message and
 * hides the loading indicator. Cancelling posts an empty map with the id in the query string.
 */
package org.jy.driving.presenter

import com.google.gson.reflect.TypeToken
import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import java.util.HashMap
import org.jy.driving.module.Url
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.db_module.SelfReservationModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.self.SelfReservationView2
import org.jy.driving.util.Logger

class SelfReservationPresenter : BasePresenter<SelfReservationView2>() {

    private class SelfReservationTypeToken : TypeToken<List<SelfReservationModule>>()

    fun queryDateCoach(queryDate: String, classStatus: Int, pageNum: Int, pageSize: Int) {
        DownloadEngineHolder.getInstance().request(
            GetNormalRequest(
                "${Url.dateCoach(queryDate, classStatus, pageNum, pageSize)}&",
                SelfReservationTypeToken().type
            ), object : DownloadCallback<List<SelfReservationModule>>() {
                override fun onSuccess(result: List<SelfReservationModule>?, message: String?) {
                    getView()?.showReservations(result)
                }

                override fun onFailure(code: Int, message: String?) {
                    getView()?.showToast(message)
                    getView()?.hideLoading()
                }
            }
        )
    }

    /**
     * On success initView runs first, and then the result is logged under the tag "result";
     * toString() gives "null" when the result is null. Failure goes through showMessage rather
     * than showToast.
     */
    fun cancelReservation(id: Int) {
        DownloadEngineHolder.getInstance().request(
            PostNormalRequest(
                "https://api.example/app/v2/subscribe/cancel?id=${id}",
                HashMap(),
                CommonModule::class.java
            ), object : DownloadCallback<CommonModule>() {
                override fun onSuccess(result: CommonModule?, message: String) {
                    getView()?.initView()
                    Logger.debug("result", result.toString())
                }

                override fun onFailure(code: Int, message: String) {
                    getView()?.showMessage(message)
                }
            }
        )
    }
}
