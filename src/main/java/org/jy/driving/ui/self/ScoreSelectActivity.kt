/*
 * Lets the user pick one of two subjects and returns the choice to the calling activity. The two
 * option labels come from splitting subjectOptions on "、" into index 0 and index 1. As soon as a
 * radio button is checked, onCheckedChanged puts the chosen label in an extra and sets the result
 * code before finishing. The close button finishes without a result.
 */
package org.jy.driving.ui.self

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import kotlinx.android.synthetic.main.activity_subscribe_select.*
import org.jy.driving.R
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.MvpView

class ScoreSelectActivity: BaseActivity<MvpView, BasePresenter<MvpView>>(), RadioGroup.OnCheckedChangeListener, MvpView {

    companion object {
        private var subjectExtraKey = "subject"
        /**
         * Callers must compare against this code (1003) rather than RESULT_OK, and read the extra
         * under getSubjectExtraKey().
         */
        private var resultCode = 1003

        fun getSubjectExtraKey() = subjectExtraKey

        fun getResultCode() = resultCode
    }

    private var subjectOptions = ""

    override fun getPageTitle(): String = ""

    override fun createPresenter(): BasePresenter<MvpView> = BasePresenter()

    override fun createView(): MvpView = this

    override fun useStatusBarTint(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_subscribe_select)
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        subjectOptions =  "科目二、科目三"
        subscribing_select_0.text = subjectOptions.split("、")[0]
        subscribing_select_1.text = subjectOptions.split("、")[1]
        subscribing_select_rg.setOnCheckedChangeListener(this)
        // Finishing here without setResult leaves the caller with Android's default canceled
        // result.
        subscribing_select_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // If checkedId matches neither button, an empty string is still returned as the selection.
        var selected: String = ""
        when (checkedId) {
            R.id.subscribing_select_0 -> {
                selected = subjectOptions.split("、")[0]
            }
            R.id.subscribing_select_1 -> {
                selected = subjectOptions.split("、")[1]
            }
        }
        // Only the extra matters here; setResult does not use the intent's target class.
        var intent = Intent(this@ScoreSelectActivity, ScoreSelectActivity::class.java)
        intent.putExtra(getSubjectExtraKey(), selected)
        setResult(getResultCode(), intent)
        finish()
    }
}
