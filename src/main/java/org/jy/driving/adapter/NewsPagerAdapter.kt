/*
 * Supplies one NewsPagerFragment per news type to a ViewPager, passing in the type's id and name,
 * and reports the number of types as the page count.
 */
package org.jy.driving.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import org.jy.driving.module.db_module.NewsTypesModule
import org.jy.driving.ui.news.NewsPagerFragment
import org.jy.driving.util.Logger

/**
 * Description 新闻页碎片加载适配器
 */
class NewsPagerAdapter : FragmentPagerAdapter {

    /**
     * This stays null with the FragmentManager-only constructor. getItem and getCount dereference
     * it with !!, so the list must be set before the pager asks for pages.
     */
    private var newsTypes: List<NewsTypesModule>? = null

    constructor(fm: FragmentManager) : super(fm)

    constructor(fm: FragmentManager, types: List<NewsTypesModule>) : this(fm) {
        this.newsTypes = types
    }

    override fun getItem(position: Int): Fragment {
        val typeId = newsTypes!![position].id
        val title = newsTypes!![position].name
        val newsPagerFragment = NewsPagerFragment(typeId, title)
        Logger.debug("news_pager_item", position.toString())
        return newsPagerFragment
    }

    override fun getCount(): Int = newsTypes!!.size
}
