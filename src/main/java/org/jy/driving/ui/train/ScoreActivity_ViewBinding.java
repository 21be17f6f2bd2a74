/*
 * Wires ScoreActivity to its layout. The two text views and the stamp image are looked up by id,
 * and the three row layouts are stored in fields and given click listeners that forward to
 * onViewClicked. Each lookup throws at construction when the id is missing or the view has another
 * type, with the quoted field name in the message. unbind nulls the fields, detaches the three
 * listeners and may be called only once.
 */
package org.jy.driving.ui.train;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

public class ScoreActivity_ViewBinding implements Unbinder {
	private ScoreActivity target;

	/**
	 * The clickable views are kept apart from the activity's fields so that unbind can still reach
	 * them to remove listeners after those fields are nulled.
	 */
	private View viewScoreWrong;
	private View viewScoreBack;
	private View viewScoreRepeat;

	public ScoreActivity_ViewBinding(final ScoreActivity target, View source) {
		this.target = target;

		View view;
		target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'mScoreTv'", TextView.class);
		target.mScoreContent = Utils.findRequiredViewAsType(source, R.id.score_content, "field 'mScoreContent'", TextView.class);
		view = Utils.findRequiredView(source, R.id.score_wrong, "field 'mScoreWrong' and method 'onViewClicked'");
		target.mScoreWrong = Utils.castView(view, R.id.score_wrong, "field 'mScoreWrong'", LinearLayout.class);
		viewScoreWrong = view;
		// DebouncingOnClickListener drops further clicks until the main thread posts its reset, so
		// a quick double tap runs onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.score_back, "field 'mScoreBack' and method 'onViewClicked'");
		target.mScoreBack = Utils.castView(view, R.id.score_back, "field 'mScoreBack'", LinearLayout.class);
		viewScoreBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.score_repeat, "field 'mScoreRepeat' and method 'onViewClicked'");
		target.mScoreRepeat = Utils.castView(view, R.id.score_repeat, "field 'mScoreRepeat'", LinearLayout.class);
		viewScoreRepeat = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.mScoreStamp = Utils.findRequiredViewAsType(source, R.id.score_stamp, "field 'mScoreStamp'", ImageView.class);
	}

	@Override
	public void unbind() {
		ScoreActivity target = this.target;
		// A repeated call throws here before any field is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mScoreTv = null;
		target.mScoreContent = null;
		target.mScoreWrong = null;
		target.mScoreBack = null;
		target.mScoreRepeat = null;
		target.mScoreStamp = null;

		viewScoreWrong.setOnClickListener(null);
		viewScoreWrong = null;
		viewScoreBack.setOnClickListener(null);
		viewScoreBack = null;
		viewScoreRepeat.setOnClickListener(null);
		viewScoreRepeat = null;
	}
}
