/*
 * Shows SignsDetailModule entries as rows with a large picture, a name and a remark. The picture
 * is loaded by ImageUtil.loadAssetImage from a path built from the module's picture name. No click
 * handling is wired for these rows.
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
import org.jy.driving.util.ImageUtil;

public class BigIconAdapter extends BaseListAdapter<BigIconAdapter.BigIconVH, SignsDetailModule> {


    @Override
    public BigIconVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_learn_icon_big, parent, false);
        return new BigIconVH(itemView);
    }

    @Override
    public void onBindViewHolder(BigIconVH holder, int position) {
        SignsDetailModule module = items.get(position);
        holder.mBigIconItemName.setText(module.getName());
        holder.mBigIconItemRemark.setText(module.getRemark());
        // The path wraps the picture name as webp/<name>.webp, so a picture "stop" loads
        // webp/stop.webp; a null name yields the path webp/null.webp.
        ImageUtil.loadAssetImage(holder.mBigIconItemPic, "webp/" + module.getPicture() + ".webp");
    }

    static class BigIconVH extends RecyclerView.ViewHolder {
        @BindView(R.id.big_icon_item_pic)
        ImageView mBigIconItemPic;
        @BindView(R.id.big_icon_item_name)
        TextView mBigIconItemName;
        @BindView(R.id.big_icon_item_remark)
        TextView mBigIconItemRemark;

        public BigIconVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
