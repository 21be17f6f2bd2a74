/*
 * Confirmation screen for booking one course slot. Launcher.start packs the chosen
 * SubscribeCourseModule and a subject name into the intent, and initContent reads them back under
 * the same keys to show the details. Tapping the post button passes the course id and the
 * subject's mapped id to BespeakPresenter.bookSchedule. When success comes back through
 * showSubscribeSuccess, this screen closes and the success screen opens. The activity acts as its
 * own SubscribeResultView.
 */
package org.jy.driving.ui.reservation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.jy.driving.R
import org.jy.driving.module.db_module.SubscribeCourseModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.presenter.BespeakPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.SubjectMaps

class SubscribingActivity : BaseActivity<SubscribeResultView, BespeakPresenter>(), SubscribeResultView{
    private var module:SubscribeCourseModule?=null
    private var subject:String=""

    override fun createPresenter(): BespeakPresenter {
        return newPresenter()
    }

    override fun createView(): SubscribeResultView {
        return getActivityView()
    }

    override fun getPageTitle(): String {
        return ""
    }

    fun newPresenter(): BespeakPresenter {
        return BespeakPresenter()
    }

    fun getActivityView(): SubscribeResultView {
        return this
    }

    override fun useStatusBarTint(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_subscribing)
        super.onCreate(savedInstanceState)
        initContent()
    }

    private fun initContent() {
        module = intent.getSerializableExtra(Launcher.getCourseKey()) as SubscribeCourseModule
        subject = intent.getStringExtra(Launcher.getSubjectKey())
        if(module!=null) {
            // The text has four lines: coach name; date, two spaces and times; subject; then
            // licnum.
            findViewById<TextView>(R.id.subscribing_content).text = StringBuilder()
                    .append(module!!.coachName + "\n" + module!!.scheduledate + "  ")
                    .append(module!!.times + "\n" + subject + "\n")
                    .append(module!!.licnum)
                    .toString()
            findViewById<ImageView>(R.id.subscribing_close).setOnClickListener { finish() }
            findViewById<Button>(R.id.subscribing_post).setOnClickListener {
                // The subject must be a key of SubjectMaps.subjectIds, or the !! throws.
                // bookSchedule receives the mapped value, not the display name, together with the
                // course id.
                presenter.bookSchedule(module!!.id,SubjectMaps.subjectIds[subject]!!)
            }
        }
    }

    /**
     * finish only schedules this screen's removal, so the context is still valid for starting the
     * success screen right after.
     */
    override fun showSubscribeSuccess() {
        finish()
        BespeakSuccessActivity.start(this)
    }
    /**
     * start writes both extras under these keys and initContent reads them under the same keys, so
     * renaming a key here changes both sides together.
     */
    companion object Launcher {
        private var courseExtraKey:String = "subscribe_course"
        private var subjectExtraKey:String = "subscribe_subject"
        fun getCourseKey(): String {
            return courseExtraKey
        }

        fun getSubjectKey(): String {
            return subjectExtraKey
        }

        fun start(context: Context,subscribeCourseModule: SubscribeCourseModule,subject:String){
            val intent = Intent(context,SubscribingActivity::class.java)
            intent.putExtra(getCourseKey(),subscribeCourseModule)
            intent.putExtra(getSubjectKey(),subject)
            context.startActivity(intent)
        }
    }
}
