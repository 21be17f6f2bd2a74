/*
 * Shows a slot's subjects as two radio buttons and returns the one picked. setupSubjects splits
 * the incoming string on "、" and labels the buttons with its first two parts. onCheckedChanged
 * maps the checked button back to the same part, returns it under subjectKey with
 * resultCodeSelect, and finishes.
 */
package org.jy.driving.ui.reservation

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import org.jy.driving.R
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.MvpView

class SubscribeSelectActivity : BaseActivity<MvpView, BasePresenter<MvpView>>(),
        RadioGroup.OnCheckedChangeListener, MvpView {

    companion object {
        var subjectAllKey = "subject_all"
            private set
        var subjectKey = "subject"
            private set

        /**
         * The course list waits for this code; the close button finishes without setting a result,
         * so the caller books nothing.
         */
        var resultCodeSelect = 1003
            private set
    }

    private var subjectNames = ""

    override fun getPageTitle(): String {
        return ""
    }

    override fun createPresenter(): BasePresenter<MvpView> {
        return BasePresenter()
    }

    override fun createView(): MvpView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_subscribe_select)

        super.onCreate(savedInstanceState)

        setupSubjects()
    }

    override fun useStatusBarTint(): Boolean {
        return false
    }

    private fun setupSubjects() {
        subjectNames = intent.getStringExtra(subjectAllKey)

        // With an empty subject string the buttons keep their layout text, and neither the check
        // listener nor the close button is wired.
        if (subjectNames.isNotEmpty()) {
            findViewById<RadioButton>(R.id.subscribing_select_0).text = subjectNames.split("、")[0]
            findViewById<RadioButton>(R.id.subscribing_select_1).text = subjectNames.split("、")[1]

            findViewById<RadioGroup>(R.id.subscribing_select_rg).setOnCheckedChangeListener(this)

            findViewById<ImageView>(R.id.subscribing_select_close).setOnClickListener {
                finish()
            }
        }

    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val chosenSubjectName = when (checkedId) {
            R.id.subscribing_select_0 -> subjectNames.split("、")[0]
            R.id.subscribing_select_1 -> subjectNames.split("、")[1]
            else -> ""
        }
        // This intent only carries the result extra back through setResult; its target class is
        // never launched.
        val intent = Intent(this, SubscribeCourseActivity::class.java)
        intent.putExtra(SubscribeSelectActivity.subjectKey, chosenSubjectName)
        setResult(SubscribeSelectActivity.resultCodeSelect, intent)
        finish()
    }
}
