/*
 * Lists messages with an unread dot, title, date and description, and supports a multi-select
 * mode. The selection is a set of adapter positions shared by every row's click handler. A click
 * either toggles a position and redraws all rows, or reports the tapped message to the listener.
 * Callers switch modes with enableSelectMode and read the chosen positions with getSelectedId.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import java.util.Arrays
import java.util.HashSet

import org.jy.driving.R
import org.jy.driving.module.db_module.MessageModule
import org.jy.driving.util.Logger

/**
 * 显示消息内容的适配器
 */
class MessageAdapter : BaseListAdapter<RecyclerView.ViewHolder, MessageModule>() {
    var selectMode = false
        private set
    /**
     * Holds positions, not message ids; they index items as the list stood when each row was
     * clicked.
     */
    val selectedPositions = HashSet<Int>()

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(group, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as MessageHolder, position)
    }

    fun createItemHolder(group: ViewGroup, viewType: Int): MessageHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_messages, group, false)
        return MessageHolder(view)
    }

    fun bindItem(holder: MessageHolder, position: Int) {
        val item = holder.itemView
        val model = items[position]

        item.findViewById<ImageView>(R.id.messages_item_point).visibility = if (model.status == 0) View.VISIBLE else View.GONE
        item.findViewById<TextView>(R.id.messages_item_title).text = model.title
        // Keeps the first ten characters of createdAt; a string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        item.findViewById<TextView>(R.id.messages_item_time).text = model.createdAt.substring(0, 10)
        item.findViewById<TextView>(R.id.messages_item_description).text = model.description
        if (selectMode) {
            item.findViewById<FrameLayout>(R.id.messages_item_select_bar).visibility = View.VISIBLE
        } else {
            item.findViewById<FrameLayout>(R.id.messages_item_select_bar).visibility = View.GONE
        }
        if (selectedPositions.contains(position)) {
            item.findViewById<ImageView>(R.id.messages_item_select).setImageResource(R.drawable.message_select)
        } else {
            item.findViewById<ImageView>(R.id.messages_item_select).setImageResource(R.drawable.message_no_select)
        }
        listener?.let {
            item.setOnClickListener { v ->
                if (selectMode) {
                    if (selectedPositions.contains(position)) {
                        selectedPositions.remove(position)
                    } else {
                        selectedPositions.add(position)
                        Logger.debug("message", Arrays.toString(selectedPositions.toTypedArray()))
                    }
                    // Redraws every row so each checkbox matches the set, then reports action -1
                    // with the new selection count.
                    notifyDataSetChanged()
                    listener.onAction(-1, selectedPositions.size)

                } else {
                    listener.onAction(position, model)
                    // Hides the dot on this view only; model.status is not changed here, so a
                    // later rebind shows the dot again while status is still 0.
                    item.findViewById<ImageView>(R.id.messages_item_point).visibility = View.GONE
                }

            }
        }

    }

    /**
     * Does not call notifyDataSetChanged; rows show the new mode only when they are next bound.
     */
    fun enableSelectMode(select: Boolean) {
        selectMode = select
    }

    /**
     * Returns the live set itself, so later toggles also change what the caller holds.
     */
    fun getSelectedId() = selectedPositions

    class MessageHolder(item: View) : RecyclerView.ViewHolder(item)
}
