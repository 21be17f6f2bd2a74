/*
 * start packs a title and a news id into the Intent. onCreate reads the id, wires the like and
 * share buttons, then asks the presenter for the detail and records one view. The presenter
 * answers through showNewsDetail, which stores the detail and loads the page, and through
 * setLiked, which keeps the liked flag and the button in step. The like button reads that flag to
 * decide between a like and an unlike request. Sharing waits until a detail has been stored.
 */
package org.jy.driving.ui.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.activity_news_detail.*
import org.jy.driving.R
import org.jy.driving.module.db_module.NewsDetailModule
import org.jy.driving.presenter.NewsPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.wxapi.WXEntryActivity

/**
 * 新闻详情：标题栏显示分类名，正文为新闻网页；打开即计一次浏览，可点赞/取消点赞、分享
 */
class NewsDetailActivity : BaseActivity<NewsDetailView, NewsPresenter>(), NewsDetailView {

    companion object {
        const val typeKey = "news_type"
        const val idKey = "news_id"

        /**
         * The type text becomes the page title through getPageTitle, and the id is read back in
         * onCreate.
         */
        fun start(context: Context, newsType: String, newsId: Int) {
            val starter = Intent(context, NewsDetailActivity::class.java)
            starter.putExtra(typeKey, newsType)
            starter.putExtra(idKey, newsId)
            context.startActivity(starter)
        }
    }

    private var newsId = 0
    private var detail: NewsDetailModule? = null
    /**
     * setLiked is the only writer of this flag, and the like click reads it to choose between like
     * and unlike.
     */
    private var liked = false

    /**
     * Falls back to an empty title when the extra is missing.
     */
    override fun getPageTitle(): String = intent.getStringExtra(typeKey) ?: ""

    override fun createPresenter() = NewsPresenter()

    override fun createView() = this

    override fun getLeftBtnImage() = R.drawable.icon_back

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate. Keep this order, since the base class may reach
        // the views during its own onCreate.
        setContentView(R.layout.activity_news_detail)
        super.onCreate(savedInstanceState)
        // getIntExtra returns 0 when the extra is absent, so a missing id requests news 0.
        newsId = intent.getIntExtra(idKey, 0)
        // 链接在本页内打开
        news_detail_web.webViewClient = WebViewClient()
        news_detail_like.setOnClickListener {
            // Before any detail arrives liked is still false, so an early tap sends a like
            // request.
            if (liked) presenter.unlikeNews(newsId) else presenter.likeNews(newsId)
        }
        news_detail_share.setOnClickListener {
            // Taps do nothing until showNewsDetail has stored a non-null detail.
            if (detail != null) WXEntryActivity.start(this, detail!!)
        }
        // Both requests go out together, so recording the view does not wait for the detail to
        // load.
        presenter.loadNewsDetail(newsId)
        presenter.browseNews(newsId)
    }

    override fun showNewsDetail(module: NewsDetailModule?) {
        // The detail is stored even when it is null, which turns sharing off again.
        detail = module
        if (module != null) {
            news_detail_title.text = module.title
            news_detail_web.loadUrl(module.url)
            // The loaded detail sets the initial like state through the same method the view
            // interface exposes.
            setLiked(module.isLike)
        }
    }

    override fun setLiked(liked: Boolean) {
        this.liked = liked
        // The selected state and the text change together with the flag, so what is shown matches
        // what the next tap will send.
        news_detail_like.isSelected = liked
        news_detail_like.text = if (liked) "已点赞" else "点赞"
    }
}
