/*
 * Adapter that lists OrderModule items as order rows with a collapsible detail bar and a comment
 * button. Binding fills a header with the order number, a summary with fee and project, and a
 * six-line detail text, and shows either a finished mark or the comment button depending on the
 * evaluated flag. The arrow toggles the detail bar locally through toggleDownBar, while a comment
 * click goes through OrderClickListener to onCommentClick and on to the inherited listener with
 * the full order id.
 */
package org.jy.driving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.module.db_module.OrderModule;

public class OrderAdapter extends BaseListAdapter<RecyclerView.ViewHolder, OrderModule> {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOrderHolder((OrderVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderHolder(parent, viewType);
    }

    public OrderVH createOrderHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new OrderVH(v);
    }

    public void bindOrderHolder(OrderVH holder, int position) {
        OrderModule module = items.get(position);

        // Both branches set both views, because a recycled holder may still carry the other state
        // from an earlier row.
        if (module.getEvaluated() == 1) { // 1为已评价
            holder.mOrderItemFinish.setVisibility(View.VISIBLE);
            holder.mOrderItemComment.setVisibility(View.GONE);
        } else {
            holder.mOrderItemFinish.setVisibility(View.GONE);
            holder.mOrderItemComment.setVisibility(View.VISIBLE);
        }

        holder.mOrderItemId.setText("");
        holder.mOrderItemId.setText(R.string.order_text);
        // Appends the second underscore-separated part, e.g. an order id "A_1024_x" appends
        // "1024"; an id with no underscore throws ArrayIndexOutOfBoundsException.
        holder.mOrderItemId.append(module.getOrderId().split("_")[1]);
        // Two lines, e.g. fee 120 gives "￥120" followed by the project name on the next line.
        holder.mOrderItemUp.setText("￥" + module.getFee() + "\n" + module.getProjectName());

        String payTypeStr = "";
        // Pay types 1 to 4 map to four fixed labels; any other value leaves the label empty, so
        // the detail text starts with a blank line.
        switch (module.getPayType()) {
            case 1:
                payTypeStr = "学员卡";
                break;
            case 2:
                payTypeStr = "现金";
                break;
            case 3:
                payTypeStr = "微信";
                break;
            case 4:
                payTypeStr = "支付宝";
                break;

            default:
                break;
        }
        holder.mOrderItemDown.setText(payTypeStr + "\n" +
                module.getPayTime() + "\n" +
                module.getStudyTime() + "\n" +
                module.getRecordId() + "\n" +
                module.getCoachName() + "\n" +
                module.getLicnum());

        // The arrow toggles the detail bar whether or not a listener is set.
        holder.mOrderItemImg.setOnClickListener(OrderHolderClickListener.create(holder));

        if (listener != null) {
            holder.mOrderItemComment.setOnClickListener(OrderClickListener.create(this, position, module));
        }
    }

    // Shows or hides the detail bar and turns the arrow accordingly
    static void toggleDownBar(OrderVH holder, View v) {
        // A rotation of 0 marks the collapsed state; the arrow's rotation is the only state this
        // toggle reads.
        if (holder.mOrderItemImg.getRotation() == 0.0F) {
            holder.mOrderItemDownBar.setVisibility(View.VISIBLE);
            holder.mOrderItemImg.setRotation(180.0F);
        } else {
            holder.mOrderItemDownBar.setVisibility(View.GONE);
            holder.mOrderItemImg.setRotation(0.0F);
        }
    }

    void onCommentClick(int position, OrderModule module, View view) {
        // Reports the full order id, not the shortened number shown in the header.
        listener.onAction(position, module.getOrderId());
    }

    static class OrderVH extends RecyclerView.ViewHolder {
        @BindView(R.id.order_item_finish)
        ImageView mOrderItemFinish;
        @BindView(R.id.order_item_id)
        TextView mOrderItemId;
        @BindView(R.id.order_item_comment)
        LinearLayout mOrderItemComment;
        @BindView(R.id.order_item_up)
        TextView mOrderItemUp;
        @BindView(R.id.order_item_img)
        ImageView mOrderItemImg;
        @BindView(R.id.order_item_down)
        TextView mOrderItemDown;
        @BindView(R.id.order_item_down_bar)
        LinearLayout mOrderItemDownBar;

        public OrderVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
