// Stand-in for flexbox (com.google.android.flexbox.FlexboxLayoutManager) on the support RecyclerView:
// items placed left to right, wrapping to a new line when the next one doesn't fit (FlexWrap.WRAP,
// JustifyContent.FLEX_START, the only modes defined here), scrolling vertically when the lines are
// taller than the view. Items' min/max height (LayoutParams) and margins are honoured.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexWrap = FlexWrap.WRAP;
    private int justifyContent = JustifyContent.FLEX_START;
    private int scrollY;
    private int contentHeight;

    public FlexboxLayoutManager() {
    }

    /**
     * The value is stored but layout always wraps, unlike the real manager, which also honours
     * FlexWrap.NOWRAP.
     */
    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    /**
     * The value is stored but items are always packed at the line start, unlike the real manager,
     * which can also centre, spread or end-align them.
     */
    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int maxRight = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        // Every item is bound and laid out, on screen or not, and none is recycled while
        // scrolling, unlike the real manager, which lays out only what is visible.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            int measured = view.getMeasuredHeight();
            int clamped = Math.max(lp.minHeight, Math.min(lp.maxHeight, measured));
            if (clamped != measured) {
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(clamped, View.MeasureSpec.EXACTLY));
            }
            int h = getDecoratedMeasuredHeight(view);
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int hm = h + lp.topMargin + lp.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int top = y - scrollY;
            layoutDecoratedWithMargins(view, x, top, x + w, top + hm);
            x += w;
            lineHeight = Math.max(lineHeight, hm);
        }
        contentHeight = y + lineHeight + getPaddingBottom();
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - getHeight()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollY + dy, contentHeight - getHeight()));
        int consumed = target - scrollY;
        scrollY = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    /** Item layout parameters: margins plus a minimum and maximum height. */
    public static class LayoutParams extends RecyclerView.LayoutParams {

        /**
         * Only min and max height are kept; the real LayoutParams also hold flexGrow, flexShrink,
         * alignSelf, order and min/max width.
         */
        private int minHeight;
        private int maxHeight = Integer.MAX_VALUE;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setMinHeight(int minHeight) {
            this.minHeight = minHeight;
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }
    }
}
