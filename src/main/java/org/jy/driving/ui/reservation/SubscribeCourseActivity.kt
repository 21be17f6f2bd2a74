/*
 * Lists bookable course slots for one of seven days, counted from the day the screen opens, and
 * passes a chosen slot on to booking. Picking a date tab stores that date, resets paging and posts
 * the refresh task. onPullRefresh and onLoadMore then ask the presenter for pages of 10 for the
 * date, coach number and id. showCourses replaces or appends rows depending on loadAction. The
 * confirm button either books directly or first asks SubscribeSelectActivity for a subject, and
 * that path ends in onActivityResult.
 */
package org.jy.driving.ui.reservation

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jy.driving.R
import org.jy.driving.adapter.BaseListAdapter
import org.jy.driving.adapter.SubscribeCourseAdapter
import org.jy.driving.holder.IntHolder
import org.jy.driving.module.db_module.SubscribeCourseModule
import org.jy.driving.presenter.CourseInfoPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.DateUtil
import org.jy.driving.util.Logger
import org.jy.driving.util.widget.SuperSwipeRefreshLayout
import java.util.Calendar
import java.util.Date

/**
 * 在线约课
 */

class SubscribeCourseActivity : BaseActivity<SubscribeCourseView, CourseInfoPresenter>(),
        SubscribeCourseView {

    /**
     * Intent extra names this screen reads, and the result codes it returns to its caller when the
     * switch row is tapped.
     */
    companion object keys {
        var coachNumKey = "coachNum"
            private set
        var idKey = "id"
            private set

        var timeResultCode = 1000
            private set
        var coachResultCode = 1001
            private set
    }

    /**
     * Item listener that only writes the tapped position to the debug log; the chosen row is read
     * later from adapter.selectedPosition.
     */
    object PositionLogger : BaseListAdapter.ItemActionListener {
        override fun onAction(position: Int, vararg extra: Any) {
            Logger.debug("position", position.toString())
        }
    }

    /**
     * Built in onCreate; initialTask starts a refresh and is posted again on every tab change,
     * while the other two are posted from showCourses after data arrives.
     */
    private var initialTask: BaseActivity.RefreshStartTask? = null
    private var refreshTask: BaseActivity.RefreshDoneTask? = null
    private var loadMoreTask: BaseActivity.LoadMoreDoneTask? = null

    /**
     * Fixed when the activity is created, so the seven tabs and the default dateString stay
     * anchored to that day even if the screen stays open past midnight.
     */
    private var today = Date()
    private var dateString = DateUtil.formatDate(today)

    private var adapter: SubscribeCourseAdapter = SubscribeCourseAdapter()

    /**
     * 1-based page number; reset to 1 on refresh and on tab change, and incremented on load more.
     */
    private var page: Int = 1

    private var coachNum: String = ""

    private var id: String = ""

    override fun getPageTitle(): String {
        return "在线约课"
    }

    override fun createPresenter(): CourseInfoPresenter {
        return CourseInfoPresenter()
    }

    override fun createView(): SubscribeCourseView {
        return this
    }

    override fun getLeftBtnImage(): Int {
        return R.drawable.icon_back
    }

    override fun onLeftBtnClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_subscribe_course)

        super.onCreate(savedInstanceState)

        coachNum = intent.getStringExtra(coachNumKey)

        id = intent.getStringExtra(idKey)

        if (id.isEmpty()) {
            // 没有 id 时以 TIME 模式显示
            adapter.displayMode = SubscribeCourseAdapter.DisplayMode.TIME
        }

        // An empty coach number changes the switch label to "switch to coach", which matches the
        // coachResultCode the switch listener sends in that case.
        if (coachNum.isEmpty()) {
            findViewById<TextView>(R.id.subscribe_course_switch_tv).text = "切换至教练"
        }

        setupViews()

        setupRefreshLayout(findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_course_swipe))

        initialTask = RefreshStartTask(findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_course_swipe), pullRefreshListener)
        // First load: the refresh task runs 200 ms after creation, and because dateString still
        // holds the creation day it fetches that day's courses.
        findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_course_swipe).postDelayed(initialTask, 200)

        refreshTask = RefreshDoneTask(findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_course_swipe), headProgress)
        loadMoreTask = LoadMoreDoneTask(findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_course_swipe),
                footProgress, footArrow)
    }

    private fun setupViews() {
        // 0..6 is inclusive, giving seven tabs: the creation day and the six days after it.
        for (i in 0..6) {
            val calendar = Calendar.getInstance()
            calendar.time = today
            calendar.add(Calendar.DATE, i)
            val date = calendar.time
            val tab = findViewById<TabLayout>(R.id.subscribe_course_date).newTab().setCustomView(R.layout.item_reservation_date)
            // The label is month/day over a week-day mark; Calendar.MONTH counts from 0, so a
            // March 5 date shows 3/5, and the mark is the third character of DateUtil.getWeekDay's
            // text.
            tab.customView!!.findViewById<TextView>(R.id.date_tv).text =
                    ((calendar.get(Calendar.MONTH) + 1).toString() + "/"
                            + calendar.get(Calendar.DATE) + "\n"
                            + "周" + DateUtil.getWeekDay(date).substring(2, 3))
            // The tag carries the Date that onTabSelected turns back into dateString.
            tab.tag = date
            findViewById<TabLayout>(R.id.subscribe_course_date).addTab(tab, i)

        }
        // Attached after every tab exists, so the first tab's automatic selection during addTab
        // doesn't fire it; the first load comes from the task posted in onCreate.
        findViewById<TabLayout>(R.id.subscribe_course_date).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                dateString = DateUtil.formatDate(tab!!.tag as Date)
                page = 1
                // Clearing the selection keeps the confirm button from acting on a row from the
                // previous date's list.
                adapter.selectedPosition = -1
                findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_course_swipe).postDelayed(initialTask, 200)
            }
        })

        findViewById<RecyclerView>(R.id.subscribe_course_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.subscribe_course_rv).adapter = adapter
        adapter.setListener(PositionLogger)

        // Tells the caller to switch to the other listing mode: coachResultCode (1001) when no
        // coach number was given, otherwise timeResultCode (1000).
        findViewById<LinearLayout>(R.id.subscribe_course_switch).setOnClickListener {
            if (coachNum.isEmpty()) {
                setResult(coachResultCode)
            } else {
                setResult(timeResultCode)
            }
            finish()
        }

        findViewById<TextView>(R.id.subscribe_course_confirm).setOnClickListener {
            // Does nothing until a row is selected and that index still lies inside the current
            // list.
            if (adapter.selectedPosition > -1 && adapter.selectedPosition < adapter.itemCount) {
                // 只有一个科目时直接预约，否则先选择科目
                if (adapter.getItems()[adapter.selectedPosition].scheduleName.split("、").size == 1) {
                    SubscribingActivity.start(this, adapter.getItems()[adapter.selectedPosition],
                            adapter.getItems()[adapter.selectedPosition].scheduleName)
                } else {
                    val intent = Intent(this, SubscribeSelectActivity::class.java)
                    intent.putExtra(SubscribeSelectActivity.subjectAllKey,
                            adapter.getItems()[adapter.selectedPosition].scheduleName)
                    // Request code 1000 isn't checked on return; onActivityResult reacts only to
                    // SubscribeSelectActivity.resultCodeSelect.
                    startActivityForResult(intent, 1000)
                }
            }
        }
    }

    override fun onPullRefresh() {
        super.onPullRefresh()
        page = 1
        presenter.loadCourseInfo(dateString, coachNum, id, page, 10)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // The page is bumped before the request, so the second load-more after a refresh asks for
        // page 3.
        ++page
        presenter.loadCourseInfo(dateString, coachNum, id, page, 10)
    }

    override fun showCourses(result: List<SubscribeCourseModule>) {
        // A short page ends paging: 7 results set noMoreData, while exactly 10 leave it false even
        // if nothing follows.
        noMoreData = result.size < 10
        // 1000: 刷新, 1001: 加载更多
        when(loadAction) {
            ACTION_REFRESH -> {
                findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_course_swipe).postDelayed(refreshTask, 200)
                adapter.setItems(result)
                adapter.notifyDataSetChanged()
            }
            ACTION_LOAD_MORE -> {
                findViewById<SuperSwipeRefreshLayout>(R.id.subscribe_course_swipe).postDelayed(loadMoreTask, 200)
                adapter.addItems(result)
                adapter.notifyDataSetChanged()
            }
        }
        // Checked after the update, so the empty view reflects the whole list and not just this
        // page.
        if (adapter.getItems().size < 1) {
            findViewById<View>(R.id.subscribe_course_no_data).visibility = View.VISIBLE
            findViewById<View>(R.id.subscribe_course_no_data).findViewById<TextView>(R.id.no_data_tv).text =
                    "没有课程可以预约"
        } else {
            findViewById<View>(R.id.subscribe_course_no_data).visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == SubscribeSelectActivity.resultCodeSelect) {
            // Reuses the row still selected in the list, paired with the subject name the select
            // screen returned.
            SubscribingActivity.start(this, adapter.getItems()[adapter.selectedPosition],
                    data!!.getStringExtra(SubscribeSelectActivity.subjectKey))
        }
    }

    /**
     * EventBus delivers on the main thread; an IntHolder with value 1 closes this screen, and any
     * other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyHeader(event: IntHolder) {
        if (event.value == 1) {
            finish()
        }
    }
}
