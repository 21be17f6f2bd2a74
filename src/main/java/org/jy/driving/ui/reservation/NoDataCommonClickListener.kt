/*
 * Click handler that posts the string event "jump_home" on the default EventBus, whatever view was
 * clicked.
 */
package org.jy.driving.ui.reservation

import android.view.View
import org.greenrobot.eventbus.EventBus

internal object NoDataCommonClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

        EventBus.getDefault().post("jump_home")
    }
}
