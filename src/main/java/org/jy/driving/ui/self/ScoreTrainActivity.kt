/*
 * Shows the simulated test scores for one subject and one study id. start() puts both values into
 * the intent, onCreate reads them back, sets up the divided list and asks TrainingDetailPresenter
 * for the details of that study id. The presenter then calls showScoreTrains, which replaces the
 * adapter's contents with the records it receives.
 */
package org.jy.driving.ui.self

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.activity_score_train.*
import org.jy.driving.R
import org.jy.driving.adapter.TrainScoreAdapter
import org.jy.driving.module.db_module.ScoreTrainModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.presenter.TrainingDetailPresenter
import org.jy.driving.ui.BaseActivity

class ScoreTrainActivity : BaseActivity<ScoreTrainView, BasePresenter<ScoreTrainView>>(), ScoreTrainView {

    companion object {
        private var subjectExtraKey = "subject_tag"
        private var studyIdExtraKey = "study_id_tag"

        fun getSubjectExtraKey() = subjectExtraKey

        fun getStudyIdExtraKey() = studyIdExtraKey


        /**
         * Both extras are always written, and onCreate reads them back under the same keys.
         */
        fun start(context: Context, subject: String, studyId: String) {
            val intent = Intent(context, ScoreTrainActivity::class.java)
            intent.putExtra(getSubjectExtraKey(), subject)
            intent.putExtra(getStudyIdExtraKey(), studyId)
            context.startActivity(intent)
        }
    }

    /**
     * Holds a default value until onCreate replaces it from the intent, which happens after
     * super.onCreate has run. getPageTitle reads whatever value it holds when called.
     */
    private var subject = "科目二"
    private var studyId = ""
    private var adapter = TrainScoreAdapter()

    override fun createPresenter(): BasePresenter<ScoreTrainView>  = newPresenter()

    override fun createView(): ScoreTrainView = getView()

    override fun getPageTitle(): String = subject + "模拟成绩"

    fun newPresenter(): TrainingDetailPresenter = TrainingDetailPresenter()

    fun getView(): ScoreTrainView = this

    override fun getLeftBtnImage(): Int = R.drawable.icon_back

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_score_train)
        super.onCreate(savedInstanceState)
        subject = intent.getStringExtra(getSubjectExtraKey())
        studyId = intent.getStringExtra(getStudyIdExtraKey())
        score_train_rv.layoutManager = LinearLayoutManager(this)
        //设置列表分隔线
        score_train_rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).also { it.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_decoration)!!) })
        score_train_rv.adapter = adapter


        (presenter as TrainingDetailPresenter).loadTrainingDetail(studyId)
    }

    /**
     * Replaces the whole list on each call with no paging, and passes a null list on to the
     * adapter as is.
     */
    override fun showScoreTrains(trains: List<ScoreTrainModule>?) {
        adapter.setItems(trains)
        adapter.notifyDataSetChanged()
    }

}
