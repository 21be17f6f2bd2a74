/*
 * Click handler that posts "jump_home" on the default EventBus each time its view is clicked.
 */
package org.jy.driving.ui.reservation

import android.view.View
import org.greenrobot.eventbus.EventBus

internal object NoDataHomeClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post("jump_home"); }
}
