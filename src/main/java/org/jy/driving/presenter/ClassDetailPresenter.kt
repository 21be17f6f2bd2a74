/*
 * Fetches one class type's details by id and passes the parsed ClassDetailModule to the view. The
 * id is placed as a path segment of the GET URL, and a failure shows the message as a toast.
 */
package org.jy.driving.presenter

import com.talrator.net.http.callback.DownloadCallback
import com.talrator.net.http.engine.DownloadEngineHolder
import org.jy.driving.module.db_module.ClassDetailModule
import org.jy.driving.module.http.GetNormalRequest
import org.jy.driving.ui.home.ClassDetailView

class ClassDetailPresenter : BasePresenter<ClassDetailView>() {

    fun loadClassDetail(id: String) {
        DownloadEngineHolder.getInstance().request(
            GetNormalRequest(
                "https://api.example/app/v2/index/classType/$id?",
                ClassDetailModule::class.java
            ), object : DownloadCallback<ClassDetailModule>() {
                // The result can be null and is handed on unchanged, so showClassDetail takes a
                // nullable parameter.
                override fun onSuccess(result: ClassDetailModule?, message: String?) {
                    getView()?.showClassDetail(result)
                }

                override fun onFailure(code: Int, message: String?) {
                    getView()?.showToast(message)
                }
            }
        )
    }
}
