/*
 * Wraps one reservation row's position and ReservationModule in a click listener, so a tap on that
 * row is passed back to the owning ReservationAdapter's onItemClick together with the view that
 * was clicked.
 */
package org.jy.driving.adapter;

import android.view.View;

import org.jy.driving.module.db_module.ReservationModule;

/**
 * Listener to handle reservation item click.
 */
final class ReservationClickListener implements View.OnClickListener {
    private final ReservationAdapter adapter;
    private final int position;
    private final ReservationModule module;

    private ReservationClickListener(ReservationAdapter adapter, int position, ReservationModule module) {
        this.adapter = adapter;
        this.position = position;
        this.module = module;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance; callers only
     * see it as a View.OnClickListener.
     */
    public static View.OnClickListener create(ReservationAdapter adapter, int position, ReservationModule module) {
        return new ReservationClickListener(adapter, position, module);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(position, module, v);
    }
}
