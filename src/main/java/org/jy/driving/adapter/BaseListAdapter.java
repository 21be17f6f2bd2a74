/*
 * Base RecyclerView adapter holding a list of items and an optional action listener that
 * subclasses bind rows from and dispatch to; it also offers a DiffUtil callback for comparing an
 * old and a new list.
 */
package org.jy.driving.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * 用来存放数据的Adapter
 */
public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder,DataType> extends RecyclerView.Adapter<VH>{
    protected List<DataType> items;
    protected ItemActionListener listener;

    public void setItems(List<DataType> items) {
        this.items = items;
    }

    public List<DataType> getItems() {
        return items;
    }
    public void addItems(List<DataType> items) {
        // Adds into the very list passed to setItems, so that list is changed in place and must
        // have been set first; no change notification is sent here.
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items==null ? 0 : items.size();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public void removeItem(int index){
        // Indexes at or past the end are ignored: with 5 items, removeItem(5) does nothing, while
        // removeItem(2) leaves 4 and rebinds from index 2 so later rows refresh their stored
        // positions.
        if(items.size()<=index) return;
        items.remove(index);
        notifyItemRemoved(index);
        notifyItemRangeChanged(index,items.size());
    }

    /**
     * DiffUtil比较新旧数据差异时使用的回调
     */
    public static class DiffCallback extends DiffUtil.Callback{
        //新的数据
        List<?> newItems;
        //旧的数据
        List<?> oldItems;
        public DiffCallback(List<?> oldItems, List<?> newItems) {
            this.newItems = newItems;
            this.oldItems = oldItems;
        }
        @Override
        public int getOldListSize() {
            return oldItems==null ? 0 : oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems==null ? 0 : newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Contents count as unchanged whenever the two hash codes match.
            return oldItems.get(oldItemPosition).hashCode()==newItems.get(newItemPosition).hashCode();
        }
    }


    public interface ItemActionListener{
        void onAction(int position,Object... data);
    }
}
