/*
 * Collects an applicant's name, ID card number, phone and SMS code, then asks PayPresenter to
 * place an order and passes the returned order to WXPayEntryActivity. The pay type, class type id
 * and inscode come in as intent extras written by start() and are read once in initViews().
 * Sending a code starts a 60-second countdown on a Handler bound to the main thread. Each second
 * it relabels the send button, and no new code can be sent until it ends. onDestroy cancels the
 * countdown. The activity passes itself as the view, so the presenter can call showApplyOrder.
 */
package org.jy.driving.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.presenter.PayPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.MvpView
import org.jy.driving.util.PrefUtil
import org.jy.driving.util.ValidationUtil
import org.jy.driving.wxapi.WXPayEntryActivity

class ApplyInformationActivity : BaseActivity<MvpView, BasePresenter<MvpView>>(), ApplyOrderView {

    private var payType = ""
    private var classTypeId = ""
    private var inscode = ""

    private var sendEnabled = true // 发送按钮是否能点击
    /**
     * Seconds left before another code may be sent. Each send resets it to 60, and each tick
     * lowers it by one.
     */
    private var countdown = 60
    private val handler = Handler()
    private val countdownTask = CountdownRunnable()

    private inner class CountdownRunnable : Runnable {
        override fun run() {
            // The decrement comes first, so the first tick, posted at once, already shows 59. When
            // countdown reaches 0, about 59 seconds after sending, the label and sendEnabled are
            // restored.
            if (--countdown < 1) {
                if (findViewById<TextView>(R.id.apply_info_phone) != null) {
                    sendEnabled = true
                }
                if (findViewById<TextView>(R.id.apply_info_code_send) != null)
                    runOnUiThread { findViewById<TextView>(R.id.apply_info_code_send).text = "发送验证码" }
                handler.removeCallbacks(this)
                // Returning here skips the postDelayed below, so the countdown stops rescheduling
                // itself.
                return
            } else {
                if (findViewById<TextView>(R.id.apply_info_code_send) != null) {
                    runOnUiThread { findViewById<TextView>(R.id.apply_info_code_send).text = countdown.toString() + "秒后可重发" }
                }
            }
            handler.postDelayed(this, 1000)
        }
    }

    companion object {

        private var payTypeTag = "pay_type_tag"
        private var classTypeIdTag = "class_type_id_tag"
        private var inscodeTag = "inscode_tag"


        private fun getPayTypeKey(): String {
            return payTypeTag
        }

        private fun getClassTypeIdKey(): String {
            return classTypeIdTag
        }

        private fun getInscodeKey(): String {
            return inscodeTag
        }

        /**
         * Entry point for other screens. The three strings are stored under the companion's keys,
         * and initViews reads them back under the same keys.
         */
        fun start(context: Context, payType: String, classTypeId: String, inscode: String) {
            val intent = Intent(context, ApplyInformationActivity::class.java)
            intent.putExtra(getPayTypeKey(), payType)
            intent.putExtra(getClassTypeIdKey(), classTypeId)
            intent.putExtra(getInscodeKey(), inscode)
            context.startActivity(intent)
        }
    }


    override fun createPresenter(): BasePresenter<MvpView> {
        // newPresenter returns a PayPresenter. The click handlers later cast presenter back to
        // PayPresenter to call its methods.
        return newPresenter() as BasePresenter<MvpView>
    }

    override fun createView(): MvpView {
        return getSelfView()
    }

    override fun getPageTitle(): String {
        return "填写信息"
    }

    override fun getLeftBtnImage(): Int {
        return R.drawable.icon_back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_apply_information)
        super.onCreate(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // These extras are expected to be present because start() always writes all three.
        inscode = intent.getStringExtra(ApplyInformationActivity.getInscodeKey())
        classTypeId = intent.getStringExtra(ApplyInformationActivity.getClassTypeIdKey())
        payType = intent.getStringExtra(ApplyInformationActivity.getPayTypeKey())

        // The phone field starts filled with the last login name saved in preferences.
        findViewById<TextView>(R.id.apply_info_phone).text = PrefUtil.getString("lastLoginName", BaseApplication.getInstance())
        findViewById<TextView>(R.id.apply_info_code_send).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only the length is checked. Exactly 11 characters allows a send, and taps during
                // a running countdown (sendEnabled false) are ignored without a message.
                if (findViewById<TextView>(R.id.apply_info_phone).text.length == 11) {
                    if (sendEnabled) {
                        sendVerificationCode()
                    }
                } else {
                    showToast("请输入正确的手机号")
                }
            }
        })
        findViewById<TextView>(R.id.apply_info_submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The checks run in order and stop at the first failure, so only one toast
                // appears. For example, a one-letter name is reported even when the ID card number
                // is also invalid.
                if (findViewById<EditText>(R.id.apply_info_name).text.length < 2) {
                    showToast("请输入正确的姓名")
                } else if (!ValidationUtil.isValidIdCard(findViewById<EditText>(R.id.apply_info_id_card).text.toString())) {
                    showToast("请输入正确的身份证号")
                } else if (findViewById<TextView>(R.id.apply_info_phone).text.length != 11) {
                    showToast("请输入正确的手机号")
                } else if (findViewById<EditText>(R.id.apply_info_code).text.toString().length == 0) {
                    showToast("请输入验证码")
                } else {
                    (presenter as PayPresenter).applyOrder(
                            findViewById<TextView>(R.id.apply_info_phone).text.toString(),
                            findViewById<EditText>(R.id.apply_info_code).text.toString(),
                            findViewById<EditText>(R.id.apply_info_id_card).text.toString(),
                            findViewById<EditText>(R.id.apply_info_name).text.toString(),
                            inscode, classTypeId, payType)
                }
            }
        })
    }

    fun getSelfView(): ApplyOrderView {
        return this
    }


    /**
     * The presenter calls this with the order result. A null module leaves the user on this
     * screen.
     */
    override fun showApplyOrder(module: ApplyOrderModule?) {
        if (module != null)
            WXPayEntryActivity.start(this, module)
    }

    private fun sendVerificationCode() {
        // The countdown and the lock start before the request is sent. A slow or failed request
        // still blocks resending for the full minute.
        countdown = 60
        // A zero delay runs the first tick as soon as the main looper gets to it.
        handler.postDelayed(countdownTask, 0)
        sendEnabled = false

        (presenter as PayPresenter).requestPayCode(findViewById<TextView>(R.id.apply_info_phone).text.toString())
    }

    fun newPresenter(): PayPresenter {
        return PayPresenter()
    }

    override fun onDestroy() {
        // A countdown still running ends with the screen.
        handler.removeCallbacks(countdownTask)
        super.onDestroy()
    }
}
