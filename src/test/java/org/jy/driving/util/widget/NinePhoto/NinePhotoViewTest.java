/*
 * A Robolectric test that fills a NinePhotoView from an adapter with a settable count and lays it
 * out at a fixed 304 px width. It checks the grid size, child positions and bind calls. It then
 * changes the count through the adapter's observer notification and checks the grid again.
 */
package org.jy.driving.util.widget.NinePhoto;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NinePhotoViewTest {

    static class PhotoItem extends NinePhotoItem {
    }

    static class PhotoAdapter extends NinePhotoAdapter<PhotoItem> {
        int count;
        final List<Integer> bound = new ArrayList<>();

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public PhotoItem onCreateItem(ViewGroup parent) {
            PhotoItem item = new PhotoItem();
            item.setView(new View(parent.getContext()));
            return item;
        }

        @Override
        public void onBindItem(PhotoItem item, int position) {
            bound.add(position);
        }

        /**
         * The count is set before observers are notified, so the view sees the new count when it
         * rebuilds.
         */
        void change(int count) {
            this.count = count;
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Measuring and laying out twice lets the bound-list checks show that a second pass does not
     * bind any item again.
     */
    private static void layOut(NinePhotoView view) {
        for (int pass = 0; pass < 2; pass++) {
            view.measure(View.MeasureSpec.makeMeasureSpec(304, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
    }

    @Test
    public void laysOutItemsInThreeColumnsOrTwoByTwoAndBindsEachOnce() {
        NinePhotoView view = new NinePhotoView(RuntimeEnvironment.getApplication(), null);
        PhotoAdapter adapter = new PhotoAdapter();
        adapter.count = 5;
        view.setAdapter(adapter);
        layOut(view);

        // width 304, border 5: cells of 98, two rows
        assertEquals(304, view.getMeasuredWidth());
        // Three cells fill a row, 3*98 + 2*5 = 304, and two rows give 2*98 + 5 = 201.
        assertEquals(201, view.getMeasuredHeight());
        assertEquals(5, view.getChildCount());
        View fifth = view.getChildAt(4);
        // Index 4 is row 1, column 1, so its left and top are 98+5 = 103 and its right is 103+98 =
        // 201.
        assertEquals(103, fifth.getLeft());
        assertEquals(103, fifth.getTop());
        assertEquals(201, fifth.getRight());
        assertEquals(List.of(0, 1, 2, 3, 4), adapter.bound);

        // Cleared so the next check sees only the binds caused by the count change.
        adapter.bound.clear();
        adapter.change(4);
        layOut(view);

        // Four items form a 2x2 grid, so the width shrinks to 2*98 + 5 = 201 even though 304 was
        // offered.
        assertEquals(201, view.getMeasuredWidth());
        assertEquals(4, view.getChildCount());
        View third = view.getChildAt(2);
        // With two columns, index 2 starts the second row.
        assertEquals(0, third.getLeft());
        assertEquals(103, third.getTop());
        assertEquals(List.of(0, 1, 2, 3), adapter.bound);
    }
}
