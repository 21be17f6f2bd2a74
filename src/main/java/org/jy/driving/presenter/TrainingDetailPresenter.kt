/*
 * Fetches the training-progress details for one studyId and passes the parsed list to
 * ScoreTrainView, or shows the server message as a toast on failure.
 */
package org.jy.driving.presenter

import com.google.gson.reflect.TypeToken
import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import org.jy.driving.module.db_module.ScoreTrainModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.self.ScoreTrainView

class TrainingDetailPresenter : BasePresenter<ScoreTrainView>() {

    class TrainingDetailTypeToken : TypeToken<List<ScoreTrainModule>>()

    /**
     * 获取培训进度详情
     */
    fun loadTrainingDetail(studyId: String) {
        /**
         * The studyId is concatenated into the query string as given. TrainingDetailTypeToken
         * supplies the List element type for parsing, and a null list goes to showScoreTrains
         * unchanged.
         */
        DownloadEngineHolder.getInstance().request<List<ScoreTrainModule>>(GetNormalRequest(
                "http://backend.example/app/v2/scoreQuery/trainingDetail?studyId=" + studyId + "&",
                TrainingDetailTypeToken().type
        ), object : DownloadCallback<List<ScoreTrainModule>>() {
            override fun onSuccess(t: List<ScoreTrainModule>?, message: String?) {
                view?.showScoreTrains(t)
            }

            override fun onFailure(code: Int, message: String?) {
                view?.showToast(message)
            }

        })
    }

}
