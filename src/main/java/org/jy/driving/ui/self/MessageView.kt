/*
 * Message screen contract: list messages, toggle loading, and react after messages are deleted.
 */
package org.jy.driving.ui.self

import org.jy.driving.module.db_module.MessageModule
import org.jy.driving.ui.MvpView

interface MessageView : MvpView {
    fun showMessages(data: List<MessageModule>?)
    fun showLoading()
    override fun hideLoading()
    fun onMessagesDeleted()
}
