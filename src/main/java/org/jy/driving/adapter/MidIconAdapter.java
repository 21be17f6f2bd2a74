/*
 * Adapter that shows SignsDetailModule items as rows with an icon and a caption, loading each icon
 * from the app's assets. RecyclerView calls onCreateViewHolder, which inflates the row and
 * enlarges the icon for one specific title, then onBindViewHolder, which fills the row from the
 * inherited items list. Row clicks go through MidIconClickListener back to onItemClick, which
 * forwards the position to the inherited listener.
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
import org.jy.driving.module.sqlite_module.SignsDetailModule;
import org.jy.driving.util.DensityUtil;
import org.jy.driving.util.ImageUtil;

public class MidIconAdapter extends BaseListAdapter<RecyclerView.ViewHolder, SignsDetailModule> {
    /**
     * Compared with equals when each holder is created, so it must not be null; setTitle affects
     * only holders created after it is called, since the icon size is fixed once per holder.
     */
    private String title = "";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMidIconHolder((MidIconVH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMidIconHolder(parent, viewType);
    }

    public MidIconVH createMidIconHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learn_icon_mid, parent, false);
        MidIconVH vh = new MidIconVH(v);
        if (title.equals("交通事故责任认定详细图解")) {
            ViewGroup.LayoutParams params = vh.mMidIconItemImg.getLayoutParams();
            params.width = DensityUtil.dp2px(vh.itemView.getContext(), 140.0F);
            params.height = DensityUtil.dp2px(vh.itemView.getContext(), 140.0F);
            vh.mMidIconItemImg.setLayoutParams(params);
        }
        return vh;
    }

    public void bindMidIconHolder(MidIconVH holder, int position) {
        SignsDetailModule module = items.get(position);
        // Builds the asset path from the picture name, e.g. picture "12" gives "webp/12.webp".
        String path = "webp/" + module.getPicture() + ".webp";
        ImageUtil.loadAssetImage(holder.mMidIconItemImg, path);

        holder.mMidIconItemDes.setText(module.getName());

        // Without a listener the row gets no click listener.
        if (listener != null) {
            holder.itemView.setOnClickListener(MidIconClickListener.create(this, position));
        }
    }

    void onItemClick(int position, View v) {
        listener.onAction(position);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    static class MidIconVH extends RecyclerView.ViewHolder {
        @BindView(R.id.mid_icon_item_img)
        ImageView mMidIconItemImg;
        @BindView(R.id.mid_icon_item_des)
        TextView mMidIconItemDes;

        public MidIconVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
