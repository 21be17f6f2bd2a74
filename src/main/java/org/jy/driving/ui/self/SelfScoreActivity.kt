/*
 * Collects an ID card number and a subject, then opens VirtualScoreActivity with both. The subject
 * comes back from ScoreSelectActivity through onActivityResult and is kept in subject. The query
 * button first checks the number with ValidationUtil, then checks that a subject was picked, and
 * only then starts the result screen.
 */
package org.jy.driving.ui.self

import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_self_score.*
import org.jy.driving.R
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.MvpView
import org.jy.driving.util.ValidationUtil

/**
 * 模拟成绩查询：输入身份证号、选择科目，查询结果在 VirtualScoreActivity 中列出
 */
class SelfScoreActivity : BaseActivity<MvpView, BasePresenter<MvpView>>(), MvpView {

    companion object {
        /**
         * Request code that ties the ScoreSelectActivity answer to this screen in
         * onActivityResult.
         */
        private const val subjectRequestCode = 1002
    }

    /**
     * Empty until a subject is returned, and the query refuses to go on while it stays empty.
     */
    private var subject = ""

    override fun getPageTitle(): String = "模拟成绩查询"

    override fun createPresenter(): BasePresenter<MvpView> = BasePresenter()

    override fun createView(): MvpView = this

    override fun getLeftBtnImage(): Int = R.drawable.icon_back

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_self_score)
        super.onCreate(savedInstanceState)
        self_score_subject.setOnClickListener {
            startActivityForResult(Intent(this, ScoreSelectActivity::class.java), subjectRequestCode)
        }
        self_score_query.setOnClickListener {
            // Upper-casing turns a trailing "x" into "X" before the number is passed on.
            val idCard = self_score_id_card.text.toString().trim().toUpperCase()
            when {
                !ValidationUtil.isValidIdCard(idCard) -> showToast("请输入正确的身份证号")
                subject.isEmpty() -> showToast("请选择科目")
                else -> VirtualScoreActivity.start(this, subject, idCard)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three checks must hold. A cancelled pick or an answer to another request leaves the
        // previous subject in place.
        if (requestCode == subjectRequestCode && resultCode == ScoreSelectActivity.getResultCode() && data != null) {
            // A missing extra resets subject to empty, so the next query asks for a subject again.
            subject = data.getStringExtra(ScoreSelectActivity.getSubjectExtraKey()) ?: ""
            self_score_subject_tv.text = subject
        }
    }
}
