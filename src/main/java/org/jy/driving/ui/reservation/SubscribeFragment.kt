/*
 * Shows one RecyclerView that lists either coaches or time slots, chosen by tab, with paging,
 * keyword search and placeholder panels that depend on the stored token and user_type.
 * notifyHeader sets the screen state. An empty token shows the login panel, and user_type "1"
 * shows the common no-data panel. Any other user gets the search bar and a delayed refresh. Tab
 * changes, submitted searches and activity results all lead to refreshRunnable being posted on the
 * swipe layout, and onRefresh and onLoadMore pass searchType, keyword and pageNum to the
 * presenter's loadByType. The ReservationDataView callbacks showCoachs, showTimes and showEmpty
 * fill or extend the adapter according to mRequestCode and post the task that hides the matching
 * progress indicator.
 */
package org.jy.driving.ui.reservation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.support.design.widget.TabLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jy.driving.R
import org.jy.driving.adapter.BaseListAdapter
import org.jy.driving.adapter.SubscribeCoachAdapter
import org.jy.driving.adapter.TimeSlotAdapter
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.SchoolModule
import org.jy.driving.module.db_module.TimeModule
import org.jy.driving.presenter.CoachListPresenter
import org.jy.driving.ui.SwipeRefreshFragment
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.util.DensityUtil
import org.jy.driving.util.PrefUtil
import org.jy.driving.util.widget.SuperSwipeRefreshLayout

/**
 * 预约Fragment类
 */
class SubscribeFragment : SwipeRefreshFragment<ReservationDataView, CoachListPresenter>(),ReservationDataView{

    /* 开始刷新Task，用于手动启动刷新 */
    private var refreshRunnable: RefreshStartTask? = null
    /* 停止刷新Task */
    private var stopRefreshRunnable: RefreshHideTask? = null
    /* 停止加载更多Task */
    private var stopLoadMoreRunnable: LoadMoreHideTask? = null
    /* 搜索关键字 */
    private var keyword: String = ""
    /* 是否跳过刷新，默认不跳过 */
    private var skipRefresh = false
    /* 搜索类型：0：教练，1：时间 ，默认教练搜索 */
    private var searchType: Int = 0

    /* 教练适配器 */
    private var coachAdapter: SubscribeCoachAdapter? = null
    /* 时间适配器 */
    private var timeAdapter: TimeSlotAdapter? = null
    /**
     * Parallel to tabTitles: index i gives the icon and title of tab i, and that tab position is
     * sent as searchType, so the two arrays must keep the same length and order.
     */
    private val tabIcons = intArrayOf(R.drawable.like_coach_icon, R.drawable.time_icon)
    private val tabTitles = arrayOf("教练", "时间")
    /**
     * 1-based page sent to loadByType; refresh and search reset it to 1, and each load-more adds
     * 1.
     */
    private var pageNum = 1

    override fun getLayoutId(): Int {

        return R.layout.fragment_subscribe
    }

    override fun initView(view: View) {

    }

    override fun createPresenter(): CoachListPresenter {

        return CoachListPresenter()
    }
    /**
     * 创建泛型对象
     */
    override fun createView(): ReservationDataView {

        // The fragment implements ReservationDataView itself, so the view handed to the presenter
        // is this fragment and its show methods below.
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so notifyHeader, which dereferences
        // view!!, only receives events while the view exists.
        EventBus.getDefault().register(this)
        return v
    }

    /** 创建完界面后设置数据 */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //设置界面
        setupViews()
        //设置无数据界面
        setupNoDataCommon()
        //搜索设置
        setupSearch()

