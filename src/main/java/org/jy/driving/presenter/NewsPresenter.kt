/*
 * Drives a news detail screen: it loads the article, records a browse and toggles the like state.
 * Load, like and unlike report back to the view, either by showing the detail, setting the liked
 * flag or toasting on failure. Browse uses a callback that ignores both outcomes. The view's liked
 * state changes only after the server confirms the request, so a failed like or unlike leaves the
 * shown state as it was.
 */
package org.jy.driving.presenter

import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import java.util.HashMap
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.db_module.NewsDetailModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.news.NewsDetailView

class NewsPresenter : BasePresenter<NewsDetailView>() {

    /**
     * A parsed result, possibly null, goes straight to showNewsDetail. A failure toasts the
     * message and leaves the screen as it was.
     */
    fun loadNewsDetail(newsId: Int) {
        DownloadEngineHolder.getInstance().request(
            GetNormalRequest(
                "https://api.example/app/v2/news/detail?newsId=${newsId}&",
                NewsDetailModule::class.java
            ), object : DownloadCallback<NewsDetailModule>() {
                override fun onSuccess(result: NewsDetailModule?, message: String?) {
                    getView()?.showNewsDetail(result)
                }

                override fun onFailure(code: Int, message: String?) {
                    getView()?.showToast(message)
                }
            }
        )
    }

    /**
     * Nothing on screen changes whatever the server answers, because BrowseCallback has empty
     * handlers for both success and failure.
     */
    fun browseNews(newsId: Int) {
        DownloadEngineHolder.getInstance().request(
            PostNormalRequest(
                "https://api.example/app/v2/news/browse?newsId=$newsId",
                BrowseParams(),
                CommonModule::class.java
            ), BrowseCallback()
        )
    }

    /**
     * Like and unlike differ only in endpoint, params class and the flag passed to setLiked:
     * true here, false for unlike.
     */
    fun likeNews(newsId: Int) {
        DownloadEngineHolder.getInstance().request(
            PostNormalRequest(
                "https://api.example/app/v2/news/like?newsId=$newsId",
                LikeParams(),
                CommonModule::class.java
            ), object : DownloadCallback<CommonModule>() {
                override fun onSuccess(result: CommonModule?, message: String?) {
                    getView()?.setLiked(true)
                }

                override fun onFailure(code: Int, message: String?) {
                    getView()?.showToast(message)
                }
            }
        )
    }

    fun unlikeNews(newsId: Int) {
        DownloadEngineHolder.getInstance().request(
            PostNormalRequest(
                "https://api.example/app/v2/news/unLike?newsId=$newsId",
                UnlikeParams(),
                CommonModule::class.java
            ), object : DownloadCallback<CommonModule>() {
                override fun onSuccess(result: CommonModule?, message: String?) {
                    getView()?.setLiked(false)
                }

                override fun onFailure(code: Int, message: String?) {
                    getView()?.showToast(message)
                }
            }
        )
    }

    // The browse counter's response is ignored either way.
    private class BrowseCallback : DownloadCallback<CommonModule?>() {
        override fun onSuccess(result: CommonModule?, message: String?) {
        }

        override fun onFailure(code: Int, message: String?) {
        }
    }

    /**
     * These three are empty map subclasses, so like, unlike and browse each send an empty
     * parameter map and newsId travels only in the URL query.
     */
    private class LikeParams : HashMap<String, Any>()

    private class UnlikeParams : HashMap<String, Any>()

    private class BrowseParams : HashMap<String, Any>()
}
