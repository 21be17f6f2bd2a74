/*
 * Shows a school's coaches as rows built from item_subscribe_coach. Each bind reads the CoachsBean
 * at its position, loads the photo when one is set, and fills in the name, teaching permit, star
 * rating and a two-line summary. A row click sends the coach's coachNum to listener.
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

import com.talrator.img.ImageLoaderProxy;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.util.widget.RatingBarView;

/**
 * Lists a school's coaches. A click passes the coach's coachNum to the listener.
 */
public class SubscribeCoachAdapter extends BaseListAdapter<RecyclerView.ViewHolder, SchoolModule.CoachsBean> {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCoach((CoachVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCoachVH(parent, viewType);
    }

    public CoachVH createCoachVH(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_coach, parent, false);
        return new CoachVH(v);
    }

    public void bindCoach(CoachVH holder, int position) {
        SchoolModule.CoachsBean coach = items.get(position);
        // Only a null photo skips loading; an empty string is still passed to the loader.
        if (coach.getPhoto() != null) {
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(),holder.mSchoolCoachHead,coach.getPhoto(),R.drawable.coach_avatar_default);
        }
        holder.mSchoolCoachName.setText(coach.getName());
        holder.mSchoolCoachTeachPermitted.setText(coach.getTeachPermitted());
        holder.mSchoolCoachStar.setStar(coach.getOverall());
        // The summary is teachDate followed by 年 on the first line, and teachTimes followed by 次
        // on the second. For example, values 5 and 120 show as 5年 over 120次.
        holder.mSchoolCoachDes.setText(coach.getTeachDate() + "年" + "\n" + coach.getTeachTimes() + "次");
        // With no listener set, rows get no click listener.
        if (listener != null) {
            holder.itemView.setOnClickListener(view -> onCoachClick(position, coach, view));
        }
    }


    /**
     * Sends coachNum as the only extra argument. The position is the one captured when the row was
     * last bound.
     */
    void onCoachClick(final int position, final SchoolModule.CoachsBean module, final View view) {
        listener.onAction(position, module.getCoachNum());
    }

    static class CoachVH extends RecyclerView.ViewHolder {
        @BindView(R.id.school_coach_head)
        ImageView mSchoolCoachHead;
        @BindView(R.id.school_coach_name)
        TextView mSchoolCoachName;
        @BindView(R.id.school_coach_star)
        RatingBarView mSchoolCoachStar;
        @BindView(R.id.school_coach_des)
        TextView mSchoolCoachDes;
        @BindView(R.id.school_coach_btn)
        ImageView mSchoolCoachBtn;
        @BindView(R.id.school_coach_teachPermitted)
        TextView mSchoolCoachTeachPermitted;


        /**
         * Binds the six annotated fields from itemView, so the inflated layout must hold all six
         * ids, each with a matching view type.
         */
        public CoachVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
