/*
 * Implements ButterKnife's Unbinder for LearnIconBigActivity. The constructor looks up the title
 * text view and the icon RecyclerView in the given root view and assigns them to the activity's
 * fields, and unbind clears those fields again.
 */
package org.jy.driving.ui.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class LearnIconBigActivity_ViewBinding implements Unbinder {
	private LearnIconBigActivity target;

	public LearnIconBigActivity_ViewBinding(LearnIconBigActivity target, View source) {
		this.target = target;

		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		target.mBigIconRv = Utils.findRequiredViewAsType(source, R.id.big_icon_rv, "field 'mBigIconRv'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		LearnIconBigActivity target = this.target;
		// A second unbind call finds target already nulled and throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitle = null;
		target.mBigIconRv = null;
	}
}
