/*
 * Loads the news categories as soon as the view is created. On success it builds one custom tab
 * per category and a ViewPager with one page each, linked in both directions. On failure it shows
 * a no-data panel whose button retries the same load. selectedTab remembers the previously
 * selected index, so its tab can be restyled. Selected tabs use 20sp bold text and other tabs 18sp
 * regular.
 */
package org.jy.driving.ui.news

import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.jy.driving.R
import org.jy.driving.adapter.NewsPagerAdapter
import org.jy.driving.module.db_module.NewsTypesModule
import org.jy.driving.presenter.NewsTypesPresenter
import org.jy.driving.ui.SwipeRefreshFragment
import org.jy.driving.util.DensityUtil
import org.jy.driving.util.Logger

class NewsTypesFragment : SwipeRefreshFragment<NewsTypesView, NewsTypesPresenter>(), NewsTypesView {
    private var pagerAdapter: NewsPagerAdapter? = null
    /**
     * Index of the tab currently styled as selected; it starts at 0, the first tab.
     */
    private var selectedTab = 0

    override fun createPresenter(): NewsTypesPresenter {
        return NewsTypesPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_news
    }

    override fun initView(view: View) {

    }

    override fun createView(): NewsTypesView {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initNoDataView()
        mPresenter.loadNewsTypes()
    }

    private fun initNoDataView() {
        // The panel starts hidden, and its message, button text and retry click are set once here.
        requireView().findViewById<View>(R.id.news_tab_no_data).visibility = View.GONE
        requireView().findViewById<View>(R.id.news_tab_no_data).findViewById<TextView>(R.id.no_data_common_tv).text = "网络出现问题啦，数据加载失败"
        requireView().findViewById<View>(R.id.news_tab_no_data).findViewById<Button>(R.id.no_data_common_button).text = "点击重新加载"
        requireView().findViewById<View>(R.id.news_tab_no_data).findViewById<Button>(R.id.no_data_common_button).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mPresenter.loadNewsTypes()
            }
        })
    }

    override fun showNoData() {
        requireView().findViewById<View>(R.id.news_tab_no_data).visibility = View.VISIBLE
    }

    override fun showNewsTypes(list: List<NewsTypesModule>?) {
        // The no-data panel is hidden on every delivery, but a null list leaves the tabs and pager
        // untouched.
        requireView().findViewById<View>(R.id.news_tab_no_data).visibility = View.GONE
        if (list != null) {
            val tabLayout = requireView().findViewById<TabLayout>(R.id.news_tab)
            var width = 0
            // An empty list gives the empty range 0..-1, so no tabs are added, but the pager is
            // still given an empty adapter.
            for (i in 0..(list.size - 1)) {
                val tab = tabLayout.newTab().setCustomView(R.layout.tab_news)
                val textView = tab.customView!!.findViewById<View>(R.id.tab_news_tv) as TextView
                textView.text = list.get(i).name
                // The tag stores the category id for later lookup.
                tab.tag = list.get(i).id

                tabLayout.addTab(tab, i)

                // Once all tabs fit into the layout width, center them in fixed mode
                tab.customView!!.post(object :Runnable{
                    override fun run() {
                        // Each runnable runs after its tab is laid out, adding that tab's width
                        // plus 28dp of padding. The check relies on the earlier tabs' widths
                        // already being added. For example, three 60px tabs at 2x density total
                        // 348px, which fits a 360px layout.
                        width += tab.customView!!.width + DensityUtil.dp2px(mContext,28f)
                        if (width <= tabLayout.width && i == list.size - 1){
                            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)
                            tabLayout.setTabMode(TabLayout.MODE_FIXED)
                        }
                    }
                })
            }
            // Built from the same list as the tabs, so page i and tab i are the same category.
            pagerAdapter = NewsPagerAdapter(childFragmentManager, list)

            requireView().findViewById<ViewPager>(R.id.news_vp).adapter = pagerAdapter
            // Keeps up to two pages on each side of the current one alive.
            requireView().findViewById<ViewPager>(R.id.news_vp).offscreenPageLimit = 2

            // Swiping the pager updates the selected tab, while the listener below makes tab
            // clicks move the pager.
            requireView().findViewById<ViewPager>(R.id.news_vp).addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayout>(R.id.news_tab)))
            requireView().findViewById<TabLayout>(R.id.news_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    requireView().findViewById<ViewPager>(R.id.news_vp).currentItem = tab!!.position

                    // The old tab is restyled through selectedTab before selectedTab is updated,
                    // so the two styles never overlap.
                    setUnselectedTabStyle(requireView().findViewById<TabLayout>(R.id.news_tab).getTabAt(selectedTab))
                    setSelectedTabStyle(tab)
                    selectedTab = tab.position

                    //消除刷新后，一些页面不能再次刷新标记
                    mNoMoreData = false
                    Logger.debug("news_pager_select", tab.position.toString())
                }

            })
            // Runs once, when the main queue is next idle, after the tabs have been added.
            Looper.myQueue().addIdleHandler(object :MessageQueue.IdleHandler{
                override fun queueIdle(): Boolean {
                    // This leaves index 0, the initial selectedTab, in its current style. The last
                    // index equals tabCount, so getTabAt returns null, which setUnselectedTabStyle
                    // ignores.
                    for (j in 1..(requireView().findViewById<TabLayout>(R.id.news_tab).tabCount)) {
                        setUnselectedTabStyle(requireView().findViewById<TabLayout>(R.id.news_tab).getTabAt(j))
                    }
                    // Returning false removes the handler after this single run.
                    return false
                }
            })
        }

    }

    /**
     * Does nothing for a null tab or one without a custom view.
     */
    fun setSelectedTabStyle(tab: TabLayout.Tab?){
        if (tab?.customView == null){
            return
        }else{
            (tab?.customView!!.findViewById<View>(org.jy.driving.R.id.tab_news_tv) as TextView).textSize = 20f
            (tab?.customView!!.findViewById<View>(org.jy.driving.R.id.tab_news_tv) as TextView).paint.setFakeBoldText(true)
        }
    }

    fun setUnselectedTabStyle(tab: TabLayout.Tab?){
        if (tab?.customView == null){
            return
        }else{
            (tab?.customView!!.findViewById<View>(org.jy.driving.R.id.tab_news_tv) as TextView).textSize = 18f
            (tab?.customView!!.findViewById<View>(org.jy.driving.R.id.tab_news_tv) as TextView).paint.setFakeBoldText(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
