/*
 * Supplies the item count and creates and binds items for a NinePhotoView, which observes it for
 * changes.
 */
package org.jy.driving.util.widget.NinePhoto;

import android.view.ViewGroup;

import java.util.Observable;

public abstract class NinePhotoAdapter<T extends NinePhotoItem> extends Observable {
    public int getCount() {
        return 0;
    }

    public abstract T onCreateItem(ViewGroup parent);

    public abstract void onBindItem(T item, int position);
}
