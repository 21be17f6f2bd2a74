/*
 * Butter Knife binding for DownAPKActivity: the constructor finds the required progress view in
 * source and stores it in the activity, and unbind clears that field once, throwing
 * IllegalStateException on a second call.
 */
package org.jy.driving.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pitt.library.fresh.FreshDownloadView;

import org.jy.driving.R;

public class DownAPKActivity_ViewBinding implements Unbinder {
    private DownAPKActivity target;

    public DownAPKActivity_ViewBinding(DownAPKActivity target, View source) {
        this.target = target;

        target.mDownProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'mDownProgress'", FreshDownloadView.class);
    }

    @Override
    public void unbind() {
        DownAPKActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDownProgress = null;
    }
}
