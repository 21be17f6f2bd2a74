/*
 * Binds RegionModule items to single-text rows. RecyclerView creates rows through
 * createRegionHolder and fills them through bindRegionHolder from the inherited items list; clicks
 * go through RegionClickListener to onItemClick, which hands the region on to the inherited
 * listener.
 */
package org.jy.driving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.module.db_module.RegionModule;

/**
 * List of region names. A click reports the position, name and id to the listener.
 */
public class RegionAdapter extends BaseListAdapter<RecyclerView.ViewHolder, RegionModule> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRegionHolder((RegionVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRegionHolder(parent, viewType);
    }

    public RegionVH createRegionHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new RegionVH(v);
    }

    public void bindRegionHolder(RegionVH holder, int position) {
        RegionModule module = items.get(position);
        holder.mCityItemName.setText(module.getName());
        // Without a listener the rows are not clickable.
        if (listener != null) {
            // The click listener is given this position and region at bind time.
            holder.itemView.setOnClickListener(RegionClickListener.create(this, position, module));
        }
    }

    void onItemClick(int position, RegionModule region, View v) {
        // A negative id is reported as an empty string and any other as its decimal text, e.g. id
        // -1 gives "" and id 37 gives "37".
        listener.onAction(position, region.getName(), region.getId() < 0 ? "" : String.valueOf(region.getId()));
    }

    static class RegionVH extends RecyclerView.ViewHolder {
        @BindView(R.id.city_item_name)
        TextView mCityItemName;

        public RegionVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
