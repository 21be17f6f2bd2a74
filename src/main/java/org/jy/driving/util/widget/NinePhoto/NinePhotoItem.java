/*
 * Holds one grid cell's view plus a loaded flag that NinePhotoView clears to force the adapter to
 * bind it again.
 */
package org.jy.driving.util.widget.NinePhoto;

import android.view.View;

public abstract class NinePhotoItem {
    private boolean loaded;//item加载相关资源标记
    private View view;

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
