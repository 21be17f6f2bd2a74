/*
 * Shows the user's reservations as rows. onCreateViewHolder inflates item_self_reservation into a
 * SelfReservationVH, and onBindViewHolder fills it from the SelfReservationModule at that position
 * in items. Binding sets the avatar, name, rating, phone and course text. It then sets up the row
 * button from mode and the item's flags, and stores the chosen action in the holder's actionType
 * so the click handler can report it. mode is read only while binding, so changing it shows only
 * on rows bound afterwards.
 */
package org.jy.driving.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrator.img.ImageLoaderProxy;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.SelfReservationModule;

/**
 * Lists the user's reservations. mode decides what the row button does. Phone clicks go to
 * callback and button clicks go to the listener.
 */
public class SelfReservationAdapter extends BaseListAdapter<RecyclerView.ViewHolder, SelfReservationModule> {

    private int mode = 0;//适配器模式,0:取消 1:点评

    /**
     * Receives clicks on the phone row, with the item's mobile number. While it is null, binding
     * attaches no listener to the phone row.
     */
    protected ActionListener callback;

    /**
     * Type of callback: a position plus whatever extra values the caller of onAction chooses to
     * pass.
     */
    public interface ActionListener {
        /**
         * 点击事件
         */
        void onAction(int position, Object... args);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReservationItem((SelfReservationVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReservationVH(parent, viewType);
    }

    public SelfReservationVH createReservationVH(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_reservation, parent, false);
        return new SelfReservationVH(v);
    }

    /**
     * The click lambdas capture the position given here, so a click reports the position as of the
     * row's last bind.
     */
    public void bindReservationItem(final SelfReservationVH holder, final int position) {
        SelfReservationModule m = items.get(position);
        // A null or empty photo takes the else branch. Any other value goes to ImageLoaderProxy,
        // with the default avatar as its fallback resource.
        if (m.getPhoto() != null && !m.getPhoto().isEmpty()) {
            ImageLoaderProxy.loadImage(BaseApplication.getInstance().getBaseContext(),holder.mReservationItemHead, m.getPhoto(), R.drawable.coach_avatar_default);
        } else {
            // A recycled row drops the earlier coach's avatar, and any load of it still under way.
            Glide.clear(holder.mReservationItemHead);
            holder.mReservationItemHead.setImageResource(R.drawable.coach_avatar_default);
        }
        holder.mReservationItemName.setText(m.getCoachName());
        holder.mReservationItemStar.setRating(m.getOverall());
        holder.mReservationItemPhone.setText(m.getMobile());
        if (callback != null) {
            holder.mReservationItemTel.setOnClickListener(view -> onCallClick(position, m, view));
        }
        // The course text is scheduleDate, a space and times on the first line, then scheduleName
        // on a second line.
        holder.mReservationItemCourse.setText(m.getScheduleDate() + " " + m.getTimes() + "\n" + m.getScheduleName());

        // Any mode other than 0 or 1 changes neither the bar nor actionType, so a recycled holder
        // keeps what its previous row set.
        switch (mode) {
            case 0:
                if (m.isCancelButton()) {
                    holder.mReservationItemBar.setVisibility(View.VISIBLE);
                    holder.mReservationItemCancel.setBackgroundResource(R.drawable.solid_radius);
                    holder.mReservationItemCancel.setText("取消");
                    holder.mReservationItemCancel.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.white));
                    holder.actionType = 0;//取消
                } else {
                    holder.mReservationItemBar.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.mReservationItemBar.setVisibility(View.VISIBLE);
                if (m.isEvaluated()) {
                    holder.mReservationItemCancel.setBackgroundResource(R.color.transparent);
                    holder.mReservationItemCancel.setText("查看点评");
                    holder.mReservationItemCancel.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.tab_text_pre));
                    holder.actionType = 1;//查看点评
                } else {
                    holder.mReservationItemCancel.setBackgroundResource(R.drawable.solid_radius);
                    holder.mReservationItemCancel.setText("点评");
                    holder.mReservationItemCancel.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.white));
                    holder.actionType = 2;//点评
                }
                break;
        }
        // With no listener set, the button gets no click listener.
        if (listener != null) {
            holder.mReservationItemCancel.setOnClickListener(view -> onCancelClick(position, holder, view));
        }
    }


    /**
     * Passes the row's mobile number as the only extra argument. Binding attaches this only when
     * callback is non-null.
     */
    void onCallClick(final int position, final SelfReservationModule module, final View view) {
        callback.onAction(position, module.getMobile());
    }

    /**
     * The extra arguments arrive in this order: actionType, the item's id, then its evaluateId.
     * The item is read from items when the click happens, not when the row was bound.
     */
    void onCancelClick(final int position, final SelfReservationVH holder, final View view) {
        listener.onAction(position, holder.actionType, items.get(position).getId(), items.get(position).getEvaluateId());
    }

    static class SelfReservationVH extends RecyclerView.ViewHolder {
        @BindView(R.id.reservation_item_head)
        ImageView mReservationItemHead;
        @BindView(R.id.reservation_item_name)
        TextView mReservationItemName;
        @BindView(R.id.reservation_item_star)
        RatingBar mReservationItemStar;
        @BindView(R.id.reservation_item_status)
        TextView mReservationItemStatus;
        @BindView(R.id.reservation_item_phone)
        TextView mReservationItemPhone;
        @BindView(R.id.reservation_item_course)
        TextView mReservationItemCourse;
        @BindView(R.id.reservation_item_cancel)
        Button mReservationItemCancel;
        @BindView(R.id.reservation_item_bar)
        LinearLayout mReservationItemBar;
        @BindView(R.id.reservation_item_tel)
        LinearLayout mReservationItemTel;

        /**
         * -1 means no action chosen. It stays -1 until a bind takes one of the mode branches.
         */
        private int actionType = -1;//记录条目的取消或者是否已评价 -- 0:取消  1:查看点评  2:评价

        public SelfReservationVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes effect for rows bound after the call. Rows already on screen keep their button until
     * they are rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }
}
