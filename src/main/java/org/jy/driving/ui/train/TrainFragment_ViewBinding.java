/*
 * Binds TrainFragment's title, two grid lists, header image and roll pager from the fragment's
 * root view. Each lookup throws with the quoted field name if the id is missing or the view has a
 * different type. unbind nulls all five fields and may run only once.
 */
package org.jy.driving.ui.train;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

import org.jy.driving.R;

public class TrainFragment_ViewBinding implements Unbinder {
	private TrainFragment target;

	public TrainFragment_ViewBinding(TrainFragment target, View source) {
		this.target = target;

		target.mFmTitle = Utils.findRequiredViewAsType(source, R.id.fm_title, "field 'mFmTitle'", TextView.class);
		target.mTrainRv1 = Utils.findRequiredViewAsType(source, R.id.train_rv_1, "field 'mTrainRv1'", RecyclerView.class);
		target.mTrainRv4 = Utils.findRequiredViewAsType(source, R.id.train_rv_4, "field 'mTrainRv4'", RecyclerView.class);
		target.mLearnImg = Utils.findRequiredViewAsType(source, R.id.learn_img, "field 'mLearnImg'", ImageView.class);
		target.mTrainRollPager = Utils.findRequiredViewAsType(source, R.id.train_roll_pager, "field 'mTrainRollPager'", RollPagerView.class);
	}

	@Override
	public void unbind() {
		TrainFragment target = this.target;
		// Throws on a second unbind, since target is cleared just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFmTitle = null;
		target.mTrainRv1 = null;
		target.mTrainRv4 = null;
		target.mLearnImg = null;
		target.mTrainRollPager = null;
	}
}
