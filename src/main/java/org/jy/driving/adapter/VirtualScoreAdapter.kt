/*
 * Lists simulated-test scores, one row per ScoreQueryModule, showing the score, a three-line
 * summary and the study time. A detail button appears unless the score is exactly 100. When a
 * listener exists, the button reports the row's position and studyId.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.module.db_module.ScoreQueryModule

/**
 * description: 仿真模拟成绩列表
 */
class VirtualScoreAdapter : BaseListAdapter<RecyclerView.ViewHolder, ScoreQueryModule>() {
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(group, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as VirtualScoreHolder, position)
    }

    fun createItemHolder(group: ViewGroup, viewType: Int): VirtualScoreHolder {
        val item = LayoutInflater.from(group.context).inflate(R.layout.item_virtual_score, group, false)
        return VirtualScoreHolder(item)
    }

    fun bindItem(holder: VirtualScoreHolder, position: Int) {
        val module = items[position]
        val item = holder.itemView
        item.findViewById<TextView>(R.id.virtual_item_score).text = module.studyScore.toString()
        // Builds three lines: jzlb, carNo, and decCount followed by "次"; a decCount of 2 ends the
        // text with "2次".
        item.findViewById<TextView>(R.id.virtual_item_content).text = module.jzlb + "\n" + module.carNo + "\n" + module.decCount + "次"
        item.findViewById<TextView>(R.id.virtual_item_time).text = module.studyTime.toString()
        // Only a score of exactly 100 hides the detail button; any other value, including one
        // above 100, shows it.
        if (module.studyScore == 100) {
            item.findViewById<TextView>(R.id.virtual_item_detail).visibility = View.GONE
        } else {
            item.findViewById<TextView>(R.id.virtual_item_detail).visibility = View.VISIBLE
        }
        // The position passed is the one captured when this row was bound.
        listener?.let {
            item.findViewById<TextView>(R.id.virtual_item_detail).setOnClickListener { listener.onAction(position, module.studyId) }
        }

    }


    class VirtualScoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
