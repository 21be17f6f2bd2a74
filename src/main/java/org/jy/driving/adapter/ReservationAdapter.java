/*
 * Adapter that lists ReservationModule slots and marks at most one row as selected.
 * selectedPosition, shared by binding and clicking, decides which row gets the selected drawable;
 * it starts at 0, so the first row is marked before any click. A row click goes through
 * ReservationClickListener to onItemClick, which reports the slot id, moves the selection and
 * refreshes the whole list.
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
import org.jy.driving.module.db_module.ReservationModule;
import org.jy.driving.util.Logger;

public class ReservationAdapter extends BaseListAdapter<RecyclerView.ViewHolder, ReservationModule> {
    /**
     * A position in items, not an id; nothing here checks it against the list size, so a value
     * outside the list marks no row.
     */
    private int selectedPosition = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReservationHolder((ReservationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReservationHolder(parent, viewType);
    }

    public ReservationViewHolder createReservationHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reservation, parent, false);
        return new ReservationViewHolder(v);
    }

    public void bindReservationHolder(ReservationViewHolder holder, int position) {
        ReservationModule module = items.get(position);

        holder.mReserveItemCoach.setText(module.getCoachName());
        // Booked and remaining counts each go into a fixed label, e.g. getSubPlaces() of 3 shows
        // "已约3个名额".
        holder.mReserveItemComplete.setText("已约" + module.getSubPlaces() + "个名额");
        holder.mReserveItemPlaces.setText("剩余" + module.getPlaces() + "个名额");

        // Both branches set the image so a recycled holder never keeps an earlier row's mark.
        if (position == selectedPosition) {
            holder.mReserveItemSelect.setImageResource(R.drawable.reservation_selected);
        } else {
            holder.mReserveItemSelect.setImageResource(R.drawable.reservation_no_selected);
        }

        holder.mReserveItemNumber.setText("车牌：" + module.getLicnum());
        // Date and time text are joined with one space.
        holder.mReserveItemLesson.setText("课程时间：" + module.getScheduledate() + " " + module.getTimes());
        holder.mReserveItemContent.setText("课程内容：" + module.getProjectName());

        if (listener != null) {
            holder.itemView.setOnClickListener(ReservationClickListener.create(this, position, module));
        }
    }

    /**
     * The listener gets the id before the selection moves. The full refresh then rebinds every row so
     * the previous row loses its mark.
     */
    void onItemClick(int position, ReservationModule module, View view) {
        listener.onAction(position, module.getId());
        selectedPosition = position;
        notifyDataSetChanged();

        Logger.debug("position", selectedPosition + "");
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not refresh the list; rows show the new mark only when next bound, so call
     * notifyDataSetChanged afterwards if rows are on screen.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    static class ReservationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reserve_item_coach)
        TextView mReserveItemCoach;
        @BindView(R.id.reserve_item_places)
        TextView mReserveItemPlaces;
        @BindView(R.id.reserve_item_select)
        ImageView mReserveItemSelect;
        @BindView(R.id.reserve_item_number)
        TextView mReserveItemNumber;
        @BindView(R.id.reserve_item_lesson)
        TextView mReserveItemLesson;
        @BindView(R.id.reserve_item_content)
        TextView mReserveItemContent;
        @BindView(R.id.reserve_item_complete)
        TextView mReserveItemComplete;

        public ReservationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
