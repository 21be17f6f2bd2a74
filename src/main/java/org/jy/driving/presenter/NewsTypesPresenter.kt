/*
 * Loads the news categories and reports the outcome to the attached NewsTypesView: the parsed list
 * on success, the no-data state on any failure, and nothing if no view is attached when the
 * callback runs.
 */
package org.jy.driving.presenter

import com.google.gson.reflect.TypeToken
import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import org.jy.driving.module.db_module.NewsTypesModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.news.NewsTypesView

class NewsTypesPresenter : BasePresenter<NewsTypesView>() {

    fun loadNewsTypes() {
        DownloadEngineHolder.getInstance().request(GetNormalRequest("http://api.lessons.example/app/v2/news/types?", NewsTypesTypeToken().type), object : DownloadCallback<List<NewsTypesModule>>() {
            override fun onSuccess(list: List<NewsTypesModule>, message: String) {
                if (view != null) view!!.showNewsTypes(list)
            }

            override fun onFailure(code: Int, message: String) {
                if (view != null) view!!.showNoData()
            }
        })
    }

    /**
     * Subclassing keeps the generic argument at runtime, so Gson can parse the body into a list of
     * NewsTypesModule.
     */
    class NewsTypesTypeToken : TypeToken<List<NewsTypesModule>>()
}
