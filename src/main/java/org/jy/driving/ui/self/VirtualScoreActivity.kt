/*
 * Lists one subject's simulated exam scores for an ID card, one page at a time. start() puts the
 * subject and ID card into the intent, and onCreate reads them back, wires the list and refresh
 * layout, and posts the first refresh. Pull-to-refresh and load-more both call
 * ScoreQueryPresenter.queryScore. showScoreList then replaces or appends rows according to
 * loadAction and shows or hides the no-data view. Tapping a row opens ScoreTrainActivity.
 */
package org.jy.driving.ui.self

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView
import kotlinx.android.synthetic.main.activity_virtual_score.*

import org.jy.driving.R
import org.jy.driving.adapter.BaseListAdapter
import org.jy.driving.adapter.VirtualScoreAdapter
import org.jy.driving.module.db_module.ScoreQueryModule
import org.jy.driving.presenter.ScoreQueryPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.Logger
import org.jy.driving.util.SubjectMaps

/**
 * 模拟成绩
 */
class VirtualScoreActivity : BaseActivity<ScoreQueryView, ScoreQueryPresenter>(), ScoreQueryView {
    /**
     * These two keys are the link between start() and onCreate, so renaming one side alone means
     * the extra is no longer found.
     */
    companion object {
        val subjectTagKey = "subject_tag"
        val idCardTagKey = "id_card_tag"
        fun start(context: Context, subject: String, idCard: String) {
            val intent = Intent(context, VirtualScoreActivity::class.java)
            intent.putExtra(subjectTagKey, subject)
            intent.putExtra(idCardTagKey, idCard)
            context.startActivity(intent)
        }
    }

    private var subject: String = "科目二"
    private var idCard: String = "000000000000000000"

    private var scoreAdapter = VirtualScoreAdapter()
    /**
     * Page counter that starts at 1. A refresh resets it to 1, and each load-more advances it
     * before sending the request.
     */
    private var pageIndex = 1
    /**
     * All three tasks are built in onCreate and are null before it runs; the done tasks are
     * reposted for every response.
     */
    private var initialRefreshTask: RefreshStartTask? = null
    private var refreshTask: RefreshDoneTask? = null
    private var loadMoreTask: LoadMoreDoneTask? = null

    override fun createPresenter(): ScoreQueryPresenter {
        return ScoreQueryPresenter()
    }

    override fun createView(): ScoreQueryView {
        return this
    }

    override fun getPageTitle(): String {
        return subject + "模拟成绩"
    }

    override fun getLeftBtnImage(): Int {
        return R.drawable.icon_back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_virtual_score)
        super.onCreate(savedInstanceState)
        subject = intent.getStringExtra(subjectTagKey)
        idCard = intent.getStringExtra(idCardTagKey)
        initView()
        setupRefreshLayout(virtual_score_srl)
        initialRefreshTask = RefreshStartTask(virtual_score_srl, pullRefreshListener)
        // The first load does not start directly: a task built with pullRefreshListener is posted
        // 200 ms after setup.
        virtual_score_srl.postDelayed(initialRefreshTask, 200)
        refreshTask = RefreshDoneTask(virtual_score_srl, headProgress)
        loadMoreTask = LoadMoreDoneTask(virtual_score_srl, footProgress, footArrow)
    }

    fun initView() {
        (virtual_score_no_data.findViewById(R.id.no_data_tv) as TextView).text = "暂无成绩记录~"
        virtual_score_no_data.visibility = View.GONE
        virtual_score_rv.layoutManager = LinearLayoutManager(this)
        virtual_score_rv.adapter = scoreAdapter
        scoreAdapter.setListener(object : BaseListAdapter.ItemActionListener {
            // The first action argument is passed as text to ScoreTrainActivity, together with the
            // current subject.
            override fun onAction(position: Int, vararg args: Any) {
                Logger.debug("score", "$position:${args[0]}")
                ScoreTrainActivity.start(this@VirtualScoreActivity,
                        subject, "${args[0]}")
            }
        })
    }

    override fun onPullRefresh() {
        super.onPullRefresh()
        pageIndex = 1
        // The subject name is turned into its id through SubjectMaps and sent as a string, with a
        // page size of 10.
        presenter.queryScore(idCard, "${SubjectMaps.subjectIds[subject]}", pageIndex, 10)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        pageIndex += 1
        presenter.queryScore(idCard, "${SubjectMaps.subjectIds[subject]}", pageIndex, 10)
    }

    override fun showScoreList(data: List<ScoreQueryModule>?) {
        // The page size is 10, so a short page ends paging: 7 rows sets noMoreData to true, while
        // exactly 10 leaves it false.
        noMoreData = data!!.size < 10
        when (loadAction) {
            // pull-to-refresh finished
            ACTION_REFRESH -> {
                virtual_score_srl.postDelayed(refreshTask, 200)
                scoreAdapter.setItems(data)
                scoreAdapter.notifyDataSetChanged()
            }
            // load-more finished
            ACTION_LOAD_MORE -> {
                virtual_score_srl.postDelayed(loadMoreTask, 200)
                scoreAdapter.addItems(data)
                scoreAdapter.notifyDataSetChanged()

            }
        }
        // This checks the adapter's total rather than the page, so an empty load-more page keeps
        // the earlier rows and the no-data view stays hidden.
        if (scoreAdapter.getItems().size < 1) {
            virtual_score_no_data.visibility = View.VISIBLE
        } else {
            virtual_score_no_data.visibility = View.GONE
        }
    }

    override fun showEmpty() {
    }

}
