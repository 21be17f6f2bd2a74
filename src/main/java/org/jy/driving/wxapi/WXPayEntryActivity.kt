/*
 * Starts a WeChat Pay request from an order prepared elsewhere and receives the payment result.
 * start() passes an ApplyOrderModule as an extra. onCreate creates the WeChat API with the order's
 * appid, checks the client, copies the order fields into a PayReq and sends it. When WeChat
 * relaunches the page without an order, onCreate only hands the intent to the API. onResp then
 * opens ApplySuccessActivity on success or cancel, toasts and finishes.
 */
package org.jy.driving.wxapi

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jy.driving.R
import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.MvpView
import org.jy.driving.ui.home.ApplySuccessActivity
import org.jy.driving.util.Logger

class WXPayEntryActivity : BaseActivity<MvpView, BasePresenter<MvpView>>(), IWXAPIEventHandler, MvpView {

    /**
     * Created in both branches of onCreate, so onNewIntent can hand it result intents.
     */
    private var wxApi: IWXAPI? = null
    /**
     * Null when WeChat starts the page only to deliver the payment result.
     */
    private var order: ApplyOrderModule? = null

    override fun getPageTitle() = ""
    override fun createPresenter() = BasePresenter<MvpView>()
    override fun createView() = this

    companion object {

        private var payKey = "apply_params_tag"
        private val key get() = payKey

        fun start(context: Context, params: ApplyOrderModule) {
            val starter = Intent(context, WXPayEntryActivity::class.java)
            starter.putExtra(key, params)
            context.startActivity(starter)
        }
    }

    /**
     * setIntent keeps the stored intent current before the result goes to onResp.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi!!.handleIntent(intent, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_wxapply)
        super.onCreate(savedInstanceState)
        order = intent.getSerializableExtra(key) as ApplyOrderModule?
        Logger.debug("WXApply", "支付0")
        if (order!=null) {
            // The order's own appid is used to create the API, to register it, and in the PayReq.
            wxApi = WXAPIFactory.createWXAPI(this, order!!.appid)
            val registerApp = wxApi!!.registerApp(order!!.appid)
            if (!wxApi!!.isWXAppInstalled) {
                showToast("请您先安装微信客户端再支付")
                finish()
            } else if (wxApi!!.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
                showToast("请更新您的微信客户端后再支付")
                finish()
            }
            val handleIntent = wxApi!!.handleIntent(intent, this)
            Logger.debug("WXApply3", registerApp.toString())
            Logger.debug("WXApply4", handleIntent.toString())
            Logger.debug("WXApply", "支付2")
            // WeChat checks sign against these fields, so they are passed through unchanged;
            // packageX fills packageValue.
            val request = PayReq().apply {
                appId = order!!.appid
                partnerId = order!!.partnerid
                prepayId = order!!.prepayid
                packageValue = order!!.packageX
                nonceStr = order!!.noncestr
                timeStamp = order!!.timestamp
                sign = order!!.sign
            }
            wxApi!!.sendReq(request)
        } else {
            // 微信支付结果回调启动本页时不带订单，只处理回调
            wxApi = WXAPIFactory.createWXAPI(this, null)
            wxApi!!.handleIntent(intent, this)
        }
    }

    override fun useStatusBarTint() = false

    /**
     * Success and cancel both open ApplySuccessActivity with the error code. For any other code
     * only the failure toast is shown and msg stays empty.
     */
    override fun onResp(resp: BaseResp?) {
        Logger.debug("WXApply1", resp!!.errCode.toString())
        var msg = ""
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> { //用户取消
                ApplySuccessActivity.start(this, BaseResp.ErrCode.ERR_USER_CANCEL)
                msg = "用户取消"
            }
            BaseResp.ErrCode.ERR_OK -> { //支付成功
                ApplySuccessActivity.start(this, BaseResp.ErrCode.ERR_OK)
                msg = "支付成功"
            }
            else ->
                showToast("支付失败")
        }
        showToast(msg)
        Logger.debug("WXApply2", msg)
        finish()
    }

    override fun onReq(req: BaseReq?) {

        // Requests from WeChat are only logged.
        Logger.debug("WXApply2", req.toString())
    }
}
