/*
 * Binds the SchoolActivity layout to the activity's fields and click handler, and undoes that on
 * unbind. The constructor looks up each required view in source by resource id, casts it and
 * stores it in the matching target field. Seven of those views also get a debounced click listener
 * that calls target.onViewClicked with the clicked view, and their raw View references are kept
 * here. unbind then clears every target field, detaches those seven listeners and drops the
 * references. The instance is single-use: construct it once after the content view exists, and
 * unbind it once.
 */
package org.jy.driving.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class SchoolActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null and uses that null to reject a
   * second call.
   */
  private SchoolActivity target;

  /**
   * The seven View fields hold the clickable views themselves. This lets unbind still detach their
   * listeners after it has already nulled the matching typed fields on the target.
   */
  private View addressButtonView;

  private View classButtonView;

  private View coachButtonView;

  private View commentButtonView;

  private View collectedView;

  private View telView;

  private View applyView;

  /**
   * source must be the inflated tree that holds every id used below. A missing id, or a view of
   * another class, makes the lookup throw with the quoted field description, so any layout edit
   * must be matched here.
   */
  public SchoolActivity_ViewBinding(SchoolActivity target, View source) {
    this.target = target;

    // A temporary reused for each clickable view. It is fetched untyped first, then cast into the
    // target field, stored in this class's own field for unbind and given a listener.
    View view;
    target.mSchoolLogo = Utils.findRequiredViewAsType(source, R.id.school_logo, "field 'mSchoolLogo'", ImageView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    target.mSchoolPrice = Utils.findRequiredViewAsType(source, R.id.school_price, "field 'mSchoolPrice'", TextView.class);
    target.mSchoolStar = Utils.findRequiredViewAsType(source, R.id.school_star, "field 'mSchoolStar'", RatingBar.class);
    target.mSchoolOverAll = Utils.findRequiredViewAsType(source, R.id.school_over_all, "field 'mSchoolOverAll'", TextView.class);
    target.mSchoolAddress = Utils.findRequiredViewAsType(source, R.id.school_address, "field 'mSchoolAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.school_address_btn, "field 'mSchoolAddressBtn' and method 'onViewClicked'");
    target.mSchoolAddressBtn = Utils.castView(view, R.id.school_address_btn, "field 'mSchoolAddressBtn'", LinearLayout.class);
    addressButtonView = view;
    // The debouncing listener ignores a click that follows one it has just handled before the main
    // thread catches up, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onViewClicked, so the activity must tell the buttons
        // apart by the view it receives. For this listener that is the view with id
        // R.id.school_address_btn.
        target.onViewClicked(v);
      }
    });
    target.mSchoolClassTypes = Utils.findRequiredViewAsType(source, R.id.school_class_types, "field 'mSchoolClassTypes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.school_class_btn, "field 'mSchoolClassBtn' and method 'onViewClicked'");
    target.mSchoolClassBtn = Utils.castView(view, R.id.school_class_btn, "field 'mSchoolClassBtn'", LinearLayout.class);
    classButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSchoolCoachs = Utils.findRequiredViewAsType(source, R.id.school_coachs, "field 'mSchoolCoachs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.school_coach_btn, "field 'mSchoolCoachBtn' and method 'onViewClicked'");
    target.mSchoolCoachBtn = Utils.castView(view, R.id.school_coach_btn, "field 'mSchoolCoachBtn'", LinearLayout.class);
    coachButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSchoolScore = Utils.findRequiredViewAsType(source, R.id.school_score, "field 'mSchoolScore'", TextView.class);
    target.mSchoolTags = Utils.findRequiredViewAsType(source, R.id.school_tags, "field 'mSchoolTags'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.school_comment_btn, "field 'mSchoolCommentBtn' and method 'onViewClicked'");
    target.mSchoolCommentBtn = Utils.castView(view, R.id.school_comment_btn, "field 'mSchoolCommentBtn'", TextView.class);
    commentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSchoolComments = Utils.findRequiredViewAsType(source, R.id.school_comments, "field 'mSchoolComments'", RecyclerView.class);
    // The collected icon is an ImageView rather than a TextView or LinearLayout. It still goes
    // through the same lookup, cast, store and listen steps as the buttons.
    view = Utils.findRequiredView(source, R.id.school_collected, "field 'mSchoolCollected' and method 'onViewClicked'");
    target.mSchoolCollected = Utils.castView(view, R.id.school_collected, "field 'mSchoolCollected'", ImageView.class);
    collectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_tel, "field 'mSchoolTel' and method 'onViewClicked'");
    target.mSchoolTel = Utils.castView(view, R.id.school_tel, "field 'mSchoolTel'", TextView.class);
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_apply, "field 'mSchoolApply' and method 'onViewClicked'");
    target.mSchoolApply = Utils.castView(view, R.id.school_apply, "field 'mSchoolApply'", TextView.class);
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are display-only. Each gets a typed lookup but no listener and no saved
    // reference, so unbind only nulls them on the target.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.school_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    target.mSchoolPriceEnd = Utils.findRequiredViewAsType(source, R.id.school_price_end, "field 'mSchoolPriceEnd'", TextView.class);
    target.mSchoolClassBtnNum = Utils.findRequiredViewAsType(source, R.id.school_class_btn_num, "field 'mSchoolClassBtnNum'", TextView.class);
    target.mSchoolTypeTab = Utils.findRequiredViewAsType(source, R.id.school_type_tab, "field 'mSchoolTypeTab'", TabLayout.class);
    target.mSchoolIntroduceType = Utils.findRequiredViewAsType(source, R.id.school_introduce_type, "field 'mSchoolIntroduceType'", TextView.class);
    target.mSchoolTrainType = Utils.findRequiredViewAsType(source, R.id.school_train_type, "field 'mSchoolTrainType'", RecyclerView.class);
    target.mSchoolNsv = Utils.findRequiredViewAsType(source, R.id.school_nsv, "field 'mSchoolNsv'", NestedScrollView.class);
  }

  /**
   * Reverses the constructor in two stages: it clears the target's fields first, then removes the
   * listeners and saved views.
   */
  @Override
  public void unbind() {
    SchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields lets the activity drop its references to the views, even if the
    // activity object outlives its layout.
    target.mSchoolLogo = null;
    target.mSchoolName = null;
    target.mSchoolPrice = null;
    target.mSchoolStar = null;
    target.mSchoolOverAll = null;
    target.mSchoolAddress = null;
    target.mSchoolAddressBtn = null;
    target.mSchoolClassTypes = null;
    target.mSchoolClassBtn = null;
    target.mSchoolCoachs = null;
    target.mSchoolCoachBtn = null;
    target.mSchoolScore = null;
    target.mSchoolTags = null;
    target.mSchoolCommentBtn = null;
    target.mSchoolComments = null;
    target.mSchoolCollected = null;
    target.mSchoolTel = null;
    target.mSchoolApply = null;
    target.mSwipeRefresh = null;
    target.mSchoolPriceEnd = null;
    target.mSchoolClassBtnNum = null;
    target.mSchoolTypeTab = null;
    target.mSchoolIntroduceType = null;
    target.mSchoolTrainType = null;
    target.mSchoolNsv = null;

    // Listeners are removed through this class's saved references, because the target fields for
    // these same views were nulled above. Each reference is then dropped as well.
    addressButtonView.setOnClickListener(null);
    addressButtonView = null;
    classButtonView.setOnClickListener(null);
    classButtonView = null;
    coachButtonView.setOnClickListener(null);
    coachButtonView = null;
    commentButtonView.setOnClickListener(null);
    commentButtonView = null;
    collectedView.setOnClickListener(null);
    collectedView = null;
    telView.setOnClickListener(null);
    telView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
