/*
 * Shows one numbered cell per AnswerModule in a RecyclerView answer card, colours each cell by the
 * answer's status, and reports taps by position. onCreateViewHolder inflates the row and caches
 * the parent's Context. onBindViewHolder needs that Context for its colour lookups, so binding
 * relies on a holder having been created first. The items list and listener are inherited from
 * BaseListAdapter, since neither is declared here.
 */
package org.jy.driving.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.module.sqlite_module.AnswerModule;

public class AnswerCardAdapter extends BaseListAdapter<AnswerCardAdapter.AnswerVH, AnswerModule> {

    private Context context;


    @Override
    public AnswerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card, parent, false);
        return new AnswerVH(itemView);
    }

    @Override
    public void onBindViewHolder(AnswerVH holder, int position) {
        // Cells are numbered from 1 for display, so position 0 shows "1".
        holder.mItemItemAnswer.setText(String.valueOf(position + 1));

        // Status 0, 1 and 2 select the neutral, right and wrong styles; any other value leaves
        // whatever colours and background a recycled view already had.
        switch (items.get(position).getStatus()) {
            case 0:
                holder.mItemItemAnswer.setTextColor(ContextCompat.getColor(context, R.color.answer_common));
                holder.mItemItemAnswer.setBackgroundResource(R.drawable.white_grey_radius);
                break;
            case 1:
                holder.mItemItemAnswer.setTextColor(ContextCompat.getColor(context, R.color.answer_right));
                holder.mItemItemAnswer.setBackgroundResource(R.drawable.white_blue_radius);
                break;
            case 2:
                holder.mItemItemAnswer.setTextColor(ContextCompat.getColor(context, R.color.answer_wrong));
                holder.mItemItemAnswer.setBackgroundResource(R.drawable.white_red_radius);
                break;

        }

        // Clicks are wired only when a listener is set. The listener reports the position captured at
        // bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        }

    }


    /**
     * Forwards the 0-based position to the listener.
     */
    void onItemClick(int position, View v) {
        // This is reached only through clicks wired in onBindViewHolder, and those are set only
        // when the listener was non-null at bind time.
        listener.onAction(position);
    }

    static class AnswerVH extends RecyclerView.ViewHolder {
        @BindView(R.id.item_item_answer)
        TextView mItemItemAnswer;

        public AnswerVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
