/*
 * Lists sign groups. Each row shows a name, a picture count and a four-column grid of preview
 * pictures, fed by a nested LearnIconItemAdapter. A click on the row and a click on a picture in
 * the grid both reach the shared listener with the same group id and name.
 */
package org.jy.driving.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.module.sqlite_module.SignsModule;
import org.jy.driving.util.Logger;

/**
 * 图标的适配器
 */
public class LearnIconAdapter extends BaseListAdapter<LearnIconAdapter.LearnIconVH, SignsModule> {

    private Context context;

    public LearnIconAdapter() {
        super();
    }

    @Override
    public LearnIconVH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_learn_icon, parent, false);
        return new LearnIconVH(view);
    }

    @Override
    public void onBindViewHolder(LearnIconVH holder, int position) {
        SignsModule signsModule = items.get(position);

        Logger.debug("TAGId", "" + signsModule.getId());
        // Ids above 100 hide the arrow; the rest show it but lose the drawables around the picture
        // count. A recycled row gets its arrow back.
        if (signsModule.getId() > 100) {
            holder.mItemLearnIconArrow.setVisibility(View.GONE);
        } else {
            holder.mItemLearnIconArrow.setVisibility(View.VISIBLE);
            holder.mItemLearnIconNum.setCompoundDrawables(null, null, null, null);
        }
        holder.mItemLearnIconName.setText(signsModule.getName());
        holder.mItemLearnIconNum.setText(signsModule.getPicture_num() + "张图片 ");
        // A new grid layout manager and nested adapter are made on every bind, so a reused row
        // does not keep the previous group's pictures.
        holder.mItemLearnIconRv.setLayoutManager(new GridLayoutManager(holder.mItemLearnIconRv.getContext(), 4));
        LearnIconItemAdapter adapter = new LearnIconItemAdapter();
        ArrayList<String> strings = new ArrayList<>();
        // The preview field is a comma-separated list of picture names, so "a,b,c" gives three
        // entries. A value without a comma becomes a single entry, and the nested adapter shows at
        // most four.
        if (signsModule.getPre_pitcure().contains(",")) {
            String[] pictures = signsModule.getPre_pitcure().split(",");
            for (String string : pictures) {
                strings.add(string);
            }
        } else {
            strings.add(signsModule.getPre_pitcure());
        }
        adapter.setItems(strings);
        holder.mItemLearnIconRv.setAdapter(adapter);
        // Nested scrolling is turned off so the inner grid does not take part in nested scrolling
        // with the outer list.
        holder.mItemLearnIconRv.setNestedScrollingEnabled(false);
        if (listener != null) {
            holder.itemView.setOnClickListener(
                    view -> onItemClick(signsModule, view)
            );
        }
        // A tap on any preview picture reports the group, not the picture. The index and objects
        // passed by the nested adapter are not forwarded.
        adapter.setListener((index, objects) -> onItemSelected(signsModule, index, objects));

    }

    void onItemClick(SignsModule signsModule, View view) {
        listener.onAction(signsModule.getId(), signsModule.getName());
    }

    void onItemSelected(SignsModule signsModule, int index, Object[] objects) {
        listener.onAction(signsModule.getId(), signsModule.getName());
    }

    static class LearnIconVH extends RecyclerView.ViewHolder {

        @BindView(R.id.item_learn_icon_name)
        TextView mItemLearnIconName;
        @BindView(R.id.item_learn_icon_num)
        TextView mItemLearnIconNum;
        @BindView(R.id.item_learn_icon_rv)
        RecyclerView mItemLearnIconRv;
        @BindView(R.id.item_learn_icon_arrow)
        ImageView mItemLearnIconArrow;

        public LearnIconVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
