/*
 * Binds SpecialActivity's list view from the root view and throws if the id is absent or the view
 * is not a RecyclerView. It nulls the field on unbind, which throws if called again.
 */
package org.jy.driving.ui.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class SpecialActivity_ViewBinding implements Unbinder {
	private SpecialActivity target;

	public SpecialActivity_ViewBinding(SpecialActivity target, View source) {
		this.target = target;

		target.mSpecialRv = Utils.findRequiredViewAsType(source, R.id.special_rv, "field 'mSpecialRv'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		SpecialActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSpecialRv = null;
	}
}
