/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, plus an edit mode
 * for selecting and deleting several messages at once. onCreate builds the list and posts
 * refreshTask, which is built with pullRefreshListener, to run 200 ms later. onPullRefresh and
 * onLoadMore set pageNo and ask the MessagePresenter for a page of 10, and the presenter's reply
 * arrives in showMessages, which replaces or appends rows depending on loadAction. The adapter's
 * selectedPositions is shared by the row listener, the select-all button, the delete button and
 * onMessagesDeleted. Leaving through the left button or the back key posts the "POST_MESSAGE"
 * event on the default EventBus.
 */
package org.jy.driving.ui.self

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.android.synthetic.main.activity_messages.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColor
import org.jy.driving.R
import org.jy.driving.adapter.BaseListAdapter
import org.jy.driving.adapter.MessageAdapter
import org.jy.driving.module.db_module.MessageModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.presenter.MessagePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.Logger

class MessagesActivity : BaseActivity<MessageView, BasePresenter<MessageView>>(), MessageView {

    /**
     * These three tasks are lateinit and are only assigned in onCreate, so showMessages cannot
     * post refreshEndTask or loadMoreEndTask before onCreate has run.
     */
    private lateinit var refreshTask: RefreshStartTask
    private lateinit var refreshEndTask: RefreshDoneTask
    private lateinit var loadMoreEndTask: LoadMoreDoneTask
    private var adapter = MessageAdapter()
    /**
     * Page index starting at 1: onPullRefresh resets it to 1 and onLoadMore increments it before
     * each request.
     */
    private var pageNo = 1
    /**
     * The current text of messages_all also serves as its state: click handlers compare it with
     * selectAllText or cancelSelectAllText to decide whether a tap selects all rows or clears
     * them.
     */
    private val selectAllText = "全选"
    private val cancelSelectAllText = "取消全选"

    override fun createPresenter(): BasePresenter<MessageView>  = newPresenter()

    override fun createView(): MessageView = getView()

    override fun getPageTitle(): String = "我的消息"

    fun newPresenter(): MessagePresenter = MessagePresenter()

    fun getView(): MessageView = this

