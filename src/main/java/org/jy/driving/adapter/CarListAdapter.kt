package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.jy.driving.R
import org.jy.driving.module.db_module.CarModule

/**
 * 车辆适配器
 */
class CarListAdapter : BaseListAdapter<RecyclerView.ViewHolder, CarModule>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from createHolder.
        val viewHolder = holder as CarViewHolder?
        bindItem(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun createHolder(group: ViewGroup?, viewType: Int) = CarViewHolder(LayoutInflater.from(group!!.context).inflate(R.layout.item_car, group, false))

    /**
     * Shows only the licence number. A row tap passes its position and devnum to the listener, and no
     * click listener is set when it is null.
     */
    fun bindItem(holder: CarViewHolder?, position: Int) {
        val view = holder!!.itemView

        view.findViewById<TextView>(R.id.car_item_licnum).text = items.get(position).licnum
        if (listener != null)
            view.setOnClickListener {
                listener.onAction(position, items.get(position).devnum)
            }
    }

    class CarViewHolder(item: View) : RecyclerView.ViewHolder(item)

}
