/*
 * Shows comment records as rows, each with an order number, a star rating, a date and the comment
 * text. The text is clamped to two lines, with an arrow that expands and collapses it. Each bind
 * resets the arrow and the text, then a posted check decides whether the row needs the arrow.
 * Arrow clicks go to onHolderClick, and the arrow's rotation is the only place the expanded state
 * is kept.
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

import org.jy.driving.R;
import org.jy.driving.module.db_module.CommentModule;

public class CommentAdapter extends BaseListAdapter<CommentAdapter.CommentVH, CommentModule> {


    public CommentAdapter() {
        super();
    }

    @Override
    public CommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment, parent, false);
        return new CommentVH(view);
    }

    @Override
    public void onBindViewHolder(CommentVH holder, int position) {
        CommentModule item = items.get(position);
        holder.mCommentItemId.setText("");
        holder.mCommentItemId.setText(R.string.order_text);
        // The order id must contain at least one underscore, and the part after the first one is
        // shown. For example, "A_123_x" shows "123".
        holder.mCommentItemId.append(item.getOrderId().split("_")[1]);
        holder.mCommentItemStar.setRating(item.getOverall());
        // An empty comment hides the text view, so the row has no text line.
        if (item.getTeachlevel().isEmpty()) {
            holder.mCommentItemContent.setVisibility(View.GONE);
        } else {
            holder.mCommentItemContent.setVisibility(View.VISIBLE);
        }
        // A recycled row starts again with no arrow, unturned, and every line shown.
        holder.mCommentItemImg.setVisibility(View.GONE);
        holder.mCommentItemImg.setRotation(0.0F);
        holder.mCommentItemContent.setMaxLines(Integer.MAX_VALUE);
        holder.mCommentItemContent.setText(item.getTeachlevel());
        // Only text longer than two lines gets the expand arrow and is clamped to two lines. The
        // lines are counted once the row has been laid out.
        holder.mCommentItemContent.post(() -> {
            if (holder.mCommentItemContent.getLineCount() > 2) {
                holder.mCommentItemImg.setVisibility(View.VISIBLE);
                holder.mCommentItemContent.setMaxLines(2);
            }
        });
        // 点击箭头展开或收起评论内容
        holder.mCommentItemImg.setOnClickListener(CommentClickListener.create(holder));
        // Only the first ten characters of the evaluation time are shown. A value shorter than ten
        // characters throws.
        holder.mCommentItemTime.setText(item.getEvaluatetime().substring(0, 10));
    }

    /**
     * The arrow's rotation holds the expand state. At 0 degrees the text is unclamped and the
     * arrow turns to 180. At any other angle the text goes back to two lines and the arrow returns
     * to 0.
     */
    static void onHolderClick(CommentVH holder, View view) {
        if (holder.mCommentItemImg.getRotation() == 0.0F) {
            holder.mCommentItemContent.setMaxLines(Integer.MAX_VALUE);
            holder.mCommentItemImg.setRotation(180.0F);
        } else {
            holder.mCommentItemContent.setMaxLines(2);
            holder.mCommentItemImg.setRotation(0.0F);
        }
    }

    static class CommentVH extends RecyclerView.ViewHolder {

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

        public CommentVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
