/*
 * Callbacks a news detail screen implements to show a loaded article and its liked state.
 */
package org.jy.driving.ui.news

import org.jy.driving.module.db_module.NewsDetailModule
import org.jy.driving.ui.MvpView

interface NewsDetailView : MvpView{
    fun showNewsDetail(module: NewsDetailModule?)
    fun setLiked(liked:Boolean)
}