        val refresh = view.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe)
        //设置刷新布局
        setupRefresh(refresh)
        //开始刷新
        refreshRunnable = RefreshStartTask(this.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe), mRefreshListener)
        //停止刷新
        stopRefreshRunnable = RefreshHideTask(this.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe), mHeadProgress)
        //停止加载更多
        stopLoadMoreRunnable = LoadMoreHideTask(this.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe), mFooterProgress, mFooterImage)
        // The first load is posted 200 ms later (by notifyHeader, only when logged in and
        // enrolled), so it runs after layout has finished.
        notifyHeader("refresh_subscribe")
    }

    private fun setupViews() {
        //设置标题
        this.view!!.findViewById<View>(R.id.subscribe_title).findViewById<TextView>(R.id.fm_title).setText("在线约课")
        // Builds one custom tab per entry in tabIcons; the index i becomes the tab position, which
        // is later used directly as searchType.
        for (i in tabIcons.indices) {
            val tab = this.view!!.findViewById<TabLayout>(R.id.subscribe_tab).newTab().setCustomView(R.layout.item_like_bar)
            val icon = tab.customView?.findViewById<View>(R.id.like_bar_img) as ImageView
            val text = tab.customView?.findViewById<View>(R.id.like_bar_tv) as TextView
            icon.setImageResource(tabIcons[i])
            text.text = tabTitles[i]
            this.view!!.findViewById<TabLayout>(R.id.subscribe_tab).addTab(tab, i)
        }
        // Attached after the tabs are added, so building the tabs posts no refresh; later
        // selections do.
        this.view!!.findViewById<TabLayout>(R.id.subscribe_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Tapping the tab that is already selected also reloads, with the same steps as
            // onTabSelected.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                mNoMoreData = false
                searchType = tab!!.position
                this@SubscribeFragment.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe).postDelayed(refreshRunnable, 200)

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Clears mNoMoreData so load-more works again for the new list, stores the position as
            // searchType (0 coaches, 1 times) and posts a refresh 200 ms later.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                mNoMoreData = false
                searchType = tab!!.position
                this@SubscribeFragment.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe).postDelayed(refreshRunnable, 200)
            }
        })
        this.view!!.findViewById<RecyclerView>(R.id.subscribe_rv).layoutManager = LinearLayoutManager(mContext)
        this.view!!.findViewById<RecyclerView>(R.id.subscribe_rv).addItemDecoration(DividerItemDecoration(mContext,
            DividerItemDecoration.VERTICAL))
        // The adapters are fields, so they are created once and reused if the fragment's view is
        // rebuilt.
        if (coachAdapter == null) {
            coachAdapter = SubscribeCoachAdapter()
        }
        if (timeAdapter == null) {
            timeAdapter = TimeSlotAdapter()
        }
        coachAdapter!!.setListener(object : BaseListAdapter.ItemActionListener {

            // A coach row opens SubscribeCourseActivity with that coach's coachNum and an empty
            // id; its result code is handled in onActivityResult.
            override fun onAction(position: Int, vararg data: Any?) {
                val intent = Intent(mContext, SubscribeCourseActivity::class.java);
                intent.putExtra(SubscribeCourseActivity.keys.coachNumKey, coachAdapter!!.items.get(position).coachNum)
                intent.putExtra(SubscribeCourseActivity.keys.idKey, "")
                startActivityForResult(intent, 1000)
            }
        })

        timeAdapter!!.setListener(object : BaseListAdapter.ItemActionListener {

            // A time row passes the slot id as a string and an empty coachNum, the reverse of the
            // coach row.
            override fun onAction(position: Int, vararg data: Any?) {
                val intent = Intent(mContext, SubscribeCourseActivity::class.java);
                intent.putExtra(SubscribeCourseActivity.keys.coachNumKey, "")
                intent.putExtra(SubscribeCourseActivity.keys.idKey, timeAdapter!!.items.get(position).id.toString())
                startActivityForResult(intent, 1000)
            }
        })
    }

    /**
     * 设置搜索条
     */
    private fun setupSearch() {
        // This single LayoutParams object is captured by every listener below and is mutated in
        // place by applySearchMode.
        val params = this.view!!.findViewById<LinearLayout>(R.id.subscribe_search).layoutParams as LinearLayout.LayoutParams;
        var manager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        //不可编辑
        this.view!!.findViewById<EditText>(R.id.subscribe_search_input).isFocusable = false
        // The input starts non-focusable, so a tap on the bar or the input lands in a click
        // listener, which switches to search mode and only then makes the input editable.
        this.view!!.findViewById<LinearLayout>(R.id.subscribe_search).setOnClickListener(object : View.OnClickListener {


            override fun onClick(v: View?) {
                applySearchMode(manager, params, true)
            }


        })
        // The search button leaves search mode without reading the input, so unsubmitted text is
        // replaced by the last submitted keyword.
        this.view!!.findViewById<TextView>(R.id.subscribe_search_bt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                applySearchMode(manager, params, false)
            }


        })
        this.view!!.findViewById<EditText>(R.id.subscribe_search_input).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                applySearchMode(manager, params, true)
            }


        })

        //搜索键
        this.view!!.findViewById<EditText>(R.id.subscribe_search_input).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Accepts the IME send or done action, or a hardware Enter key on key-down only,
                // so one key press does not submit twice.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN)) {
                    // Only here is the typed text stored as keyword; the page resets to 1 before
                    // leaving search mode.
                    keyword = this@SubscribeFragment.view!!.findViewById<EditText>(R.id.subscribe_search_input).text.toString()
                    pageNum = 1
                    applySearchMode(manager, params, false)

                    //在 IdleHandler 回调里面执行事件
                    Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
                        // Runs once the main queue has no pending messages, after the mode switch
                        // above. Returning false removes the handler, so it fires only once.
                        override fun queueIdle(): Boolean {
                            // Set just before the tab selection so that the next onRefresh keeps
                            // the keyword instead of clearing it, and then clears the flag.
                            skipRefresh = true
                            // A search always targets the coach tab. Selecting tab 0 posts
                            // refreshRunnable through onTabSelected, or through onTabReselected if
                            // tab 0 is already current.
                            this@SubscribeFragment.view!!.findViewById<TabLayout>(R.id.subscribe_tab).getTabAt(0)!!.select()
                            return false
                        }

                    })

                    // Returning true consumes the action, so the default IME handling does not
                    // run.
                    return true
                }
                return false
            }

        })
    }

    /**
     * 应用搜索模式
     * @param manager 搜索键盘管理类
     * @param params 搜索层布局
     * @param isSearch 是否进入搜索状态
     */
    private fun applySearchMode(manager: InputMethodManager, params: LinearLayout.LayoutParams, isSearch: Boolean) {
        // Search mode narrows the margins to 15 dp and 10 dp, swaps the icon for the search
        // button, shows the overlay view, and makes the input focusable before showing the
        // keyboard.
        if (isSearch) {
            params.marginStart = DensityUtil.dp2px(mContext, 15F)
            params.marginEnd = DensityUtil.dp2px(mContext, 10F)
            // The mutated params are assigned again so the bar lays out with the new margins.
            this@SubscribeFragment.view!!.findViewById<LinearLayout>(R.id.subscribe_search).layoutParams = params;
            this@SubscribeFragment.view!!.findViewById<ImageView>(R.id.subscribe_search_img).visibility = View.GONE
            this@SubscribeFragment.view!!.findViewById<TextView>(R.id.subscribe_search_bt).visibility = View.VISIBLE
            this@SubscribeFragment.view!!.findViewById<View>(R.id.subscribe_up_view).visibility = View.VISIBLE
            //可编辑
            this@SubscribeFragment.view!!.findViewById<EditText>(R.id.subscribe_search_input).isFocusable = true
            this@SubscribeFragment.view!!.findViewById<EditText>(R.id.subscribe_search_input).isFocusableInTouchMode = true
            this@SubscribeFragment.view!!.findViewById<EditText>(R.id.subscribe_search_input).requestFocus()
            // showSoftInput comes after requestFocus, since the keyboard attaches to the focused
            // input.
            manager.showSoftInput(this@SubscribeFragment.view!!.findViewById<EditText>(R.id.subscribe_search_input), 0)

        } else if (!isSearch) {
            // Leaving search mode restores the 38 dp margins, hides the button and overlay, and
            // makes the input non-focusable again, so the next tap goes back to the click
            // listeners.
            params.marginStart = DensityUtil.dp2px(mContext, 38F)
            params.marginEnd = DensityUtil.dp2px(mContext, 38F)
            this@SubscribeFragment.view!!.findViewById<LinearLayout>(R.id.subscribe_search).layoutParams = params;
            this@SubscribeFragment.view!!.findViewById<ImageView>(R.id.subscribe_search_img).visibility = View.VISIBLE
            this@SubscribeFragment.view!!.findViewById<TextView>(R.id.subscribe_search_bt).visibility = View.GONE
            this@SubscribeFragment.view!!.findViewById<View>(R.id.subscribe_up_view).visibility = View.GONE
            //不可编辑
            this@SubscribeFragment.view!!.findViewById<EditText>(R.id.subscribe_search_input).isFocusable = false
            this@SubscribeFragment.view!!.findViewById<EditText>(R.id.subscribe_search_input).isFocusableInTouchMode = false
            // Shows the last submitted keyword, which is empty after a plain refresh, and drops
            // any unsubmitted text.
            this@SubscribeFragment.view!!.findViewById<EditText>(R.id.subscribe_search_input).setText(keyword)
            manager.hideSoftInputFromWindow(this@SubscribeFragment.view!!.findViewById<EditText>(R.id.subscribe_search_input).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)


        }
    }

    private fun setupNoDataCommon() {

        // For user_type "1" the common no-data panel is shown at setup; notifyHeader sets the same
        // panel again for this user type.
        if (PrefUtil.getString("user_type", BaseApplication.getInstance()!!) == "1") {
            this.view!!.findViewById<View>(R.id.subscribe_no_data_common).visibility = View.VISIBLE
            this.view!!.findViewById<View>(R.id.subscribe_no_data_common).findViewById<Button>(R.id.no_data_common_button).setOnClickListener(NoDataHomeClickListener)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A normal refresh (pull, tab change or activity result) clears the input and keyword. A
     * refresh started by a search sees skipRefresh true, keeps the keyword and clears the flag.
     */
    override fun onRefresh() {
        super.onRefresh()
        if (!skipRefresh) {
            this.view!!.findViewById<EditText>(R.id.subscribe_search_input).setText("")
            keyword = ""
        } else {
            skipRefresh = false
        }
        //重置
        pageNum = 1
        // Always asks for page 1 with a page size of 10; showCoachs and showTimes compare against
        // this 10 to detect the last page.
        mPresenter.loadByType(searchType, keyword, pageNum, 10)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Advances the page before loading. For example, after pages 1 and 2 the next call
        // requests page 3 with the same searchType and keyword.
        pageNum++
        mPresenter.loadByType(searchType, keyword, pageNum, 10)
    }

    override fun showCoachs(data: List<SchoolModule.CoachsBean>) {

        // A short page means no more data. For example, 7 items set mNoMoreData to true. A full
        // page of exactly 10 leaves it false, so one more load-more can return fewer items and set
        // it then.
        mNoMoreData = data.size < 10
        // Both lists share one RecyclerView, so the first page attaches the coach adapter in place
        // of whichever adapter was there.
        if (pageNum == 1) {
            this@SubscribeFragment.view!!.findViewById<RecyclerView>(R.id.subscribe_rv).adapter = coachAdapter
        }
        // In the 1000 branch the list is replaced and the refresh indicator is hidden; in the 1001
        // branch the page is appended and the load-more footer is hidden. Other codes only update
        // the empty-state check below.
        when (mRequestCode) {
            1000 -> {
                this.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe).postDelayed(stopRefreshRunnable, 200)
                coachAdapter!!.setItems(data)
                coachAdapter!!.notifyDataSetChanged()
            }
            1001 -> {
                this.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe).postDelayed(stopLoadMoreRunnable, 200)
                coachAdapter!!.addItems(data)
                coachAdapter!!.notifyDataSetChanged()
            }
        }

        //没有可以预约的
        if (coachAdapter!!.items.size < 1) {
            // The empty message is based on the adapter's total item count, not on this page, so
            // an empty later page still leaves earlier items visible.
            this.view!!.findViewById<View>(R.id.subscribe_no_data).visibility = View.VISIBLE
            this.view!!.findViewById<View>(R.id.subscribe_no_data).findViewById<TextView>(R.id.no_data_tv).setText("没有教练可以预约")
        } else {
            this.view!!.findViewById<View>(R.id.subscribe_no_data).visibility = View.GONE
        }



    }

    override fun showTimes(data: List<TimeModule>) {
        mNoMoreData = data.size < 10
        // Puts the time adapter on the shared RecyclerView for the first page, in the same way as
        // showCoachs.
        if (pageNum == 1) {
            this@SubscribeFragment.view!!.findViewById<RecyclerView>(R.id.subscribe_rv).adapter = timeAdapter
        }
        // Same branching on mRequestCode as showCoachs, except that the 1001 branch only hides the
        // load-more footer.
        when (mRequestCode) {

            1000 -> {
                this.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe).postDelayed(stopRefreshRunnable, 200)
                timeAdapter!!.setItems(data)
                timeAdapter!!.notifyDataSetChanged()
            }
            1001 -> {
                this.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe).postDelayed(stopLoadMoreRunnable, 200)
            }
        }
        //没有可以预约的
        if (timeAdapter!!.items.size < 1) {
            // Shows the no-times message when the time adapter holds no items at all.
            this.view!!.findViewById<View>(R.id.subscribe_no_data).visibility = View.VISIBLE
            this.view!!.findViewById<View>(R.id.subscribe_no_data).findViewById<TextView>(R.id.no_data_tv).setText("没有时间可以预约")
        } else {
            this.view!!.findViewById<View>(R.id.subscribe_no_data).visibility = View.GONE
        }


    }

    override fun showEmpty() {
        // Hides whichever indicator the current request showed, then shows the login panel.
        when (mRequestCode) {
            1000 -> {
                this.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe).postDelayed(stopRefreshRunnable, 200)
            }
            1001 -> {
                this.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe).postDelayed(stopLoadMoreRunnable, 200)
            }
        }
        this@SubscribeFragment.view!!.findViewById<View>(R.id.subscribe_no_data_login).visibility = View.VISIBLE
        // The listener is set again on each call; the button opens LoginActivity.
        this@SubscribeFragment.view!!.findViewById<View>(R.id.subscribe_no_data_login).findViewById<Button>(R.id.no_data_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                LoginActivity.start(mContext)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code chooses the tab, not the request code. Selecting the tab posts a refresh
        // through the tab listener, whether it was already selected or not.
        if (resultCode == SubscribeCourseActivity.keys.timeResultCode) {
            //切换时间
            this.view!!.findViewById<TabLayout>(R.id.subscribe_tab).getTabAt(1)!!.select()
        } else if (resultCode == SubscribeCourseActivity.keys.coachResultCode) {

            this.view!!.findViewById<TabLayout>(R.id.subscribe_tab).getTabAt(0)!!.select()
        }

    }

    /**
     * Registered for every String event on the main thread; only "refresh_subscribe" does
     * anything, and the call in onViewCreated passes it directly to set the first state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyHeader(msg: String?) {
        if (msg != null) {
            if (msg == "refresh_subscribe") {
                // An empty stored token is treated as logged out: the other panels and the search
                // bar are hidden, and showEmpty shows the login prompt.
                if (PrefUtil.getString("token", BaseApplication.getInstance()!!)!!.isEmpty()) {
                    this.view!!.findViewById<View>(R.id.subscribe_no_data).visibility = View.GONE
                    this.view!!.findViewById<View>(R.id.subscribe_no_data_common).visibility = View.GONE
                    setSearchBarVisible(false);
                    showEmpty()
                } else {
                    // user_type "1" gets only the common no-data panel and the title, and no list
                    // is loaded.
                    if (PrefUtil.getString("user_type", BaseApplication.getInstance()!!) == "1") {
                        this.view!!.findViewById<View>(R.id.subscribe_no_data_login).visibility = View.GONE
                        this.view!!.findViewById<View>(R.id.subscribe_no_data).visibility = View.GONE
                        this.view!!.findViewById<View>(R.id.subscribe_no_data_common).visibility = View.VISIBLE
                        setSearchBarVisible(false)
                        this@SubscribeFragment.view!!.findViewById<View>(R.id.subscribe_no_data_common).findViewById<Button>(R.id.no_data_common_button).setOnClickListener(NoDataCommonClickListener)

                    } else {
                        // Any other logged-in user sees the search bar with all panels hidden, and
                        // the list loads 200 ms later.
                        setSearchBarVisible(true)
                        this.view!!.findViewById<View>(R.id.subscribe_no_data_login).visibility = View.GONE
                        this.view!!.findViewById<View>(R.id.subscribe_no_data).visibility = View.GONE
                        this.view!!.findViewById<View>(R.id.subscribe_no_data_common).visibility = View.GONE
                        this.view!!.findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_swipe).postDelayed(refreshRunnable, 200)
                    }
                }
            }
        }
    }

    /**
     * The search bar and the title bar are shown one at a time: each call makes one visible and
     * hides the other.
     */
    private fun setSearchBarVisible(isVisible: Boolean) {
        if (isVisible) {
            this.view!!.findViewById<LinearLayout>(R.id.subscribe_search_bar).visibility = View.VISIBLE
            this.view!!.findViewById<View>(R.id.subscribe_title).visibility = View.GONE
        } else if (!isVisible) {
            this.view!!.findViewById<LinearLayout>(R.id.subscribe_search_bar).visibility = View.GONE
            this.view!!.findViewById<View>(R.id.subscribe_title).visibility = View.VISIBLE
        }
    }
}
