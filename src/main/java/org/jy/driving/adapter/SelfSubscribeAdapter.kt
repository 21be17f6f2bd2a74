/*
 * Binds subscription-date rows, marking the row whose date equals DateUtil.today() with a today
 * badge. It then shows either a lesson count or a comments block, depending on tabType. setTabType
 * affects only later bindings, so rows already on screen keep their look until they are rebound.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.jy.driving.R
import org.jy.driving.module.db_module.SubscribeListDateModule
import org.jy.driving.util.DateUtil

/**
 * 自助预约适配器
 */
class SelfSubscribeAdapter : BaseListAdapter<RecyclerView.ViewHolder, SubscribeListDateModule.ListBean>() {

    /**
     * Only 0 and 1 are handled in bindItem; any other value leaves the count and comments
     * visibility as the recycled row last had them.
     */
    private var tabType = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelfSubscribeViewHolder?
        bindItem(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    /**
     * 0: 显示课程数
     * 1: 有课程时显示评价
     */
    fun setTabType(type: Int) {
        tabType = type
    }

    fun createHolder(group: ViewGroup?, viewType: Int) = SelfSubscribeViewHolder(LayoutInflater.from(group!!.context).inflate(R.layout.item_self_subscribe, group, false))

    fun bindItem(holder: SelfSubscribeViewHolder?, position: Int) {
        val view = holder!!.itemView

        val info = items[position]

        // Compares as strings, so the badge needs subscribe_date in exactly the text form
        // DateUtil.today() returns.
        if(DateUtil.today().equals(info.subscribe_date)){
            view.findViewById<ImageView>(R.id.self_subscribe_item_today).visibility = View.VISIBLE
        }else{
            view.findViewById<ImageView>(R.id.self_subscribe_item_today).visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.self_subscribe_item_date).text = info.subscribe_date

        // Each branch sets every visibility it touches, so a recycled row does not keep the other
        // tab's layout.
        when (tabType) {
            0 -> {
                view.findViewById<TextView>(R.id.self_subscribe_item_count).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.self_subscribe_item_comments).visibility = View.GONE

                // For example, count 3 shows "3 节课".
                view.findViewById<TextView>(R.id.self_subscribe_item_count).text = "${info.count} 节课"
            }
            1 -> {
                view.findViewById<TextView>(R.id.self_subscribe_item_count).visibility = View.GONE

                // In tab 1 the comments block appears for a count of 1 or more and is hidden for 0
                // or less.
                if (info.count > 0) {
                    view.findViewById<LinearLayout>(R.id.self_subscribe_item_comments).visibility = View.VISIBLE
                } else {
                    view.findViewById<LinearLayout>(R.id.self_subscribe_item_comments).visibility = View.GONE
                }
            }
        }

        if (listener != null)
            view.setOnClickListener {
                // The tap passes the date string rather than the item. No listener is set when
                // the listener is null.
                listener.onAction(position, info.subscribe_date)
            }
    }

    class SelfSubscribeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
