/*
 * Paged list of the user's enrolment orders, 10 per page. A refresh starts at page 1 and replaces
 * the adapter's items, while load-more increments the page and appends. Item taps carry an action
 * code and an order id: cancel and refund ask for confirmation first, and continue paying requests
 * the order and opens WeChat Pay with it in showApplyOrder. After a cancel or refund, showEmpty
 * posts loadTask to run the start-refresh path again. The three task fields are created in
 * onCreate and posted with 200 ms delays.
 */
package org.jy.driving.ui.self

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import kotlinx.android.synthetic.main.activity_self_apply.*
import org.jy.driving.R
import org.jy.driving.adapter.BaseListAdapter
import org.jy.driving.adapter.SelfApplyOrderAdapter
import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.module.db_module.SelfApplyOrderModule
import org.jy.driving.presenter.SelfApplyOrderPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.wxapi.WXPayEntryActivity

/**
 * 我的报名单：取消、继续支付（微信支付）、申请退款；每次取消或退款后重新加载列表
 */
class SelfApplyActivity : BaseActivity<ApplyOrderView, SelfApplyOrderPresenter>(), ApplyOrderView {

    /**
     * One adapter serves the activity's whole life: refreshes replace its items and load-more
     * appends to them.
     */
    private val adapter = SelfApplyOrderAdapter()
    /**
     * Page numbers are 1-based, and the page size is fixed at 10 in both load calls.
     */
    private var pageIndex = 1
    /**
     * Created in onCreate, posted 200 ms after creation, and posted again by showEmpty.
     */
    private var loadTask: RefreshStartTask? = null
    /**
     * Posted 200 ms after a refresh result has been put into the adapter.
     */
    private var refreshTask: RefreshDoneTask? = null
    /**
     * Posted 200 ms after a load-more result has been appended.
     */
    private var loadMoreTask: LoadMoreDoneTask? = null

    override fun getPageTitle(): String = "我的报名单"

    override fun createPresenter(): SelfApplyOrderPresenter = SelfApplyOrderPresenter()

    override fun createView(): ApplyOrderView = this

    override fun getLeftBtnImage(): Int = R.drawable.icon_back

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_self_apply)
        super.onCreate(savedInstanceState)
        self_apply_rv.layoutManager = LinearLayoutManager(this)
        self_apply_rv.adapter = adapter
        // data[0] is the action (-1 cancel, -2 continue paying, -3 refund), data[1] the order's id.
        adapter.setListener(object : BaseListAdapter.ItemActionListener {
            override fun onAction(position: Int, vararg data: Any) {
                // The cast runs before the action is matched, so every action, even one no branch
                // handles, must carry an Int at index 1 or a ClassCastException is thrown.
                val id = data[1] as Int
                // when compares with equals, so an action sent as a Long or any other type matches
                // no branch and the tap does nothing.
                when (data[0]) {
                    -1 -> showDialog("确定取消该订单？", true, View.OnClickListener {
                        dismissCommonDialog()
                        // Cancel and refund go out only after the dialog is confirmed, while
                        // continue paying goes out directly.
                        presenter.cancelOrder(id)
                    })
                    -2 -> presenter.continueOrder(id)
                    -3 -> showDialog("确定申请退款？", true, View.OnClickListener {
                        dismissCommonDialog()
                        presenter.refundOrder(id)
                    })
                }
            }
        })
        setupRefreshLayout(self_apply_srl)
        // The first load is posted to start 200 ms after onCreate rather than run at once.
        loadTask = RefreshStartTask(self_apply_srl, pullRefreshListener)
        self_apply_srl.postDelayed(loadTask, 200)
        refreshTask = RefreshDoneTask(self_apply_srl, headProgress)
        loadMoreTask = LoadMoreDoneTask(self_apply_srl, footProgress, footArrow)
    }

    override fun onPullRefresh() {
        super.onPullRefresh()
        // Refresh goes back to page 1, so its result replaces the list.
        pageIndex = 1
        presenter.loadSelfApplyOrders(pageIndex, 10)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // After pages 1 and 2 have loaded, the next load-more asks for page 3 with size 10.
        pageIndex += 1
        presenter.loadSelfApplyOrders(pageIndex, 10)
    }

    override fun showApplyOrders(data: List<SelfApplyOrderModule>?) {
        val orders = data ?: emptyList()
        // Fewer than 10 rows marks the last page. For example, 10 rows keep load-more open, 7
        // close it, and a null result counts as 0 and closes it too.
        noMoreData = orders.size < 10
        // loadAction picks the path: a load-more result is appended, and any other result replaces
        // the list.
        if (loadAction == ACTION_LOAD_MORE) {
            self_apply_srl.postDelayed(loadMoreTask, 200)
            adapter.addItems(orders)
        } else {
            self_apply_srl.postDelayed(refreshTask, 200)
            // The rows are copied into a new ArrayList so the adapter holds its own list, apart
            // from the one passed in.
            adapter.setItems(ArrayList(orders))
        }
        adapter.notifyDataSetChanged()
        // The empty view is judged from the adapter's total, so an empty load-more page keeps the
        // earlier rows and leaves the empty view hidden.
        self_apply_no_data.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun showApplyOrder(data: ApplyOrderModule?) {
        if (data != null) {
            // A null order opens nothing.
            WXPayEntryActivity.start(this, data)
        }
    }

    /**
     * Called after a cancel or a refund went through: the list is loaded again to show the new state.
     */
    override fun showEmpty() {
        // loadTask is posted rather than run, so it takes the same start-refresh path as the first
        // load and reloads from page 1.
        self_apply_srl.post(loadTask)
    }
}
