/*
 * Shows each time slot from the inherited item list in an item_time row and reports row taps to
 * the inherited listener by position.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.jy.driving.R
import org.jy.driving.module.db_module.TimeModule

/**
 * 时间适配器
 */
class TimeSlotAdapter : BaseListAdapter<RecyclerView.ViewHolder, TimeModule>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from createHolder; a holder of another type throws
        // ClassCastException.
        val viewHolder = holder as TimeSlotViewHolder?
        bindItem(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    /**
     * Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
     * parent still supplies its layout params.
     */
    fun createHolder(group: ViewGroup?, viewType: Int) = TimeSlotViewHolder(LayoutInflater.from(group!!.context).inflate(R.layout.item_time, group, false))

    fun bindItem(holder: TimeSlotViewHolder?, position: Int) {
        val view = holder!!.itemView

        // Start and end times are joined by a tilde with no spaces, so 08:00 and 10:00 give
        // "08:00~10:00".
        view.findViewById<TextView>(R.id.time_item_tv).text = "${items.get(position).startTime}~${items.get(position).endTime}"

        if(listener != null)
            // Only the position is passed, so the listener has to look the slot up itself. No click listener is
            // set when it is null.
            view.setOnClickListener {
                listener.onAction(position)
            }
    }

    class TimeSlotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
