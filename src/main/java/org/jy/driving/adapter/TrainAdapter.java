/*
 * Lists string items as image-and-text rows: each position takes its label from items and its
 * picture from a parallel array of drawable ids, and a tap reports the position to the shared
 * action listener.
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

import org.jy.driving.R;

public class TrainAdapter extends BaseListAdapter<RecyclerView.ViewHolder, String> {

    /**
     * Indexed by position alongside items, so it needs at least as many entries as items and must
     * be set before rows are bound.
     */
    private int[] imageResIds;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes TrainVH.
        bindTrainItem((TrainVH) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTrainViewHolder(parent,viewType);
    }

    public TrainVH createTrainViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_train,parent,false);
        return new TrainVH(itemView);
    }

    public void bindTrainItem( TrainVH holder, int position) {
        holder.mTrainItemImg.setImageResource(imageResIds[position]);
        holder.mTrainItemTv.setText(items.get(position));
        if(listener!=null){
            // The lambda captures the position at bind time; onAction then receives that position
            // with no extra data.
            holder.itemView.setOnClickListener( view-> onItemClick(position, view));
        }
    }

    void onItemClick(int position, View view) {
        listener.onAction(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void setImageResIds(int[] imageResIds) {
        this.imageResIds = imageResIds;
    }


    static class TrainVH extends RecyclerView.ViewHolder {

        @BindView(R.id.train_item_img)      ImageView mTrainItemImg;
        @BindView(R.id.train_item_tv)       TextView  mTrainItemTv;

        public TrainVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
