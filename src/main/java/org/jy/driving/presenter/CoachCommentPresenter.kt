/*
 * Fetches one coach evaluation by evaluateId and hands the result to the attached
 * CoachCommentView. On failure it hides the loading indicator and shows the error message.
 */
package org.jy.driving.presenter

import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import org.jy.driving.module.db_module.SelfCoachCommentModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.self.CoachCommentView

class CoachCommentPresenter : BasePresenter<CoachCommentView>() {

    /**
     *  查看教练评价
     */
    fun loadCoachComment(evaluateId: String) {
        // The evaluateId is concatenated directly into the query string. Every view call uses ?.,
        // so nothing happens if no view is attached when the response arrives.
        DownloadEngineHolder.getInstance().request<SelfCoachCommentModule>(GetNormalRequest(
                "http://backend.example/app/v2/subscribe/viewEvaluate?evaluateId=" + evaluateId + "&",
                SelfCoachCommentModule::class.java
        ), object : DownloadCallback<SelfCoachCommentModule>() {
            override fun onSuccess(t: SelfCoachCommentModule?, message: String?) {
                view?.showComment(t)
            }

            override fun onFailure(code: Int, message: String?) {
                view?.hideLoading()
                view?.showToast(message)
            }

        })
    }

}
