// Stand-in for CarouselLayoutManager (com.azoft.carousellayoutmanager.CarouselLayoutManager) on the
// support RecyclerView: a horizontal carousel whose centre item sits in the middle, neighbours half an
// item width apart on either side (the centre one drawn on top), at most maxVisibleItems shown. The
// post-layout listener transforms each item by its distance from the centre; the selection listeners
// hear each change of the centre item, including the first layout. Not circular: the ends stop.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;

    private final int orientation;
    private int maxVisibleItems = 2;
    private PostLayoutListener postLayoutListener;
    private final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    private int itemWidth;
    private int itemHeight;
    /** Scroll position in pixels; item i is centred at i * itemWidth / 2. */
    private int scrollOffset;
    private int pendingPosition = RecyclerView.NO_POSITION;
    private int centerItem = RecyclerView.NO_POSITION;

    /** circleLayout: only false (ends that stop) is supported. */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (itemWidth > 0 && position >= 0 && position < getItemCount()) {
            recyclerView.smoothScrollBy(position * step() - scrollOffset, 0);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Every item takes the size of the first.
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemWidth = getDecoratedMeasuredWidth(first);
        itemHeight = getDecoratedMeasuredHeight(first);
        detachAndScrapView(first, recycler);
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = Math.min(pendingPosition, state.getItemCount() - 1) * step();
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxOffset(state)));
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 && state.getItemCount() == 0) {
            return 0;
        }
        int target = Math.max(0, Math.min(scrollOffset + dx, maxOffset(state)));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler, state);
        return consumed;
    }

    private int step() {
        return Math.max(1, itemWidth / 2);
    }

    private int maxOffset(RecyclerView.State state) {
        return (state.getItemCount() - 1) * step();
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        float center = scrollOffset / (float) step();
        float reach = maxVisibleItems / 2f;
        int first = Math.max(0, (int) Math.ceil(center - reach));
        int last = Math.min(state.getItemCount() - 1, (int) Math.floor(center + reach));
        // Farthest items first, so the centre item is added last and drawn on top.
        List<Integer> order = new ArrayList<>();
        for (int i = first; i <= last; i++) {
            order.add(i);
        }
        final float c = center;
        order.sort((a, b) -> Float.compare(Math.abs(b - c), Math.abs(a - c)));
        int parentCenterX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        for (int position : order) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            float diff = position - center;
            int left = parentCenterX - itemWidth / 2 + Math.round(diff * step());
            layoutDecoratedWithMargins(view, left, top, left + itemWidth, top + itemHeight);
            if (postLayoutListener != null) {
                postLayoutListener.transformChild(view, diff, orientation);
            }
        }
        for (RecyclerView.ViewHolder scrap : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(scrap.itemView);
        }
        int newCenter = Math.round(center);
        if (newCenter != centerItem) {
            centerItem = newCenter;
            for (OnCenterItemSelectionListener listener : selectionListeners) {
                listener.onCenterItemChanged(newCenter);
            }
        }
    }

    /** Transforms a laid-out item by its distance from the centre, in items (negative: before it). */
    public interface PostLayoutListener {

        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }

    public interface OnCenterItemSelectionListener {

        void onCenterItemChanged(int adapterPosition);
    }
}
