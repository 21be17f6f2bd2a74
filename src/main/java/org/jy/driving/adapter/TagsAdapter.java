/*
 * Shows tags in a Flexbox list, followed by one extra add cell. getItemCount reports one more than
 * the number of items, and getItemViewType marks positions past the end as type 0.
 * onCreateViewHolder builds a TagsVH for type 1 and a TagAddVH otherwise. Selection is kept as a
 * set of positions: tapping a tag toggles it, and getSelectedTags maps those positions back to
 * items. Because selection is stored by position, it has to be shifted whenever a tag before a
 * selected one is removed.
 */
package org.jy.driving.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.util.DensityUtil;
import org.jy.driving.util.IconResources;

public class TagsAdapter extends BaseListAdapter<RecyclerView.ViewHolder, TagModule> {

    /**
     * Holds positions into items, not ids. It is filled by taps and by addSelected.
     */
    private Set<Integer> selectedPositions = new HashSet<>();
    /**
     * A reused list that getSelectedTags rebuilds on each call, so a list returned earlier changes
     * when that method runs again.
     */
    private List<TagModule> selectedTags = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated on every call; only the one matching viewType is wrapped in a
        // holder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
        View add = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_tag, parent, false);
        // Under a Flexbox layout manager, the tag cell is held to exactly 33 dp high by giving its
        // minimum and maximum height the same value.
        if (v.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams lp = (FlexboxLayoutManager.LayoutParams) v.getLayoutParams();
            lp.setMaxHeight(DensityUtil.dp2px(parent.getContext(), 33.0F));
            lp.setMinHeight(DensityUtil.dp2px(parent.getContext(), 33.0F));
        }

        if (v.getLayoutParams() instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams lp = (FlexboxLayoutManager.LayoutParams) v.getLayoutParams();
            lp.setMaxHeight(DensityUtil.dp2px(parent.getContext(), 33.0F));
            lp.setMinHeight(DensityUtil.dp2px(parent.getContext(), 33.0F));
        }
        return viewType == 1 ? new TagsVH(v) : new TagAddVH(add);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions at or past items.size(), and every position when items is null, are the add
        // cell. Its click reports the position to listener.
        if (items == null || position >= items.size()) {
            holder.itemView.setOnClickListener(view -> onAddTagClick(position, view));
        } else {
            TagsVH tagHolder = (TagsVH) holder;
            tagHolder.mTagsTv.setText(items.get(position).getName());
            holder.itemView.setOnClickListener(view -> onTagToggle(position, view));
            // A tag with a negative id always draws as selected. Its background is picked by
            // cycling the position through IconResources.BACKGROUNDS; for example, with four
            // backgrounds, position 5 would use index 1.
            if (selectedPositions.contains(position) || items.get(position).getId() < 0) {
                tagHolder.mTagsTv.setBackgroundResource(IconResources.BACKGROUNDS[position % IconResources.BACKGROUNDS.length]);
                tagHolder.mTagsTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.white));
            } else {
                tagHolder.mTagsTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.bar_left));
                tagHolder.mTagsTv.setBackgroundResource(R.drawable.comment_tran);
            }
        }
    }

    // 末尾多出一个添加标签的条目
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return items != null && position >= items.size() ? 0 : 1;
    }

    void onTagToggle(int position, View view) {
        // A second tap on a selected tag unselects it. If that tag has a negative id, it is also
        // removed from the list.
        if (selectedPositions.contains(position)) {
            // remove is given an int, but Set has only remove(Object), so this removes the boxed
            // position value rather than acting as an index.
            selectedPositions.remove(position);
            if (items.get(position).getId() < 0) {
                removeItem(position);
                // Later positions moved up by one, so the selection follows them.
                Set<Integer> shifted = new HashSet<>();
                for (int p : selectedPositions) shifted.add(p > position ? p - 1 : p);
                selectedPositions = shifted;
            }
            // notifyDataSetChanged rebinds every row, so all click lambdas pick up the shifted
            // positions.
            notifyDataSetChanged();
        } else {
            selectedPositions.add(position);
            notifyDataSetChanged();
        }
    }

    void onAddTagClick(int position, View view) {
        listener.onAction(position);
    }

    public List<TagModule> getSelectedTags() {
        selectedTags.clear();
        // Iteration follows HashSet order, so the returned tags need not be in list order.
        for (int i : selectedPositions) {
            selectedTags.add(items.get(i));
        }
        return selectedTags;
    }

    /**
     * Marks a position as selected without notifying the view, so the change shows only when rows
     * are next bound.
     */
    public void addSelected(int position) {
        selectedPositions.add(position);
    }


    static class TagsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tags_tv)
        TextView mTagsTv;

        public TagsVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class TagAddVH extends RecyclerView.ViewHolder {
        @BindView(R.id.tags_add)
        ImageView mTagsAdd;

        public TagAddVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
