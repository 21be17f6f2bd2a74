/*
 * Connects AnswerActivity's @BindView fields and its @OnClick handler to the inflated layout. The
 * constructor looks up each view by id and casts it to its field's type, failing at once if a view
 * is missing or of the wrong type. It attaches debouncing click listeners to the three clickable
 * views, each forwarding to onViewClicked. unbind reverses both steps.
 */
package org.jy.driving.ui.train;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.jy.driving.R;

public class AnswerActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call is detected and rejected.
   */
  private AnswerActivity target;

  /**
   * The clickable views are kept here only so that unbind can detach their listeners later.
   */
  private View viewAnswerMidClear;

  private View viewRightSubmit;

  private View viewAnswerTopAutoBt;

  public AnswerActivity_ViewBinding(final AnswerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent from the source view or the view has a
    // different type than expected.
    target.mAnswerViewPager = Utils.findRequiredViewAsType(source, R.id.answer_view_pager, "field 'mAnswerViewPager'", ViewPager.class);
    target.mAnswerTopAuto = Utils.findRequiredViewAsType(source, R.id.answer_top_auto, "field 'mAnswerTopAuto'", TextView.class);
    target.mAnswerTopRight = Utils.findRequiredViewAsType(source, R.id.answer_top_right, "field 'mAnswerTopRight'", TextView.class);
    target.mAnswerTopWrong = Utils.findRequiredViewAsType(source, R.id.answer_top_wrong, "field 'mAnswerTopWrong'", TextView.class);
    target.mAnswerTopTvCurrent = Utils.findRequiredViewAsType(source, R.id.answer_top_tv_current, "field 'mAnswerTopTvCurrent'", TextView.class);
    target.mAnswerTopTvTotal = Utils.findRequiredViewAsType(source, R.id.answer_top_tv_total, "field 'mAnswerTopTvTotal'", TextView.class);
    target.mAnswerTop = Utils.findRequiredViewAsType(source, R.id.answer_top, "field 'mAnswerTop'", LinearLayout.class);
    target.mAnswerMidRight = Utils.findRequiredViewAsType(source, R.id.answer_mid_right, "field 'mAnswerMidRight'", TextView.class);
    target.mAnswerMidWrong = Utils.findRequiredViewAsType(source, R.id.answer_mid_wrong, "field 'mAnswerMidWrong'", TextView.class);
    // A single lookup serves both the field and the click binding, so the description names both.
    view = Utils.findRequiredView(source, R.id.answer_mid_clear, "field 'mAnswerMidClear' and method 'onViewClicked'");
    target.mAnswerMidClear = Utils.castView(view, R.id.answer_mid_clear, "field 'mAnswerMidClear'", TextView.class);
    viewAnswerMidClear = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAnswerMid = Utils.findRequiredViewAsType(source, R.id.answer_mid, "field 'mAnswerMid'", LinearLayout.class);
    target.mAnswerRv = Utils.findRequiredViewAsType(source, R.id.answer_rv, "field 'mAnswerRv'", RecyclerView.class);
    target.mAnswerSliding = Utils.findRequiredViewAsType(source, R.id.answer_sliding, "field 'mAnswerSliding'", SlidingUpPanelLayout.class);
    target.mAnswerBgBar = Utils.findRequiredViewAsType(source, R.id.answer_bg_bar, "field 'mAnswerBgBar'", LinearLayout.class);
    // mAnswerBg is typed as a plain View, so it is bound without a cast.
    target.mAnswerBg = Utils.findRequiredView(source, R.id.answer_bg, "field 'mAnswerBg'");
    target.mRightTimeTv = Utils.findRequiredViewAsType(source, R.id.right_time_tv, "field 'mRightTimeTv'", TextView.class);
    target.mRightTime = Utils.findRequiredViewAsType(source, R.id.right_time, "field 'mRightTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.right_submit, "field 'mRightSubmit' and method 'onViewClicked'");
    target.mRightSubmit = Utils.castView(view, R.id.right_submit, "field 'mRightSubmit'", LinearLayout.class);
    viewRightSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", LinearLayout.class);
    target.mAnswerBgArrow = Utils.findRequiredViewAsType(source, R.id.answer_bg_arrow, "field 'mAnswerBgArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_top_auto_bt, "field 'mAnswerTopAutoBt' and method 'onViewClicked'");
    target.mAnswerTopAutoBt = Utils.castView(view, R.id.answer_top_auto_bt, "field 'mAnswerTopAutoBt'", LinearLayout.class);
    viewAnswerTopAutoBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerActivity target = this.target;
    // A second unbind call fails here, because target is nulled right after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field on the activity is set back to null so the views can be released.
    target.mAnswerViewPager = null;
    target.mAnswerTopAuto = null;
    target.mAnswerTopRight = null;
    target.mAnswerTopWrong = null;
    target.mAnswerTopTvCurrent = null;
    target.mAnswerTopTvTotal = null;
    target.mAnswerTop = null;
    target.mAnswerMidRight = null;
    target.mAnswerMidWrong = null;
    target.mAnswerMidClear = null;
    target.mAnswerMid = null;
    target.mAnswerRv = null;
    target.mAnswerSliding = null;
    target.mAnswerBgBar = null;
    target.mAnswerBg = null;
    target.mRightTimeTv = null;
    target.mRightTime = null;
    target.mRightSubmit = null;
    target.mRightBtn = null;
    target.mAnswerBgArrow = null;
    target.mAnswerTopAutoBt = null;

    // The click listeners are removed so the views stop calling into the activity.
    viewAnswerMidClear.setOnClickListener(null);
    viewAnswerMidClear = null;
    viewRightSubmit.setOnClickListener(null);
    viewRightSubmit = null;
    viewAnswerTopAutoBt.setOnClickListener(null);
    viewAnswerTopAutoBt = null;
  }
}
