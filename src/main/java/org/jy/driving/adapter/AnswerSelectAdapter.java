/*
 * Lists a question's answer options, each with a letter icon and a text, and marks each option as
 * neutral, right or wrong from a parallel int array set by setOptions. setOptions must be given an
 * array at least as long as the item list before binding, because onBindViewHolder indexes that
 * array by position. Taps report the option's position to the inherited listener.
 */
package org.jy.driving.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import org.jy.driving.R;

/**
 * Des：题选项的Adapter
 */


public class AnswerSelectAdapter extends BaseListAdapter<AnswerSelectAdapter.AnswerSelectVH, String> {

    private Context context;
    /**
     * Per-option state, indexed like items: 0 is neutral, 1 is right and 2 is wrong.
     */
    private int[] options;

    /**
     * Only positions 0 to 3 have a letter icon here, so the list can hold at most four options.
     */
    private Map<Integer, Integer> optionImages = new HashMap<Integer, Integer>() {
        {
            put(0, R.drawable.select_a);
            put(1, R.drawable.select_b);
            put(2, R.drawable.select_c);
            put(3, R.drawable.select_d);
        }
    };


    @Override
    public AnswerSelectVH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_option, parent, false);
        return new AnswerSelectVH(itemView);
    }

    public void setOptions(int[] options) {
        this.options = options;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(AnswerSelectVH holder, int position) {
        holder.mItemItemOptionImg.setImageResource(optionImages.get(position));
        // Shows only the text after the 、 separator, so "A、Stop" displays "Stop"; an item without
        // that separator has no index 1 and throws.
        holder.mItemItemOptionTv.setText(items.get(position).split("、")[1]);

        if (listener != null) {
            holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        }

        switch (options[position]) {
            case 0:
                holder.mItemItemOptionTv.setTextColor(ContextCompat.getColor(context, R.color.top_text));
                break;
            case 1:
                holder.mItemItemOptionTv.setTextColor(ContextCompat.getColor(context, R.color.answer_right));
                // The right and wrong states replace the letter icon set above with a filled mark.
                holder.mItemItemOptionImg.setImageResource(R.drawable.exam_func_right_fill);
                break;
            case 2:
                holder.mItemItemOptionTv.setTextColor(ContextCompat.getColor(context, R.color.answer_wrong));
                holder.mItemItemOptionImg.setImageResource(R.drawable.exam_func_wrong_fill);
                break;
        }

    }

    void onItemClick(int position, View v) {
        listener.onAction(position);
    }

    public static class AnswerSelectVH extends RecyclerView.ViewHolder {
        @BindView(R.id.item_item_option_img)
        ImageView mItemItemOptionImg;
        @BindView(R.id.item_item_option_tv)
        TextView mItemItemOptionTv;

        public AnswerSelectVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
