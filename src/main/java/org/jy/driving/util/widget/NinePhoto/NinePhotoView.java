/*
 * Lays out up to nine adapter-provided views as a grid of square cells separated by a fixed gap.
 * Measuring derives the cell size from the available width, stores it, and rebuilds the child list
 * from cached items. Layout then positions each child with that stored size and binds any item not
 * yet marked loaded. Items are created once per index and kept across adapter changes; a new
 * adapter or notification only clears their loaded flags.
 */
package org.jy.driving.util.widget.NinePhoto;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 支持九图显示的View,最多显示9图！没有分页等..
 */
public class NinePhotoView extends FrameLayout implements Observer {
    /**
     * Gap in pixels between cells, subtracted twice from the width before it is split into three
     * columns.
     */
    private int border = 5;// 边框大小
    /**
     * Side of each square cell, set in measureGrid and read by layoutChildren.
     */
    private int cellSize;// 子控件大小
    /**
     * Item cache indexed by position; it only grows and survives adapter changes.
     */
    private ArrayList<NinePhotoItem> items = new ArrayList<NinePhotoItem>();
    private NinePhotoAdapter adapter;

    public NinePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NinePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureGrid(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutChildren(l, t, r, b);
    }

    private void populateChildren() {
        // Children are rebuilt on every measure, but obtainItem returns cached items, so the same
        // views are re-added in index order.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); ++i) {
            addView(obtainItem(i).getView(), generateDefaultLayoutParams());
        }
    }

    private void measureGrid(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (adapter != null) {
            if (adapter.getCount() < 0 || adapter.getCount() > 9) {
                throw new IllegalStateException("itemCount may not be more than 9 or less than 0");
            }
            if (adapter.getCount() == 0) {
                setMeasuredDimension(0, 0);
            } else {
                int realSquare;
                int height;
                if (adapter.getCount() > 1) {
                    // Example: 300 px width, border 5, five items gives cellSize (300-10)/3 = 96,
                    // two rows, height 96*2 + 5 = 197 and width 96*3 + 10 = 298.
                    cellSize = (width - border * 2) / 3;
                    height = (cellSize) * (int) Math.ceil(adapter.getCount() / 3.0) + border * (int) Math.ceil(adapter.getCount() / 3.0 - 1);
                    // Two or four items use a box two cells wide, 197 px in the example; layout
                    // puts four into two columns, while two sit in the first row.
                    if (adapter.getCount() == 4 || adapter.getCount() == 2) {
                        realSquare = cellSize * 2 + border;
                        setMeasuredDimension(realSquare + getPaddingLeft() + getPaddingRight(),
                                height + getPaddingTop() + getPaddingBottom());
                    } else {
                        setMeasuredDimension(cellSize * 3 + border * 2 + getPaddingLeft() + getPaddingRight(),
                                height + getPaddingTop() + getPaddingBottom());
                    }
                } else {
                    // A single item's cell is a third of the width, yet the view claims the full
                    // width and one cell of height.
                    cellSize = width / 3;
                    realSquare = (width / 3);
                    setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                            realSquare + getPaddingTop() + getPaddingBottom());
                }
                populateChildren();
            }
        }
    }

    private void layoutChildren(int l, int t, int r, int b) {
        if (adapter != null) {
            if (adapter.getCount() < 0 || adapter.getCount() > 9) {
                throw new IllegalStateException("itemCount may not be more than 9 or less than 0");
            }
            int count = adapter.getCount();
            int columns = 3;
            if(count == 4){
                columns = 2;
            }
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child == null) {
                    break;
                }
                // Binding happens here, once per item until setAdapter or update clears the loaded
                // flag.
                if (adapter != null && items.size() > i) {
                    if(!items.get(i).isLoaded()) {
                        adapter.onBindItem(obtainItem(i), i);
                        items.get(i).setLoaded(true);
                    }
                }
                int rows = i / columns;
                int cols = i % columns;
                int left = getPaddingLeft() + (cellSize + border) * cols;
                int top = getPaddingTop() + (cellSize + border) * rows;
                int right = left + cellSize;
                int bottom = top + cellSize;
                child.layout(left, top, right, bottom);
            }
        }
    }

    public void setAdapter(NinePhotoAdapter adapter) {
        this.adapter = adapter;
        this.adapter.addObserver(this);
        //重新从头加载所有数据
        for(NinePhotoItem item : items) {
            item.setLoaded(false);
        }
    }

    public void setBorder(int border) {
        this.border = border;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof NinePhotoAdapter) {
            this.adapter = (NinePhotoAdapter) observable;
            // Observable ignores an observer already registered, so repeated notifications add no
            // duplicates.
            this.adapter.addObserver(this);
            //重新从头加载所有数据
            for(NinePhotoItem item : items) {
                item.setLoaded(false);
            }
            requestLayout();
            invalidate();
        }
    }

    /**
     * 缓存所有的view
     */
    private NinePhotoItem obtainItem(int i) {
        NinePhotoItem item = null;
        // New items are appended, so index i matches its cache slot only when indexes are
        // requested in order from zero, as populateChildren does.
        if (i < items.size()) {
            item = items.get(i);
        } else if (adapter != null) {
            item = adapter.onCreateItem(this);
            if (item != null) {
                items.add(item);
            }
        }
        return item;
    }
}
