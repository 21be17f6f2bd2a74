/*
 * Books a schedule slot for a subject by posting scheduleId and subject to the bespeak endpoint,
 * with the reply parsed as CommonModule. The view learns the outcome only through the callback:
 * success calls showSubscribeSuccess, and failure shows the server message as a toast.
 */
package org.jy.driving.presenter

import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import java.util.HashMap
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.reservation.SubscribeResultView

class BespeakPresenter : BasePresenter<SubscribeResultView>() {

    /**
     * No range checks are made here, so any pair of Int values is sent as given.
     */
    fun bookSchedule(scheduleId: Int, subject: Int) {
        DownloadEngineHolder.getInstance().request(
            PostNormalRequest(
                "https://api.example/app/v2/schedules/bespeak",
                buildBespeakParams(scheduleId, subject),
                CommonModule::class.java
            ), object : DownloadCallback<CommonModule>() {
                override fun onSuccess(result: CommonModule?, message: String) {
                    getView()?.showSubscribeSuccess()
                }

                override fun onFailure(code: Int, message: String) {
                    getView()?.showToast(message)
                }
            }
        )
    }

    /**
     * Builds a fresh two-entry map on each call, and both keys must match the server's field names
     * exactly.
     */
    fun buildBespeakParams(scheduleId: Int, subject: Int): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["scheduleId"] = scheduleId
        params["subject"] = subject
        return params
    }
}
