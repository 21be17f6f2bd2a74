/*
 * Lists courses as rows showing the project name, a status label, class hours, mileage, valid time
 * and the study times of the course's class records. Each bind writes these fields and lays out
 * the record area by record count. No records hides it, one or two records are all listed, and
 * more than two show the first two plus an arrow. The arrow's rotation holds the expanded state,
 * which onCourseClick flips while rewriting the record text.
 */
package org.jy.driving.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.CourseModule;

/**
 * 科目列表的适配器
 */
public class CourseAdapter extends BaseListAdapter<CourseAdapter.CourseVH, CourseModule> {


    public CourseAdapter() {
        super();
    }

    @Override
    public CourseVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course, parent, false);
        return new CourseVH(view);
    }

    @Override
    public void onBindViewHolder(CourseVH holder, int position) {
        CourseModule courseModule = items.get(position);
        holder.mCourseItemProjectName.setText(courseModule.getProject_name());
        // Status 0 and 1 use one colour and status 2 uses another. Any other value leaves the
        // label's text and colour as the reused row had them.
        switch (courseModule.getStatus()) {
            case 0:
                holder.mCourseItemStatus.setText("未完成");
                holder.mCourseItemStatus.setTextColor(
                        ContextCompat.getColor(BaseApplication.getInstance(), R.color.tab_text_pre)
                );
                break;
            case 1:
                holder.mCourseItemStatus.setText("待完成");
                holder.mCourseItemStatus.setTextColor(
                        ContextCompat.getColor(BaseApplication.getInstance(), R.color.tab_text_pre)
                );
                break;
            case 2:
                holder.mCourseItemStatus.setText("已完成");
                holder.mCourseItemStatus.setTextColor(
                        ContextCompat.getColor(BaseApplication.getInstance(), R.color.bar_left)
                );
                break;
        }
        // Class hours, mileage and valid time, one per line, each followed by its unit.
        holder.mCourseItemTime.setText(
                courseModule.getClass_hour() + " 小时\n" +
                        courseModule.getMileage() + " 公里\n" +
                        courseModule.getValidtime() + " 小时");

        // With one or two records, all of them are listed, one per line, with no trailing newline.
        if (courseModule.getClass_record().size() > 0 && courseModule.getClass_record().size() < 3) {
            holder.mCourseItemRecord.setVisibility(View.VISIBLE);
            // A recycled row may still show the arrow of a row with more records.
            holder.mCourseItemRecordMore.setVisibility(View.GONE);
            holder.mCourseItemRecordTv.setText("");
            for (int i = 0; i < courseModule.getClass_record().size(); i++) {
                holder.mCourseItemRecordTv.append(courseModule.getClass_record().get(i).getStudyTime());
                if (i != courseModule.getClass_record().size() - 1) {
                    holder.mCourseItemRecordTv.append("\n");
                }
            }
        } else if (courseModule.getClass_record().size() > 2) {
            holder.mCourseItemRecord.setVisibility(View.VISIBLE);
            holder.mCourseItemRecordTv.setText("");
            for (int i = 0; i < 2; i++) {
                holder.mCourseItemRecordTv.append(courseModule.getClass_record().get(i).getStudyTime());
                if (i != 1) {
                    holder.mCourseItemRecordTv.append("\n");
                }
            }
            holder.mCourseItemRecordMore.setVisibility(View.VISIBLE);
            // The first two records are shown, so the arrow starts unturned.
            holder.mCourseItemRecordMore.setRotation(0.0F);
        } else if (courseModule.getClass_record().size() < 1) {
            holder.mCourseItemRecord.setVisibility(View.GONE);
        }
        // 点击箭头在前两条记录和全部记录之间切换
        holder.mCourseItemRecordMore.setOnClickListener(CourseClickListener.create(holder, courseModule));
    }

    /**
     * Clears the record text and rebuilds it. At 180 degrees it collapses to the first two study
     * times and turns the arrow back to 0. At any other rotation it lists every record and turns
     * the arrow to 180. It needs at least two records, which holds because the arrow is shown only
     * for three or more.
     */
    static void onCourseClick(CourseVH holder, CourseModule courseModule, View view) {
        holder.mCourseItemRecordTv.setText("");
        if (holder.mCourseItemRecordMore.getRotation() == 180.0F) {
            for (int i = 0; i < 2; i++) {
                holder.mCourseItemRecordTv.append(courseModule.getClass_record().get(i).getStudyTime());
                if (i != 1) {
                    holder.mCourseItemRecordTv.append("\n");
                }
            }
            holder.mCourseItemRecordMore.setRotation(0.0F);
        } else {
            for (int i = 0; i < courseModule.getClass_record().size(); i++) {
                holder.mCourseItemRecordTv.append(courseModule.getClass_record().get(i).getStudyTime());
                if (i != courseModule.getClass_record().size() - 1) {
                    holder.mCourseItemRecordTv.append("\n");
                }
            }
            holder.mCourseItemRecordMore.setRotation(180.0F);
        }
    }

    static class CourseVH extends RecyclerView.ViewHolder {

        @BindView(R.id.course_item_project_name)
        TextView mCourseItemProjectName;
        @BindView(R.id.course_item_status)
        TextView mCourseItemStatus;
        @BindView(R.id.course_item_time)
        TextView mCourseItemTime;
        @BindView(R.id.course_item_record_tv)
        TextView mCourseItemRecordTv;
        @BindView(R.id.course_item_record_more)
        ImageView mCourseItemRecordMore;
        @BindView(R.id.course_item_record)
        LinearLayout mCourseItemRecord;

        public CourseVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
