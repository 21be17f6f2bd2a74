/*
 * Shows self-registration orders with class name, yard, order number and price, and a layout that
 * depends on the order's status. bindItem picks a status label from statusLabels and a fee caption
 * from feeLabels by payStatus and payType, and shows or hides the up and down panels. The cancel,
 * continue and refund buttons report back to the listener with negative action codes.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import org.jy.driving.R
import org.jy.driving.module.db_module.SelfApplyOrderModule

/**
 * 报名订单列表
 */
class SelfApplyOrderAdapter : BaseListAdapter<RecyclerView.ViewHolder, SelfApplyOrderModule>() {

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(group, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as SelfApplyOrderHolder, position)
    }

    fun createItemHolder(group: ViewGroup, viewType: Int): SelfApplyOrderHolder {
        val item = LayoutInflater.from(group.context).inflate(R.layout.item_self_apply, group, false)
        return SelfApplyOrderHolder(item)
    }

    fun bindItem(holder: SelfApplyOrderHolder, position: Int) {
        val item = holder.itemView
        val model = items.get(position)

        item.findViewById<TextView>(R.id.apply_item_name).text = model.classTypeName
        item.findViewById<TextView>(R.id.apply_item_yard).text = model.yardName
        // Puts the order number and unit price on two lines; orderId 42 and price 3000 give
        // "42\n￥3000".
        item.findViewById<TextView>(R.id.apply_item_order).text = model.orderId.toString() + "\n" + "￥" + model.classTypePrice
        item.findViewById<TextView>(R.id.apply_item_fee).text = "￥" + model.totalFee
        // Only payStatus 1 to 4 have branches; any other value leaves the type label, panels and
        // fee caption as the recycled view last had them.
        when (model.payStatus) {
            // Status 1 shows statusLabels[3] and the up panel; payType 1 gets feeLabels[0], and
            // payType 2 gets feeLabels[1].
            1 -> {
                item.findViewById<TextView>(R.id.apply_item_type).visibility = View.VISIBLE
                item.findViewById<TextView>(R.id.apply_item_type).setText(statusLabels.get(3))
                item.findViewById<RelativeLayout>(R.id.apply_item_up).visibility = View.VISIBLE
                item.findViewById<LinearLayout>(R.id.apply_item_down).visibility = View.GONE
                // A payType other than 1 or 2 leaves the fee caption untouched, here and in the
                // other branches.
                when (model.payType) {
                    1 -> {
                        item.findViewById<TextView>(R.id.apply_item_total_fee).setText(feeLabels.get(0))
                    }
                    2 -> {
                        item.findViewById<TextView>(R.id.apply_item_total_fee).setText(feeLabels.get(1))
                    }

                }
            }
            // Status 2 shows statusLabels[0] and the down panel. Only this branch sets the hint
            // and its icon: they are shown for payType 1 and hidden for payType 2.
            2 -> {
                item.findViewById<TextView>(R.id.apply_item_type).visibility = View.VISIBLE
                item.findViewById<TextView>(R.id.apply_item_type).setText(statusLabels.get(0))
                item.findViewById<RelativeLayout>(R.id.apply_item_up).visibility = View.GONE
                item.findViewById<LinearLayout>(R.id.apply_item_down).visibility = View.VISIBLE
                when (model.payType) {
                    1 -> {
                        item.findViewById<TextView>(R.id.apply_item_total_fee).setText(feeLabels.get(3))
                        item.findViewById<ImageView>(R.id.apply_item_hint_icon).visibility = View.VISIBLE
                        item.findViewById<TextView>(R.id.apply_item_hint).visibility = View.VISIBLE
                        item.findViewById<TextView>(R.id.apply_item_hint).setText("去驾校报名时补交尾款！")
                    }
                    2 -> {
                        item.findViewById<TextView>(R.id.apply_item_total_fee).setText(feeLabels.get(2))
                        item.findViewById<TextView>(R.id.apply_item_hint).visibility = View.GONE
                        item.findViewById<ImageView>(R.id.apply_item_hint_icon).visibility = View.GONE
                    }
                }
            }
            // Statuses 3 and 4 differ only in the label (statusLabels[1] versus statusLabels[2]).
            // Both hide both panels and pick feeLabels[3] for payType 1 or feeLabels[2] for
            // payType 2.
            3 -> {
                item.findViewById<TextView>(R.id.apply_item_type).visibility = View.VISIBLE
                item.findViewById<TextView>(R.id.apply_item_type).setText(statusLabels.get(1))
                item.findViewById<RelativeLayout>(R.id.apply_item_up).visibility = View.GONE
                item.findViewById<LinearLayout>(R.id.apply_item_down).visibility = View.GONE
                when (model.payType) {
                    1 -> {
                        item.findViewById<TextView>(R.id.apply_item_total_fee).setText(feeLabels.get(3))
                    }
                    2 -> {
                        item.findViewById<TextView>(R.id.apply_item_total_fee).setText(feeLabels.get(2))
                    }
                }
            }
            4 -> {
                item.findViewById<TextView>(R.id.apply_item_type).visibility = View.VISIBLE
                item.findViewById<TextView>(R.id.apply_item_type).setText(statusLabels.get(2))
                item.findViewById<RelativeLayout>(R.id.apply_item_up).visibility = View.GONE
                item.findViewById<LinearLayout>(R.id.apply_item_down).visibility = View.GONE
                when (model.payType) {
                    1 -> {
                        item.findViewById<TextView>(R.id.apply_item_total_fee).setText(feeLabels.get(3))
                    }
                    2 -> {
                        item.findViewById<TextView>(R.id.apply_item_total_fee).setText(feeLabels.get(2))
                    }
                }
            }
        }


        // Each button passes the position, an action code and the order id: -1 for
        // apply_item_cancel, -2 for apply_item_continue and -3 for apply_item_refund. Without a
        // listener, no click handler is set.
        listener?.let {
            item.findViewById<TextView>(R.id.apply_item_cancel).setOnClickListener { listener.onAction(position, -1, model.id) }
            item.findViewById<TextView>(R.id.apply_item_continue).setOnClickListener { listener.onAction(position, -2, model.id) }
            item.findViewById<TextView>(R.id.apply_item_refund).setOnClickListener { listener.onAction(position, -3, model.id) }
        }


    }


    /**
     * Indexed by bindItem: 0 and 1 are used for payStatus 1, and 2 and 3 for the other statuses,
     * so the order of entries must stay matched to those indices.
     */
    private val feeLabels: List<String> = arrayListOf("待支付预付定金：", "待支付订单总价：", "支付订单总价：", "支付预定金：")

    /**
     * Index 3 goes with payStatus 1, 0 with payStatus 2, 1 with payStatus 3 and 2 with payStatus
     * 4.
     */
    private val statusLabels: List<String> = arrayListOf("支付成功", "报名成功", "退款成功", "待支付")

    class SelfApplyOrderHolder(item: View) : RecyclerView.ViewHolder(item)
}
