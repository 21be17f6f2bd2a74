/*
 * ButterKnife binding for CityActivity that finds the location label and the city list by id in
 * the given view and stores them in the activity's fields. unbind clears both fields and drops the
 * target, throwing if it is called a second time; no click listeners are bound here.
 */
package org.jy.driving.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    /**
     * A missing id makes findRequiredViewAsType throw, naming the field in the message.
     */
    public CityActivity_ViewBinding(CityActivity target, View view) {
        this.target = target;

        target.mLocationCity = Utils.findRequiredViewAsType(view, R.id.location_city,
                "field 'mLocationCity'", TextView.class);
        target.mLocationRv = Utils.findRequiredViewAsType(view, R.id.location_rv,
                "field 'mLocationRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLocationCity = null;
        target.mLocationRv = null;

    }
}
