/*
 * Shows SpecialModule items as rows of icon, name and count. onCreateViewHolder inflates
 * item_special into a SpecialVH. onBindViewHolder takes the item at that position, picks the icon
 * by position from iconMap, and attaches a click that reports the item's speId to listener.
 */
package org.jy.driving.adapter;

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
import org.jy.driving.module.sqlite_module.SpecialModule;

/**
 * Lists SpecialModule items, each with an icon, name and count. A click passes the item's speId to
 * the listener.
 */
public class SpecialAdapter extends BaseListAdapter<RecyclerView.ViewHolder, SpecialModule> {

    /**
     * Icons are chosen by row position, not by any field of the item. Keys 0 to 14 map to
     * special_01 to special_15, so row 0 gets special_01 and row 14 gets special_15.
     */
    private Map<Integer, Integer> iconMap = new HashMap<Integer, Integer>() {{
        put(0, R.drawable.special_01);
        put(1, R.drawable.special_02);
        put(2, R.drawable.special_03);
        put(3, R.drawable.special_04);
        put(4, R.drawable.special_05);
        put(5, R.drawable.special_06);
        put(6, R.drawable.special_07);
        put(7, R.drawable.special_08);
        put(8, R.drawable.special_09);
        put(9, R.drawable.special_10);
        put(10, R.drawable.special_11);
        put(11, R.drawable.special_12);
        put(12, R.drawable.special_13);
        put(13, R.drawable.special_14);
        put(14, R.drawable.special_15);
    }};


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSpecialItem((SpecialVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSpecialVH(parent, viewType);
    }

    public SpecialVH createSpecialVH(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special, parent, false);
        return new SpecialVH(v);
    }

    public void bindSpecialItem(SpecialVH holder, int position) {
        SpecialModule module = items.get(position);
        // The icon follows the row, so reordering items changes which item shows which icon.
        holder.mSpecialItemImg.setImageResource(iconMap.get(position));
        holder.mSpecialItemBranch.setText(module.getSpeName());
        // The count is turned into a String because setText given an int treats it as a string
        // resource id.
        holder.mSpecialItemNum.setText(String.valueOf(module.getCount()));
        // With no listener set, rows get no click listener.
        if (listener != null) {
            holder.itemView.setOnClickListener(view -> onSpecialClick(position, module, view));
        }
    }

    /**
     * The only extra argument is speId. The position is the one captured when the row was last
     * bound.
     */
    void onSpecialClick(final int position, final SpecialModule module, final View view) {
        listener.onAction(position, module.getSpeId());
    }

    static class SpecialVH extends RecyclerView.ViewHolder {
        @BindView(R.id.special_item_img)
        ImageView mSpecialItemImg;
        @BindView(R.id.special_item_branch)
        TextView mSpecialItemBranch;
        @BindView(R.id.special_item_num)
        TextView mSpecialItemNum;

        public SpecialVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
