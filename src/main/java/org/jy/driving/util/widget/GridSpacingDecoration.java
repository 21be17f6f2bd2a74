/*
 * Adds the same space on all four sides of every item, using 4dp converted to pixels once in the
 * constructor.
 */
package org.jy.driving.util.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：每个格子四周留 4dp
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public GridSpacingDecoration(Context context) {
        space = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring cells each contribute their own margin, so the gap between two cells is
        // twice the space. At density 2 that is 16px, 8px from each side.
        outRect.set(space, space, space, space);
    }
}