    override fun getLeftBtnImage(): Int = R.drawable.icon_back

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_messages)
        super.onCreate(savedInstanceState)
        initViews()
        setupRefreshLayout(messages_sw)
        refreshTask = RefreshStartTask(messages_sw, pullRefreshListener)
        // Posting to the view's queue with a 200 ms delay starts the first refresh only after
        // onCreate has returned and the rest of setup is done.
        messages_sw.postDelayed(refreshTask, 200)
        refreshEndTask = RefreshDoneTask(messages_sw, headProgress)
        loadMoreEndTask = LoadMoreDoneTask(messages_sw, footProgress, footArrow)
    }

    override fun onLeftBtnClick(view: View?) {
        super.onLeftBtnClick(view)
        // Posts the same event that onKeyDown sends for the back key, so both ways of leaving
        // behave alike.
        EventBus.getDefault().post("POST_MESSAGE")
    }

    private fun initViews() {
        messages_no_data.findViewById<TextView>(R.id.no_data_tv).text = "暂无消息"
        messages_all.text = selectAllText
        messages_rv.layoutManager = LinearLayoutManager(this)
        //设置消息间分隔
        messages_rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        messages_rv.adapter = adapter
        adapter.setListener(object : BaseListAdapter.ItemActionListener {
            override fun onAction(position: Int, vararg data: Any?) {
                // Action -1 reports a selection change, with data[0] holding the selected count.
                // Any other value is the tapped row's position, with data[0] holding its message.
                if (position == -1) {
                    // The delete label uses the tab_text_pre color while at least one row is
                    // selected, and bar_left when none is.
                    if (data[0] as Int > 0) {
                        messages_delete.textColor = ContextCompat.getColor(this@MessagesActivity, R.color.tab_text_pre)
                    } else {
                        messages_delete.textColor = ContextCompat.getColor(this@MessagesActivity, R.color.bar_left)
                    }

                    // With 3 of 5 rows selected the label returns to selectAllText; with 5 of 5 it
                    // switches to cancelSelectAllText. Each branch only writes when the text
                    // actually differs.
                    if ((data[0] as Int) < adapter.itemCount) {
                        //非全选
                        if (messages_all.text == cancelSelectAllText)
                            messages_all.text = selectAllText
                    } else {
                        //全选
                        if (messages_all.text == selectAllText)
                            messages_all.text = cancelSelectAllText
                    }
                } else {
                    //跳转详情
                    val message = data[0] as MessageModule
                    // Status 0 is treated as unread. The presenter is asked to mark it read, and
                    // the row is set to status 1 so a later tap does not send the request again.
                    if (message.status == 0) {
                        (presenter as MessagePresenter).markMessageRead(message.id.toString())
                        adapter.items[position].status = 1
                    }
                    MessageWebViewActivity.start(this@MessagesActivity, message.title, message.content)
                }
            }
        })
        // The title bar's right button is shown text-only and toggles edit mode. Entering edit
        // mode shows messages_bar; leaving it hides the bar, clears the selection and resets the
        // select-all label.
        messages_title.findViewById<LinearLayout>(R.id.right_btn).visibility = View.VISIBLE
        messages_title.findViewById<ImageView>(R.id.right_btn_img).visibility = View.GONE
        messages_title.findViewById<TextView>(R.id.right_btn_text).text = "编辑"
        messages_title.findViewById<TextView>(R.id.right_btn_text).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Taps are ignored while the list is empty, so edit mode cannot be entered with no
                // rows.
                if (adapter.itemCount > 0) {
                    if (messages_title.findViewById<TextView>(R.id.right_btn_text).text == "编辑") {
                        messages_title.findViewById<TextView>(R.id.right_btn_text).text = "取消"
                        adapter.enableSelectMode(true)
                        messages_bar.visibility = View.VISIBLE
                        adapter.notifyDataSetChanged()
                    } else {
                        messages_title.findViewById<TextView>(R.id.right_btn_text).text = "编辑"
                        adapter.enableSelectMode(false)
                        messages_all.text = selectAllText
                        messages_bar.visibility = View.GONE
                        adapter.selectedPositions.clear()
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        })
        messages_all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (messages_all.text == selectAllText) {//需要将所有选中
                    // Adds every index from 0 to itemCount - 1, so after this tap the selection
                    // covers every row currently loaded.
                    for (i in 0..adapter.itemCount - 1) {
                        adapter.selectedPositions.add(i)
                    }
                    messages_all.text = cancelSelectAllText
                    messages_delete.textColor = ContextCompat.getColor(this@MessagesActivity, R.color.tab_text_pre)

                } else {//需要将所有取消选中
                    for (i in 0..adapter.itemCount - 1) {
                        adapter.selectedPositions.remove(i)
                    }
                    messages_all.text = selectAllText
                    messages_delete.textColor = ContextCompat.getColor(this@MessagesActivity, R.color.bar_left)

                }
                adapter.notifyDataSetChanged()
            }
        })
        messages_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //获取消息id
                if (adapter.selectedPositions.size > 0) {
                    // Positions in selectedPositions index adapter.items; the ids are copied in
                    // the set's iteration order and sent to the presenter in one call.
                    var idsInt = Array(adapter.selectedPositions.size) { 0 }
                    var i = 0
                    for (position in adapter.selectedPositions) {
                        Logger.debug("message123", i.toString() + ":" + position)
                        idsInt[i] = adapter.items[position].id
                        i++
                    }
                    (presenter as MessagePresenter).deleteMessages(idsInt)
                }
            }
        })
    }

    override fun onPullRefresh() {
        super.onPullRefresh()
        pageNo = 1
        (presenter as MessagePresenter).loadMessages(pageNo, 10)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        pageNo++
        (presenter as MessagePresenter).loadMessages(pageNo, 10)
    }

    override fun showMessages(messages: List<MessageModule>?) {
        // A page shorter than the page size of 10 marks the last page. For example, 7 rows set
        // noMoreData to true, and exactly 10 rows leave it false. A null list throws here because
        // of the !! operator.
        noMoreData = messages!!.size < 10
        // If loadAction is neither action, the list is left unchanged, but the empty-view check
        // below still runs.
        when (loadAction) {
            //下拉刷新
            ACTION_REFRESH -> {
                messages_sw.postDelayed(refreshEndTask, 200)
                adapter.setItems(messages)
                adapter.notifyDataSetChanged()
            }
            //加载更多
            ACTION_LOAD_MORE -> {
                messages_sw.postDelayed(loadMoreEndTask, 200)
                adapter.addItems(messages)
                adapter.notifyDataSetChanged()
            }
        }
        // The placeholder is shown only when the adapter holds no rows after the update, for
        // example after a refresh that returned 0 messages.
        if (adapter.items.size < 1) {
            messages_no_data.visibility = View.VISIBLE
        } else {
            messages_no_data.visibility = View.GONE
        }
    }

    override fun showLoading() {
    }

    /**
     * Removes the selected rows from the adapter, then leaves edit mode the same way the title
     * button's cancel branch does.
     */
    override fun onMessagesDeleted() {
        // From the last row up, so each removal leaves the rows still to remove in place.
        for (i in adapter.selectedPositions.sortedDescending()) {
            adapter.removeItem(i)
        }
        messages_title.findViewById<TextView>(R.id.right_btn_text).text = "编辑"
        adapter.enableSelectMode(false)
        messages_all.text = selectAllText
        messages_bar.visibility = View.GONE
        adapter.selectedPositions.clear()
        adapter.notifyDataSetChanged()
        messages_all.text = selectAllText
    }

    override fun hideLoading() {
        // Each view is reached with a safe call, so views that are still null are simply skipped.
        headProgress?.visibility = View.GONE
        refreshLayout?.let {
            it.isRefreshing = false
            it.isLoadMore = false
        }
        footArrow?.visibility = View.VISIBLE
        footProgress?.visibility = View.GONE
    }

    /**
     * Posts the event and then defers to the default handling, so the back key still closes the
     * activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post("POST_MESSAGE")
        }
        return super.onKeyDown(keyCode, event)
    }
}
