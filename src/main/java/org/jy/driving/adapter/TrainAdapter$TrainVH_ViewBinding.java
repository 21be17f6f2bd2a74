/*
 * Looks up a TrainVH's image and text views in the item view by id and stores them in the holder's
 * fields; unbind later clears those fields and drops the target.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class TrainAdapter$TrainVH_ViewBinding implements Unbinder {
    private TrainAdapter.TrainVH target;

    public TrainAdapter$TrainVH_ViewBinding(TrainAdapter.TrainVH target, View source) {
        this.target = target;

        target.mTrainItemImg = Utils.findRequiredViewAsType(source, R.id.train_item_img, "field 'mTrainItemImg'", ImageView.class);
        target.mTrainItemTv = Utils.findRequiredViewAsType(source, R.id.train_item_tv, "field 'mTrainItemTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TrainAdapter.TrainVH target = this.target;
        // A second unbind call fails here, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTrainItemImg = null;
        target.mTrainItemTv = null;
    }
}
