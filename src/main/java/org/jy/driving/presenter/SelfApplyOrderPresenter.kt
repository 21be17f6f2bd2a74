/*
 * Manages the user's application orders: it loads a page of them and cancels, continues or refunds
 * one by id. Listing uses a GET request with a TypeToken for the generic list. The three actions
 * send POST requests that carry the id in the query string with an empty body map. Cancel and
 * refund end the same way, with a toast of the server message followed by showEmpty, while
 * continue passes the returned order to showApplyOrder. Every failure shows the server message as
 * a toast.
 */
package org.jy.driving.presenter

import com.google.gson.reflect.TypeToken
import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import org.jy.driving.module.Url
import org.jy.driving.module.db_module.ApplyOrderModule
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.db_module.SelfApplyOrderModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.self.ApplyOrderView

class SelfApplyOrderPresenter : BasePresenter<ApplyOrderView>() {

    class SelfApplyOrderTypeToken : TypeToken<List<SelfApplyOrderModule>>()

    /**
     * 获取我的报名单列表
     */
    fun loadSelfApplyOrders(pageIndex: Int, pageSize: Int) {
        /**
         * Url.selfApplyOrder builds the paged query and a '&' is appended; the list, which may be
         * null, goes to showApplyOrders.
         */
        DownloadEngineHolder.getInstance().request<List<SelfApplyOrderModule>>(GetNormalRequest(
                Url.selfApplyOrder(pageIndex, pageSize) + "&",
                SelfApplyOrderTypeToken().type
        ), object : DownloadCallback<List<SelfApplyOrderModule>>() {
            override fun onSuccess(t: List<SelfApplyOrderModule>?, message: String?) {
                view?.showApplyOrders(t)
            }

            override fun onFailure(code: Int, message: String?) {
                view?.showToast(message)
            }
        })
    }

    /**
     * 取消订单
     */
    fun cancelOrder(applyOrderId: Int) {
        val applyOrderCancelUrl = "http://backend.example/app/v2/applyOrder/orders/cancel?id=$applyOrderId"
        // The body map is empty; the id travels only in the URL.
        DownloadEngineHolder.getInstance().request<CommonModule>(PostNormalRequest(
                applyOrderCancelUrl,
                HashMap(),
                CommonModule::class.java
        ), object : DownloadCallback<CommonModule>() {
            override fun onSuccess(t: CommonModule?, message: String?) {
                // The toast comes first, then showEmpty. Nothing here reloads the order list.
                view?.showToast(message)
                view?.showEmpty()
            }

            override fun onFailure(code: Int, message: String?) {
                view?.showToast(message)
            }

        })
    }

    /**
     * 继续订单
     */
    fun continueOrder(applyOrderId: Int) {
        val itemUrl = "http://backend.example/app/v2/applyOrder/orders/continueOrder?id=$applyOrderId"
        DownloadEngineHolder.getInstance().request<ApplyOrderModule>(PostNormalRequest(
                itemUrl,
                HashMap(),
                ApplyOrderModule::class.java
        ), object : DownloadCallback<ApplyOrderModule>() {
            override fun onSuccess(t: ApplyOrderModule?, message: String?) {
                // The returned order object, which may be null, goes to the view unchanged.
                view?.showApplyOrder(t)
            }

            override fun onFailure(code: Int, message: String?) {
                view?.showToast(message)
            }

        })
    }

    /**
     * 退款
     */
    fun refundOrder(applyOrderId: Int) {
        val itemUrl = "http://backend.example/app/v2/applyOrder/orders/refund?id=$applyOrderId"
        DownloadEngineHolder.getInstance().request<CommonModule>(PostNormalRequest(
                itemUrl,
                HashMap(),
                CommonModule::class.java
        ), object : DownloadCallback<CommonModule>() {
            override fun onSuccess(t: CommonModule?, message: String?) {
                // Refund ends the same way as cancel: the server message first, then the empty
                // state.
                view?.showToast(message)
                view?.showEmpty()
            }

            override fun onFailure(code: Int, message: String?) {
                view?.showToast(message)
            }
        })
    }

}
