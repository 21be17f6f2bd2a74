/*
 * Shows one news category as a banner carousel above a paged article list, inside a nested scroll
 * view with pull-to-refresh and load-more. onViewCreated wires the list and posts an automatic
 * first refresh. onRefresh and onLoadMore ask NewsPresenter2 for data, and the presenter answers
 * through showBanners and showNewsList. showNewsList uses the inherited mRequestCode to either
 * replace or append items, then posts the matching task that hides the refresh header or footer.
 * setMenuVisibility and the scroll listener share the menuVisible flag, and the category's typeId
 * and tag live in the fragment arguments.
 */
package org.jy.driving.ui.news

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.jude.rollviewpager.OnItemClickListener
import org.jy.driving.R
import org.jy.driving.adapter.BaseListAdapter
import org.jy.driving.adapter.NewsBannerAdapter
import org.jy.driving.adapter.NewsListAdapter
import org.jy.driving.module.db_module.NewsBannerModule
import org.jy.driving.module.db_module.NewsListModule
import org.jy.driving.presenter.NewsPresenter2
import org.jy.driving.ui.SwipeRefreshFragment
import org.jy.driving.util.Logger
import org.jy.driving.util.widget.DividerDecoration
import org.jy.driving.util.widget.SuperSwipeRefreshLayout

/**
 * The no-arg primary constructor lets the framework instantiate the fragment, and the secondary
 * one supplies the type id and tag as its arguments.
 */
class NewsPagerFragment() : SwipeRefreshFragment<NewsPagerView, NewsPresenter2>(), NewsPagerView {
    /**
     * These three tasks are created in onViewCreated, so they stay null until the view exists;
     * showNewsList posts pullDownTask or loadMoreTask.
     */
    private var refreshTask: SwipeRefreshFragment.RefreshStartTask? = null
    private var pullDownTask: SwipeRefreshFragment.RefreshHideTask? = null
    private var loadMoreTask: SwipeRefreshFragment.LoadMoreHideTask? = null
    private var menuVisible = false
    private var pageIndex = 1
    /**
     * Read from the arguments on each access; this falls back to an empty tag when there are no
     * arguments.
     */
    private val newsType:String get() = arguments?.getString("tag") ?: ""
    /**
     * Created once per fragment instance, so it outlives view recreation and keeps the list it
     * already holds.
     */
    private val newsListAdapter :NewsListAdapter = NewsListAdapter()
    /**
     * Falls back to 0 when there are no arguments; this value is sent to every presenter request.
     */
    private val typeId:Int get() = arguments?.getInt("typeId") ?: 0

    constructor(typeId: Int, tag: String) : this() {
        // Kept in the arguments, which the framework hands back when it recreates the fragment.
        arguments = Bundle().apply { putInt("typeId", typeId); putString("tag", tag) }
    }

    override fun createPresenter(): NewsPresenter2 {
        return NewsPresenter2()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_news_pager
    }

    override fun initView(view: View) {

    }

    override fun createView(): NewsPagerView {
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecyclerViews()

        val refreshLayout = requireView().findViewById<org.jy.driving.util.widget.SuperSwipeRefreshLayout>(R.id.news_pager_srl)
        setupRefresh(refreshLayout)
        // The first load is started 200 ms after the view is created, through mRefreshListener,
        // instead of by the user pulling down.
        refreshTask = SwipeRefreshFragment.RefreshStartTask(refreshLayout, mRefreshListener)
        refreshLayout.postDelayed(refreshTask, 200)
        pullDownTask = SwipeRefreshFragment.RefreshHideTask(refreshLayout, mHeadProgress)
        loadMoreTask = SwipeRefreshFragment.LoadMoreHideTask(refreshLayout, mFooterProgress, mFooterImage)
    }

