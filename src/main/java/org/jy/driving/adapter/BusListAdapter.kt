/*
 * Binds bus rows to the item_bus layout, showing licence number and driver name, with a phone icon
 * only for 11-character numbers. Binding reads items by position and wires tap handlers to the
 * inherited listener.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import org.jy.driving.R
import org.jy.driving.module.db_module.BusModule

/**
 * 班车适配器
 */
class BusListAdapter : BaseListAdapter<RecyclerView.ViewHolder, BusModule>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on createHolder producing every holder this adapter binds; a holder of
        // another type would throw ClassCastException.
        val viewHolder = holder as BusViewHolder?
        bindItem(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun createHolder(group: ViewGroup?, viewType: Int) = BusViewHolder(LayoutInflater.from(group!!.context).inflate(R.layout.item_bus, group, false))

    fun bindItem(holder: BusViewHolder?, position: Int) {
        val view = holder!!.itemView

        view.findViewById<TextView>(R.id.bus_item_licnum).text = items[position].licenceNumber
        view.findViewById<TextView>(R.id.bus_item_name).text = items[position].driverName
        // This checks length only: "12345678901" shows the icon, while an empty or 10-digit string
        // hides it.
        if (items[position].phone.length == 11) {
            view.findViewById<ImageView>(R.id.bus_item_phone).visibility = View.VISIBLE
            if (listener != null)
                view.findViewById<ImageView>(R.id.bus_item_phone).setOnClickListener {
                    listener.onAction(position, "phone", items[position].phone)
                }
        } else {
            // The icon must be hidden explicitly because a recycled row may still have a VISIBLE
            // icon from an earlier item.
            view.findViewById<ImageView>(R.id.bus_item_phone).visibility = View.GONE
        }
        if (listener != null)
            // Without a listener no row click listener is set at all. The row tap passes devnum tagged
            // "location", while the icon passes the phone number tagged "phone".
            view.setOnClickListener {
                listener.onAction(position, "location", items[position].devnum)
            }
    }

    class BusViewHolder(item: View) : RecyclerView.ViewHolder(item)

}
