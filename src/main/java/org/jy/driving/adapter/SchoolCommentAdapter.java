/*
 * Adapter that lists SchoolCommentModule reviews with avatar, user name, star rating, comment text
 * and the first ten characters of the review time. Long comments collapse to two lines behind an
 * arrow: binding decides after layout whether the arrow is needed, and the arrow's click goes
 * through SchoolCommentClickListener to toggleContent. The arrow's rotation is the state shared by
 * both steps, with 0 meaning collapsed and 180 expanded. No call to the inherited listener is made
 * here.
 */
package org.jy.driving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.SchoolCommentModule;

public class SchoolCommentAdapter extends BaseListAdapter<RecyclerView.ViewHolder, SchoolCommentModule> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSchoolCommentHolder((SchoolCommentVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSchoolCommentHolder(parent, viewType);
    }

    public SchoolCommentVH createSchoolCommentHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_school_comment, parent, false);
        return new SchoolCommentVH(v);
    }

    public void bindSchoolCommentHolder(SchoolCommentVH holder, int position) {
        SchoolCommentModule module = items.get(position);
        // The avatar is loaded as a circle with the application context and the default avatar
        // drawable as the last argument.
        ImageLoaderProxy.loadCircleImage(BaseApplication.getInstance(), holder.mCommentItemHead,
                module.getPhoto(), R.drawable.user_avatar_default);
        holder.mCommentItemId.setText(module.getUsername());
        holder.mCommentItemStar.setRating(module.getOverall());
        // An empty comment hides the text view; any other shows it, as the row may be reused.
        if (module.getTeachlevel().isEmpty()) {
            holder.mCommentItemContent.setVisibility(View.GONE);
        } else {
            holder.mCommentItemContent.setVisibility(View.VISIBLE);
        }
        holder.mCommentItemContent.setText(module.getTeachlevel());
        // Only comments longer than two lines get the arrow, and they start collapsed to two
        // lines. The line count is read once the new text has been laid out.
        holder.mCommentItemContent.post(() -> {
            if (holder.mCommentItemContent.getLineCount() > 2) {
                holder.mCommentItemImg.setVisibility(View.VISIBLE);
                // Resets the arrow to collapsed so it agrees with the two-line limit set next,
                // even if a recycled row had it expanded.
                holder.mCommentItemImg.setRotation(0.0F);
                holder.mCommentItemContent.setMaxLines(2);
            } else {
                holder.mCommentItemImg.setVisibility(View.GONE);
            }
        });
        // The arrow listener is set whether or not an item listener is set.
        holder.mCommentItemImg.setOnClickListener(SchoolCommentClickListener.create(holder));
        // Keeps the first ten characters; a time string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        holder.mCommentItemTime.setText(module.getEvaluatetime().substring(0, 10));
    }

    // Expands or collapses the comment text and turns the arrow accordingly
    static void toggleContent(SchoolCommentVH holder, View v) {
        if (holder.mCommentItemImg.getRotation() == 0.0F) {
            // Integer.MAX_VALUE removes the line limit so the whole comment shows.
            holder.mCommentItemContent.setMaxLines(Integer.MAX_VALUE);
            holder.mCommentItemImg.setRotation(180.0F);
        } else {
            // Two lines matches the collapsed limit set during binding.
            holder.mCommentItemContent.setMaxLines(2);
            holder.mCommentItemImg.setRotation(0.0F);
        }
    }

    static class SchoolCommentVH extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_item_head)
        ImageView mCommentItemHead;
        @BindView(R.id.comment_item_id)
        TextView mCommentItemId;
        @BindView(R.id.comment_item_star)
        RatingBar mCommentItemStar;
        @BindView(R.id.comment_item_content)
        TextView mCommentItemContent;
        @BindView(R.id.comment_item_img)
        ImageView mCommentItemImg;
        @BindView(R.id.comment_item_time)
        TextView mCommentItemTime;

        public SchoolCommentVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
