/*
 * Shows picture names as image cells, passing each name to ImageUtil as an asset path under webp/.
 * Cell taps are reported by position to the shared listener, and at most four cells are shown.
 */
package org.jy.driving.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.util.ImageUtil;

public class LearnIconItemAdapter extends BaseListAdapter<LearnIconItemAdapter.LearnIconItemVH, String> {

    @Override
    public LearnIconItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_item_learn_icon, parent, false);
        return new LearnIconItemVH(view);
    }

    @Override
    public void onBindViewHolder(LearnIconItemVH holder, int position) {
        // A name "a" becomes the path "webp/a.webp".
        ImageUtil.loadAssetImage(holder.mLearnIconItemItemImg, "webp/" + items.get(position) + ".webp");
        // Clicks report only the position, and only when a listener is set.
        if (listener != null) {
            holder.itemView.setOnClickListener(
                    view -> onItemClick(position, view)
            );
        }
    }

    void onItemClick(int position, View view) {
        listener.onAction(position);
    }

    // 最多显示 4 张图片
    @Override
    public int getItemCount() {
        // Counts above three are capped at four, so six names give four cells and three names give
        // three.
        return items.size() > 3 ?
                4 : items.size();
    }

    static class LearnIconItemVH extends RecyclerView.ViewHolder {

        @BindView(R.id.learn_icon_item_item_img)
        ImageView mLearnIconItemItemImg;

        public LearnIconItemVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
