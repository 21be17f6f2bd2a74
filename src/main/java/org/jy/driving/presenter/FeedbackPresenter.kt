/*
 * Sends a user's feedback, a contact way plus its content, as a form post, and resets the self
 * screen when the server accepts it. Success calls the view's initView, and failure shows the
 * server message as a toast and leaves the view unchanged. The parsed CommonModule body is never
 * read.
 */
package org.jy.driving.presenter

import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import java.util.HashMap
import org.jy.driving.module.db_module.CommonModule
import org.jy.driving.module.http.PostNormalRequest
import org.jy.driving.ui.self.SelfInitView

class FeedbackPresenter : BasePresenter<SelfInitView>() {

    fun submitFeedback(contactWay: String, content: String) {
        DownloadEngineHolder.getInstance().request(
            PostNormalRequest(
                "https://api.example/app/v2/user/feedback",
                buildFeedbackParams(contactWay, content),
                CommonModule::class.java
            ), object : DownloadCallback<CommonModule>() {
                override fun onSuccess(result: CommonModule?, message: String?) {
                    getView()?.initView()
                }

                override fun onFailure(code: Int, message: String?) {
                    getView()?.showToast(message)
                }
            }
        )
    }

    /**
     * Builds a new two-entry map on each call, and its keys are fixed to contactWay and content to
     * match the server's field names.
     */
    private fun buildFeedbackParams(contactWay: String, content: String): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["contactWay"] = contactWay
        params["content"] = content
        return params
    }
}