    private fun initRecyclerViews() {

        // Only the RecyclerView holds the articles; scrolling is handled by the enclosing
        // NestedScrollView.
        val newsRv = requireView().findViewById<RecyclerView>(R.id.news_pager_rv)
        newsRv.layoutManager = LinearLayoutManager(mContext)
        newsRv.addItemDecoration(DividerDecoration(mContext, LinearLayout.VERTICAL))
        newsRv.adapter = newsListAdapter

        newsListAdapter.setListener(object :BaseListAdapter.ItemActionListener{
            override fun onAction(position: Int, vararg data: Any?) {
                // data[0] must be an Int news id; any other type throws ClassCastException.
                NewsDetailActivity.start(mContext, newsType,data[0] as Int)
            }
        })

        requireView().findViewById<NestedScrollView>(R.id.news_pager_roll_nsv).setOnScrollChangeListener { nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            Logger.debug("news_pager_roll_nsv", requireView().findViewById<RecyclerView>(R.id.news_pager_rv).bottom.toString()+":"+scrollY+":"+requireView().findViewById<NestedScrollView>(R.id.news_pager_roll_nsv).height+":"+oldScrollY)
            Logger.debug("news_pager_roll_nsv2", requireView().findViewById<RecyclerView>(R.id.news_pager_rv).scrollY.toString()+":"+scrollY+":"+requireView().findViewById<SuperSwipeRefreshLayout>(R.id.news_pager_srl).scrollY+":"+oldScrollY)
            // The delta is the new scroll Y less the old one. For example, scrolling from 0 to 120
            // gives a delta of 120, and scrollBy(0, -120) undoes it.
            scrollDelta = scrollY - oldScrollY
            // When the page has just become visible, undo the first scroll
            if (menuVisible){
                menuVisible = false
                requireView().findViewById<NestedScrollView>(R.id.news_pager_roll_nsv).scrollBy(0,-scrollDelta)
            }
        }

    }
    /**
     * Written and read only inside the scroll listener, to hold the last scroll step.
     */
    private var scrollDelta = 0

    /**
     * A true value arms the scroll listener, so the next scroll event after the page becomes
     * visible is undone.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        Logger.debug("news_pager_menu", menuVisible.toString())

    }

    override fun onRefresh() {
        super.onRefresh()

        //加载首页
        pageIndex = 1
        mPresenter.loadBanners(typeId)
        mPresenter.loadNewsList(typeId, pageIndex, 10)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // The request asks for the next page; pageIndex advances only when that page arrives.
        mPresenter.loadNewsList(typeId, pageIndex + 1, 10)
    }

    override fun showBanners(list: List<NewsBannerModule>?) {
        // A null or empty list hides the carousel entirely.
        if (list == null || list.isEmpty()){
            requireView().findViewById<com.jude.rollviewpager.RollPagerView>(R.id.news_pager_roll_pager).visibility = View.GONE
        }else{
            val roll = requireView().findViewById<com.jude.rollviewpager.RollPagerView>(R.id.news_pager_roll_pager)
            roll.visibility = View.VISIBLE
            // A new adapter is built on every call, replacing the previous banners.
            roll.setAdapter(NewsBannerAdapter(roll, list))
            roll.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Only banners with a non-empty url open the detail screen. They pass the
                    // banner's id and this category's tag, and request code 2000 comes back to
                    // onActivityResult, which only logs it.
                    if (!list[position].url.isNullOrEmpty()) {
                        val intent = Intent(mContext, NewsDetailActivity::class.java)
                        intent.putExtra(NewsDetailActivity.typeKey, newsType)
                        intent.putExtra(NewsDetailActivity.idKey, list[position].id)
                        startActivityForResult(intent, 2000)
                    }
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            2000->{
                Logger.debug("news_pager_scroll", "result")
            }

        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showNewsList(list: List<NewsListModule>?) {
        // A null list, or one shorter than the page size of 10, marks the end of the data. For
        // example, 7 items set mNoMoreData to true and 10 items set it to false.
        mNoMoreData = if (list == null) {
            true
        }else{
            if (list.size < 10) true else false
        }

        // mRequestCode is inherited from SwipeRefreshFragment. Any value other than 1000 or 1001
        // leaves the adapter's items unchanged.
        when(mRequestCode){
        //刷新
            1000 -> {
                requireView().findViewById<org.jy.driving.util.widget.SuperSwipeRefreshLayout>(R.id.news_pager_srl).postDelayed(pullDownTask, 200)

                newsListAdapter.setItems(list)

            }
            //加载更多
            1001 -> {
                requireView().findViewById<org.jy.driving.util.widget.SuperSwipeRefreshLayout>(R.id.news_pager_srl).postDelayed(loadMoreTask, 200)

                newsListAdapter.addItems(list)
                // pageIndex advances only after an appended page arrives. After a refresh it is 1,
                // so load-more asks for 2 and arrival sets it to 2.
                pageIndex++
            }
        }
        // Runs after either branch, so the list redraws whether items were replaced or appended.
        newsListAdapter.notifyDataSetChanged()

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
