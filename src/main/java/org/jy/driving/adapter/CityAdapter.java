/*
 * Lists CityModule entries by name. On a tap, it passes the row position, the city's name and the
 * city's id as a string to the inherited listener.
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
import org.jy.driving.module.db_module.CityModule;

/**
 * Des：城市id列表
 */


public class CityAdapter extends BaseListAdapter<CityAdapter.CityVH, CityModule> {

    @Override
    public CityAdapter.CityVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city, parent, false);
        return new CityAdapter.CityVH(itemView);
    }

    @Override
    public void onBindViewHolder(final CityVH holder, final int position) {
        CityModule module = items.get(position);

        holder.mCityItemName.setText(module.getName());

        if (listener != null) {
            // The lambda captures this bind's position and module, so a click reports the city
            // that was shown when the row was bound.
            holder.itemView.setOnClickListener(v -> onItemClick(position, module, v));
        }

    }

    void onItemClick(int position, CityModule module, View v) {
        // The id is turned into text with String.valueOf, so an id of 110000 reaches the listener
        // as "110000".
        listener.onAction(position, module.getName(), String.valueOf(module.getId()));
    }

    static class CityVH extends RecyclerView.ViewHolder {

        @BindView(R.id.city_item_name)
        TextView mCityItemName;

        public CityVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
