/*
 * Connects SelfFragment's annotated fields and its click handler to the inflated layout, and
 * undoes that connection later. The constructor looks up each id in the source view, writes twelve
 * views into the fragment's fields, and attaches a listener that forwards to onViewClicked to each
 * of fourteen clickable views. It keeps its own references to those fourteen views only so that
 * unbind can detach their listeners. unbind may run once; after it the fragment's bound fields are
 * null and this object no longer holds the fragment.
 */
package org.jy.driving.ui.self;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.jy.driving.R;

/**
 * Implements Unbinder, the handle type ButterKnife.bind returns, so the fragment can release every
 * binding with a single call.
 */
public class SelfFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind and is null afterwards, which is how a repeated unbind is
     * detected.
     */
    private SelfFragment target;

    /**
     * Each View field below keeps one clickable view so its listener can be cleared in unbind;
     * none of them is read anywhere else.
     */
    private View fmTitleView;
    private View selfUserView;
    private View selfHeadImgView;
    private View selfLocalView;
    private View selfApplyView;
    private View selfReservationView;
    private View selfCourseView;
    private View selfOrderView;
    private View selfCommentView;
    private View selfCollectionView;
    private View selfSetView;
    private View selfScoreView;
    private View selfFeedbackView;
    private View ivRightView;

    /**
     * source is the view passed to ButterKnife.bind in SelfFragment.onCreateView; every required
     * lookup throws if its id is missing from that layout, so a layout edit that drops an id fails
     * here when the view is created.
     */
    public SelfFragment_ViewBinding(final SelfFragment target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the error message when the lookup or cast fails,
        // naming both the field and the method that needed the view.
        view = Utils.findRequiredView(source, R.id.fm_title, "field 'mFmTitle' and method 'onViewClicked'");
        // castView checks the found view against the declared type, so changing a widget's class
        // in the layout fails here rather than at first use.
        target.mFmTitle = Utils.castView(view, R.id.fm_title, "field 'mFmTitle'", TextView.class);
        fmTitleView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // does not launch two activities through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; onViewClicked switches on its id, so one handler serves
                // every binding in this constructor.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_user, "field 'mSelfUser' and method 'onViewClicked'");
        target.mSelfUser = Utils.castView(view, R.id.self_user, "field 'mSelfUser'", LinearLayout.class);
        selfUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_reservation, "field 'mSelfReservation' and method 'onViewClicked'");
        target.mSelfReservation = Utils.castView(view, R.id.self_reservation, "field 'mSelfReservation'", LinearLayout.class);
        selfReservationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_course, "field 'mSelfCourse' and method 'onViewClicked'");
        target.mSelfCourse = Utils.castView(view, R.id.self_course, "field 'mSelfCourse'", LinearLayout.class);
        selfCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_order, "field 'mSelfOrder' and method 'onViewClicked'");
        target.mSelfOrder = Utils.castView(view, R.id.self_order, "field 'mSelfOrder'", LinearLayout.class);
        selfOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_comment, "field 'mSelfComment' and method 'onViewClicked'");
        target.mSelfComment = Utils.castView(view, R.id.self_comment, "field 'mSelfComment'", LinearLayout.class);
        selfCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_collection, "field 'mSelfCollection' and method 'onViewClicked'");
        target.mSelfCollection = Utils.castView(view, R.id.self_collection, "field 'mSelfCollection'", LinearLayout.class);
        selfCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_set, "field 'mSelfSet' and method 'onViewClicked'");
        target.mSelfSet = Utils.castView(view, R.id.self_set, "field 'mSelfSet'", LinearLayout.class);
        selfSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two views get fields but no listener, because their ids are absent from the
        // @OnClick list.
        target.mSelfUserName = Utils.findRequiredViewAsType(source, R.id.self_user_name, "field 'mSelfUserName'", TextView.class);
        target.mRlGeneralHeader = Utils.findRequiredViewAsType(source, R.id.rl_general_header, "field 'mRlGeneralHeader'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.self_head_img, "field 'mSelfHeadImg' and method 'onViewClicked'");
        target.mSelfHeadImg = Utils.castView(view, R.id.self_head_img, "field 'mSelfHeadImg'", ImageView.class);
        selfHeadImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onViewClicked'");
        target.mIvRight = Utils.castView(view, R.id.iv_right, "field 'mIvRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are bound for clicks only: the fragment declares no field for
        // them, so this object is the only holder of these references.
        view = Utils.findRequiredView(source, R.id.self_local, "method 'onViewClicked'");
        selfLocalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_feelback, "method 'onViewClicked'");
        selfFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_score, "method 'onViewClicked'");
        selfScoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.self_apply, "method 'onViewClicked'");
        selfApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelfFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so even if a later step throws, the object is
        // already marked as unbound.
        this.target = null;

        // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
        // fragment object lives on; fragment code that uses these fields after onDestroyView will
        // meet null.
        target.mFmTitle = null;
        target.mSelfUser = null;
        target.mSelfReservation = null;
        target.mSelfCourse = null;
        target.mSelfOrder = null;
        target.mSelfComment = null;
        target.mSelfCollection = null;
        target.mSelfSet = null;
        target.mSelfUserName = null;
        target.mRlGeneralHeader = null;
        target.mSelfHeadImg = null;
        target.mIvRight = null;

        // Each anonymous listener captures target, so removing it stops the views from keeping the
        // fragment reachable; the reference is then dropped so this object holds no views.
        fmTitleView.setOnClickListener(null);
        fmTitleView = null;
        selfUserView.setOnClickListener(null);
        selfUserView = null;
        selfReservationView.setOnClickListener(null);
        selfReservationView = null;
        selfCourseView.setOnClickListener(null);
        selfCourseView = null;
        selfOrderView.setOnClickListener(null);
        selfOrderView = null;
        selfCommentView.setOnClickListener(null);
        selfCommentView = null;
        selfCollectionView.setOnClickListener(null);
        selfCollectionView = null;
        selfSetView.setOnClickListener(null);
        selfSetView = null;
        selfHeadImgView.setOnClickListener(null);
        selfHeadImgView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        selfLocalView.setOnClickListener(null);
        selfLocalView = null;
        selfFeedbackView.setOnClickListener(null);
        selfFeedbackView = null;
        selfScoreView.setOnClickListener(null);
        selfScoreView = null;
        selfApplyView.setOnClickListener(null);
        selfApplyView = null;
    }
}
