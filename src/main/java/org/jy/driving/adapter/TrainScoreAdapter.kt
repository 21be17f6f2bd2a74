/*
 * Displays training deduction records read-only: each row shows the project name, the points
 * deducted, the deduction name and its time.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.jy.driving.R
import org.jy.driving.module.db_module.ScoreTrainModule

/**
 * 培训扣分适配器
 */
class TrainScoreAdapter : BaseListAdapter<RecyclerView.ViewHolder, ScoreTrainModule>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TrainScoreViewHolder?
        bindItem(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    /**
     * The fully qualified R here is the same class as the imported org.jy.driving.R.
     */
    fun createHolder(group: ViewGroup?, viewType: Int) = TrainScoreViewHolder(LayoutInflater.from(group!!.context).inflate(org.jy.driving.R.layout.item_score_train, group, false))

    /**
     * Display only: rows get no click listener, so listener is never called from this adapter.
     */
    fun bindItem(holder: TrainScoreViewHolder?, position: Int) {
        val view = holder!!.itemView

        // Reading items[position] once keeps all four fields from the same record; a position
        // beyond the list throws.
        val info = items[position]

        view.findViewById<TextView>(R.id.train_item_name).text = info.prjName
        // A minus sign is put before decScore, so 2 appears as "-2", and a value that is already
        // negative shows as "--2".
        view.findViewById<TextView>(R.id.train_item_score).text = "-${info.decScore}"
        view.findViewById<TextView>(R.id.train_item_content).text = info.decName
        view.findViewById<TextView>(R.id.train_item_time).text = info.decTime

    }

    class TrainScoreViewHolder(item: View) : RecyclerView.ViewHolder(item)

}
