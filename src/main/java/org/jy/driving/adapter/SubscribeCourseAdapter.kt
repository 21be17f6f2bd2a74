/*
 * Binds bookable course rows and styles each one through parallel resource arrays indexed by a
 * state number. bindItem maps the item's available value to a state, using state 3 instead for the
 * selected selectable row. applyStyle then reads the colors, backgrounds and icon at that index. A
 * row tap can move selectedPosition and then rebinds the whole list, so the previous selection
 * loses its highlight.
 */
package org.jy.driving.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.jy.driving.R
import org.jy.driving.module.db_module.SubscribeCourseModule

/**
 * 预约课程适配器
 */
class SubscribeCourseAdapter : BaseListAdapter<RecyclerView.ViewHolder, SubscribeCourseModule>() {

    private var context: Context? = null

    /**
     * Each array holds one entry per style state 0 to 3, matching available values 0, 1 and 2 plus
     * 3 for the selected row, so all six arrays must keep the same order and length.
     */
    private val timeTextColors = intArrayOf(R.color.tab_text_pre, R.color.ccc, R.color.ccc, R.color.orange)
    private val plateTextColors = intArrayOf(R.color.bar_left, R.color.ccc, R.color.ccc, R.color.ccc)
    private val subjectTextColors = intArrayOf(R.color.top_text, R.color.ccc, R.color.ccc, R.color.ccc)
    private val backgrounds = intArrayOf(R.color.white, R.color.white_50, R.color.white_50, R.color.orange_10)
    private val leftBackgrounds = intArrayOf(R.drawable.subscribe_left_blue, R.drawable.subscribe_left_gray, R.drawable.subscribe_left_gray, R.drawable.subscribe_left_orange)
    private val statusIcons = intArrayOf(R.drawable.subscribe_no_tick, R.drawable.expired_seal, R.mipmap.app_icon, R.drawable.subscribe_tick)

    /**
     * 设置列表展示模式
     */
    var displayMode = DisplayMode.COACH
    /**
     * -1 means no row is selected; positions start at 0, so no row matches it.
     */
    var selectedPosition = -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SubscribeCourseViewHolder?
        bindItem(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun createHolder(group: ViewGroup?, viewType: Int): SubscribeCourseViewHolder {
        context = group!!.context
        return SubscribeCourseViewHolder(LayoutInflater.from(group.context).inflate(R.layout.item_subscribe_course, group, false))
    }

    fun bindItem(holder: SubscribeCourseViewHolder?, position: Int) {
        val view = holder!!.itemView

        val info = items[position]

        when (displayMode) {
            DisplayMode.TIME -> view.findViewById<TextView>(R.id.subscribe_course_item_time).text = info.times
            DisplayMode.COACH -> view.findViewById<TextView>(R.id.subscribe_course_item_time).text = "${info.coachName} ${info.trainType}"
        }
        view.findViewById<TextView>(R.id.subscribe_course_item_plate).text = info.licnum
        view.findViewById<TextView>(R.id.subscribe_course_item_subject).text = info.scheduleName

        // For example, subPlaces 2 and surplusPlaces 5 give "已约2人 还可约5人".
        view.findViewById<TextView>(R.id.subscribe_course_item_place).text = "已约${info.subPlaces}人 还可约${info.surplusPlaces}人"

        // Available values other than 0, 1 or 2 match no branch, so the row keeps whatever style
        // it was last bound with.
        when (info.available) {
            1 -> applyStyle(view, info.available)
            2 -> {
                applyStyle(view, info.available)
                // For state 2 the place text is replaced after styling, so it shows the reason
                // instead of the counts.
                view.findViewById<TextView>(R.id.subscribe_course_item_place).text = info.unavailableReason
            }
            0 -> {
                // Only selectable rows (available 0) can take style 3; for example,
                // selectedPosition 4 and a binding at position 4 with available 0 give style 3.
                if (position == selectedPosition) applyStyle(view, 3) else applyStyle(view, info.available)
            }
        }

        if (listener != null) {
            view.setOnClickListener {
                //值为 0 时可选中
                if (info.available == 0)
                    // Tapping a row whose available is not 0 leaves the selection unchanged, but
                    // the listener is still told of the tap.
                    selectedPosition = position
                listener.onAction(position)
                // Rebinding every row is what clears style 3 from the previously selected row and
                // applies it to the new one.
                notifyDataSetChanged()
            }
        }

    }

    private fun applyStyle(view: View, state: Int) {
        view.findViewById<TextView>(R.id.subscribe_course_item_time).setTextColor(ContextCompat.getColor(view.context, timeTextColors[state]))
        view.findViewById<TextView>(R.id.subscribe_course_item_plate).setTextColor(ContextCompat.getColor(view.context, plateTextColors[state]))
        view.findViewById<TextView>(R.id.subscribe_course_item_subject).setTextColor(ContextCompat.getColor(view.context, subjectTextColors[state]))
        // The place text shares plateTextColors with the licence plate.
        view.findViewById<TextView>(R.id.subscribe_course_item_place).setTextColor(ContextCompat.getColor(view.context, plateTextColors[state]))
        view.findViewById<LinearLayout>(R.id.subscribe_course_item_bg).setBackgroundResource(backgrounds[state])
        view.findViewById<ImageView>(R.id.subscribe_course_item_left_bg).setImageResource(leftBackgrounds[state])
        // State 2 hides the status icon, and every other state shows it again, which a recycled
        // row that was last in state 2 needs.
        if (state == 2) {
            view.findViewById<ImageView>(R.id.subscribe_course_item_status).visibility = View.GONE
        } else {
            view.findViewById<ImageView>(R.id.subscribe_course_item_status).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.subscribe_course_item_status).setImageResource(statusIcons[state])
        }
    }

    class SubscribeCourseViewHolder(item: View) : RecyclerView.ViewHolder(item)

    enum class DisplayMode {
        COACH, TIME
    }

}
