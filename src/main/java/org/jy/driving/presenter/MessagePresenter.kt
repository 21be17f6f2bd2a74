/*
 * Manages the user's messages: it loads a page, marks one message read and deletes a batch. Each
 * call builds a request, gives it with a callback to DownloadEngineHolder.getInstance(), and
 * reports only through the view; when getView() returns null, the ?. calls are skipped. The page
 * is parsed as a list through a TypeToken, because a plain class literal cannot carry the element
 * type.
 */
package org.jy.driving.presenter

import com.google.gson.reflect.TypeToken
import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import java.util.HashMap
import org.jy.driving.module.Url
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.db_module.MessageModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.module.http.PostJSONRequest
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.self.MessageView
import org.jy.driving.util.Logger

class MessagePresenter : BasePresenter<MessageView>() {

    /**
     * Subclassing captures List<MessageModule>, so its type property keeps the generic element
     * type that erasure would otherwise drop.
     */
    private class MessageTypeToken : TypeToken<List<MessageModule>>()

    fun loadMessages(pageNum: Int, pageSize: Int) {
        DownloadEngineHolder.getInstance().request(
            GetNormalRequest(
                "${Url.message(pageNum, pageSize)}&",
                MessageTypeToken().type
            ), object : DownloadCallback<List<MessageModule>>() {
                override fun onSuccess(result: List<MessageModule>?, message: String?) {
                    getView()?.showMessages(result)
                }

                // A failed load only hides the loading indicator, so no message is shown and
                // showMessages is not called.
                override fun onFailure(code: Int, message: String?) {
                    getView()?.hideLoading()
                }
            }
        )
    }

    /**
     * The id travels in the query string and the posted map is empty. Success hides the loading
     * indicator, and failure is only logged under the tag "message".
     */
    fun markMessageRead(messageId: String) {
        DownloadEngineHolder.getInstance().request(
            PostNormalRequest(
                "https://api.example/app/v2/user/messages/read?messageId=$messageId",
                HashMap(),
                CommonModule::class.java
            ), object : DownloadCallback<CommonModule>() {
                override fun onSuccess(result: CommonModule?, message: String?) {
                    getView()?.hideLoading()
                }

                override fun onFailure(code: Int, message: String?) {
                    Logger.debug("message", message)
                }
            }
        )
    }

    /**
     * This is the only request in this file built with PostJSONRequest. Success calls
     * onMessagesDeleted, and failure toasts the message.
     */
    fun deleteMessages(messageIds: Array<Int>) {
        DownloadEngineHolder.getInstance().request(
            PostJSONRequest(
                "https://api.example/app/v2/user/messages/delete?",
                buildDeleteParams(messageIds),
                CommonModule::class.java
            ), object : DownloadCallback<CommonModule>() {
                override fun onSuccess(result: CommonModule?, message: String?) {
                    getView()?.onMessagesDeleted()
                }

                override fun onFailure(code: Int, message: String?) {
                    getView()?.showToast(message)
                }
            }
        )
    }

    /**
     * The whole id array is stored as one value under the messageIds key, not split into separate
     * entries.
     */
    fun buildDeleteParams(messageIds: Array<Int>): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["messageIds"] = messageIds
        return params
    }
}
