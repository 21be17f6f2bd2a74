/*
 * Requests a page of bookable courses for a date, coach and time slot, using a query built by
 * Url.courseInfo, and passes the parsed list to SubscribeCourseView.
 */
package org.jy.driving.presenter

import com.google.gson.reflect.TypeToken
import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import org.jy.driving.module.Url
import org.jy.driving.module.db_module.SubscribeCourseModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.reservation.SubscribeCourseView
import org.jy.driving.util.Logger

class CourseInfoPresenter : BasePresenter<SubscribeCourseView>() {

    class CourseInfoTypeToken : TypeToken<List<SubscribeCourseModule>>()

    /**
     * 加载预约课程
     */
    fun loadCourseInfo(scheduleDate: String, coachNum: String, timesId: String, pageIndex: Int, pageSize: Int) {
        DownloadEngineHolder.getInstance().request<List<SubscribeCourseModule>>(GetNormalRequest(
                Url.courseInfo(scheduleDate, coachNum, timesId, pageIndex, pageSize) + "&",
                CourseInfoTypeToken().type)
                , object : DownloadCallback<List<SubscribeCourseModule>>() {
            override fun onSuccess(data: List<SubscribeCourseModule>?, message: String?) {
                // A null list on success throws here because of the !! operator.
                view?.showCourses(data!!)
            }

            // Failure only hides the loading indicator and logs the message under the tag
            // SubscribeCoursePresenter, so the user sees no error text.
            override fun onFailure(code: Int, message: String?) {
                view?.hideLoading()
                Logger.debug("SubscribeCoursePresenter", message)
            }
        })
    }

}
