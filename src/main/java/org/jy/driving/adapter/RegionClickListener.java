/*
 * Wraps one region row's position and RegionModule in a click listener, so a tap on that row is
 * handed back to the owning RegionAdapter through onItemClick together with the clicked view.
 */
package org.jy.driving.adapter;

import android.view.View;

import org.jy.driving.module.db_module.RegionModule;

/**
 * Listener to handle region item click.
 */
final class RegionClickListener implements View.OnClickListener {
    private final RegionAdapter adapter;
    private final int position;
    private final RegionModule module;

    private RegionClickListener(RegionAdapter adapter, int position, RegionModule module) {
        this.adapter = adapter;
        this.position = position;
        this.module = module;
    }

    /**
     * The constructor is private, so this factory is the only way to build the listener; it
     * returns the plain View.OnClickListener type.
     */
    public static View.OnClickListener create(RegionAdapter adapter, int position, RegionModule module) {
        return new RegionClickListener(adapter, position, module);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(position, module, v);
    }
}
