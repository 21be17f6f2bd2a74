/*
 * Handles an order with payment in two requests. requestPayCode sends a GET to the pay code
 * endpoint for a phone number. applyOrder then posts the phone, the code and the applicant fields,
 * and returns an ApplyOrderModule to the view. Neither method checks whether the other has run, so
 * the order of calls is left to the view.
 */
package org.jy.driving.presenter

import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import java.util.HashMap
import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.home.ApplyOrderView

class PayPresenter : BasePresenter<ApplyOrderView>() {

    /**
     * Both success and failure only toast the server message, and the CommonModule result is never
     * read.
     */
    fun requestPayCode(phone: String) {
        DownloadEngineHolder.getInstance().request(
            GetNormalRequest(
                "https://api.example/app/v2/weixin/pay/code/$phone?",
                CommonModule::class.java
            ), object : DownloadCallback<CommonModule>() {
                override fun onSuccess(result: CommonModule?, message: String) {
                    getView()?.showToast(message)
                }

                override fun onFailure(code: Int, message: String) {
                    getView()?.showToast(message)
                }
            }
        )
    }

    /**
     * All seven strings are passed on unchecked, so empty values are sent as they are.
     */
    fun applyOrder(
        phone: String,
        code: String,
        idCard: String,
        name: String,
        inscode: String,
        classTypeId: String,
        payType: String
    ) {
        DownloadEngineHolder.getInstance().request(
            PostNormalRequest(
                "https://api.example/app/v2/weixin/pay/applyOrder",
                buildApplyParams(phone, code, idCard, name, inscode, classTypeId, payType),
                ApplyOrderModule::class.java
            ), object : DownloadCallback<ApplyOrderModule>() {
                // A possibly null result is handed to showApplyOrder.
                override fun onSuccess(result: ApplyOrderModule?, message: String?) {
                    getView()?.showApplyOrder(result)
                }

                override fun onFailure(code: Int, message: String?) {
                    getView()?.showToast(message)
                }
            }
        )
    }

    /**
     * Each key must match the server's field name exactly. The map is built fresh on each call,
     * and the order of the puts does not matter because HashMap keeps no order.
     */
    private fun buildApplyParams(
        phone: String,
        code: String,
        idCard: String,
        name: String,
        inscode: String,
        classTypeId: String,
        payType: String
    ): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["phone"] = phone
        params["code"] = code
        params["idCard"] = idCard
        params["name"] = name
        params["inscode"] = inscode
        params["classTypeId"] = classTypeId
        params["payType"] = payType
        return params
    }
}
