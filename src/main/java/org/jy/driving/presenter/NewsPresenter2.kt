/*
 * Fetches news carousel banners and paged news lists over HTTP and hands the parsed lists to the
 * attached NewsPagerView. Each load builds a GET request with a Gson type token for the expected
 * list type, gives it to the shared download engine, and reacts in an anonymous callback, so
 * results arrive later. They reach the view only if one is attached when the callback runs.
 */
package org.jy.driving.presenter

import com.google.gson.reflect.TypeToken
import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import org.jy.driving.module.Url
import org.jy.driving.module.db_module.NewsBannerModule
import org.jy.driving.module.db_module.NewsListModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.news.NewsPagerView
import org.jy.driving.util.Logger

class NewsPresenter2 : BasePresenter<NewsPagerView>() {

    fun loadBanners(type: Int) {
        DownloadEngineHolder.getInstance().request(GetNormalRequest("http://api.lessons.example/app/v2/news/carousel?typeId=" + type + "&", NewsBannerTypeToken().type), object : DownloadCallback<List<NewsBannerModule>>() {
            override fun onSuccess(result: List<NewsBannerModule>, message: String) {
                // When no view is attached, the banners are dropped, but the type id is still
                // logged.
                if (view != null) view!!.showBanners(result)
                Logger.debug("TAG", type.toString())
            }

            override fun onFailure(code: Int, message: String) {

            }
        })
    }

    fun loadNewsList(typeId: Int, page: Int, rows: Int) {
        DownloadEngineHolder.getInstance().request(GetNormalRequest(Url.newsList(typeId, page, rows) + "&", NewsListTypeToken().type), object : DownloadCallback<List<NewsListModule>>() {
            override fun onSuccess(list: List<NewsListModule>, message: String) {
                view?.showNewsList(list)
            }

            override fun onFailure(code: Int, message: String) {
                // A failed list load only hides the loading indicator; the list already shown is
                // not replaced.
                view?.hideLoading()
            }
        })
    }

    /**
     * Gson reads the generic argument from this subclass, so the response body is parsed into a
     * list of NewsBannerModule.
     */
    class NewsBannerTypeToken : TypeToken<ArrayList<NewsBannerModule>>()

    class NewsListTypeToken : TypeToken<List<NewsListModule>>()
}
