/*
 * Queries a paged list of score records for an ID card and a subject, with the URL built by
 * Url.scoreQuery. The reply is parsed as a list through a TypeToken subclass that keeps the
 * element type. On success the list, which may be null, goes to showScoreList.
 */
package org.jy.driving.presenter

import com.google.gson.reflect.TypeToken
import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import org.jy.driving.module.Url
import org.jy.driving.module.db_module.ScoreQueryModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.self.ScoreQueryView

class ScoreQueryPresenter : BasePresenter<ScoreQueryView>() {

    private class ScoreTypeToken : TypeToken<List<ScoreQueryModule>>()

    fun queryScore(idCard: String, subject: String, page: Int, pageSize: Int) {
        DownloadEngineHolder.getInstance().request(
            GetNormalRequest(
                "${Url.scoreQuery(idCard, subject, page, pageSize)}&",
                ScoreTypeToken().type
            ), object : DownloadCallback<List<ScoreQueryModule>>() {
                override fun onSuccess(result: List<ScoreQueryModule>?, message: String?) {
                    getView()?.showScoreList(result)
                }

                // Failure runs three view steps in order: it toasts the message, hides the loading
                // indicator, then shows the empty state.
                override fun onFailure(code: Int, message: String?) {
                    getView()?.showToast(message)
                    getView()?.hideLoading()
                    getView()?.showEmpty()
                }
            }
        )
    }
}
