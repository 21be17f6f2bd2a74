/*
 * Feedback form that takes a contact (phone number or email) and a message of at most 500
 * characters. A TextWatcher keeps a remaining-characters hint and cuts off overflow. The submit
 * button validates both fields before passing them to FeedbackPresenter.submitFeedback. When
 * initView runs, it shows a thank-you toast and clears the form.
 */
package org.jy.driving.ui.self

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import org.jy.driving.R
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.presenter.FeedbackPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.MvpView
import java.util.regex.Pattern

class FeedbackActivity : BaseActivity<MvpView, BasePresenter<*>>(), SelfInitView{

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun createView(): MvpView {
        return getActivityView()
    }

    override fun getPageTitle(): String {
        return "意见反馈"
    }

    fun newPresenter(): FeedbackPresenter {
        return FeedbackPresenter()
    }

    fun getActivityView(): SelfInitView {
        return this
    }

    override fun getLeftBtnImage(): Int {
        return R.drawable.icon_back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_feedback)
        super.onCreate(savedInstanceState)
        findViewById<EditText>(R.id.feedback_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The hint counts down from 500. Pasting 510 characters briefly gives -10, then
                // the truncation below fires this watcher again and the hint shows 0.
                findViewById<TextView>(R.id.feedback_hint).text = "还可以输入" + (500 - s!!.length) + "个字"
                // setText replaces the text with its first 500 characters. setSelection puts the
                // cursor at the end so typing resumes there.
                if (s.length > 500) {
                    findViewById<EditText>(R.id.feedback_content).setText(s.subSequence(0, 500))
                    findViewById<EditText>(R.id.feedback_content).setSelection(500)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        findViewById<Button>(R.id.feedback_submint).setOnClickListener {
            // Submission is blocked when the contact is neither 11 characters long nor a valid
            // email, or when the message is empty. The contact check runs first, so "abc" with an
            // empty message gets the contact toast. An 11-character contact with an empty message
            // gets the empty-content toast.
            if(findViewById<EditText>(R.id.feedback_phone).text.length!=11&&!isValidEmail(findViewById<EditText>(R.id.feedback_phone).text.toString())||
                    findViewById<EditText>(R.id.feedback_content).text.toString() == "") {
                if(findViewById<EditText>(R.id.feedback_phone).text.length!=11&&!isValidEmail(findViewById<EditText>(R.id.feedback_phone).text.toString())) {
                    showToast("请输入正确的手机号或者邮箱")
                }else {
                    showToast("提交的内容不可以为空")
                }
            } else {
                (presenter as FeedbackPresenter).submitFeedback(findViewById<EditText>(R.id.feedback_phone).text.toString(),findViewById<EditText>(R.id.feedback_content).text.toString())
            }
        }
    }

    /**
     * Clears both fields and resets the hint text to the full 500-character allowance, as on a
     * fresh form.
     */
    override fun initView() {
        showToast("您的反馈已提交成功，感谢您对畅驾通的支持!")
        findViewById<EditText>(R.id.feedback_content).setText("")
        findViewById<EditText>(R.id.feedback_phone).setText("")
        findViewById<TextView>(R.id.feedback_hint).text = "还可以输入500个字"
    }
    fun isValidEmail(email: String): Boolean {
        val check = "^(\\w)+(\\.\\w+)*@(\\w)+((\\.\\w{2,3}){1,3})$"
        val regex = Pattern.compile(check)
        val matcher = regex.matcher(email)
        return matcher.matches()
    }
}
