/*
 * Binds LearnIconMidActivity's grid and title views from the root view, failing at construction if
 * either id is missing or has the wrong view type. It nulls both fields again on unbind, which may
 * run only once.
 */
package org.jy.driving.ui.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class LearnIconMidActivity_ViewBinding implements Unbinder {
	private LearnIconMidActivity target;

	public LearnIconMidActivity_ViewBinding(LearnIconMidActivity target, View source) {
		this.target = target;

		target.mLearnIconMidRv = Utils.findRequiredViewAsType(source, R.id.learn_icon_mid_rv, "field 'mLearnIconMidRv'", RecyclerView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		LearnIconMidActivity target = this.target;
		// Throws on a repeated unbind.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLearnIconMidRv = null;
		target.mTitle = null;
	}
}
