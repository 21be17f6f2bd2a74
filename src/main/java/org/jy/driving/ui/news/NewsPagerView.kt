/*
 * Callbacks the news pager presenter uses to deliver a category's banners and articles, either
 * possibly null.
 */
package org.jy.driving.ui.news

import org.jy.driving.module.db_module.NewsBannerModule
import org.jy.driving.module.db_module.NewsListModule
import org.jy.driving.ui.MvpView

interface NewsPagerView : MvpView {
    fun showBanners(list: List<NewsBannerModule>?)
    fun showNewsList(list: List<NewsListModule>?)
}
