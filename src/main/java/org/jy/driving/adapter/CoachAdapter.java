/*
 * Lists SchoolModule.CoachsBean entries with an avatar, name, star rating and two-line
 * description, and reports taps with the row position and the coach's number. Avatars load through
 * ImageLoaderProxy, using the application instance as context and the default avatar drawable as
 * the extra image argument.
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

public class CoachAdapter extends BaseListAdapter<CoachAdapter.CoachVH, SchoolModule.CoachsBean> {

    @Override
    public CoachVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_coach, parent, false);
        return new CoachVH(itemView);
    }

    @Override
    public void onBindViewHolder(CoachVH holder, int position) {
        SchoolModule.CoachsBean bean = items.get(position);
        // With no photo the default avatar is shown, so a reused row drops the previous coach's.
        if (bean.getPhoto() != null) {
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), holder.mSchoolCoachHead, bean.getPhoto(), R.drawable.coach_avatar_default);
        } else {
            holder.mSchoolCoachHead.setImageResource(R.drawable.coach_avatar_default);
        }
        holder.mSchoolCoachName.setText(bean.getName());
        holder.mSchoolCoachStar.setStar(bean.getOverall());
        // Two lines: the permitted type, then the teaching year followed by 年, so "C1" and 2010
        // give "C1\n2010年".
        holder.mSchoolCoachDes.setText(bean.getTeachPermitted() + "\n" + bean.getTeachDate() + "年");


        if (listener != null) {
            // Captures this bind's position and bean, so a tap reports the coach that was shown at
            // bind time.
            holder.itemView.setOnClickListener(v -> onItemClick(position, bean, v));
        }


    }

    void onItemClick(int position, SchoolModule.CoachsBean bean, View view) {
        // Sends the position and the coach number; the clicked view is not passed on.
        listener.onAction(position, bean.getCoachNum());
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

        public CoachVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
