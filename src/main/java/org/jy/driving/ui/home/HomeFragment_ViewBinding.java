/*
 * Wires the home fragment's layout into its view fields and click handling. The constructor finds
 * each required view in the source hierarchy, casts it to the field's type and assigns it on the
 * target. For ten of those views it also installs a debounced click listener that forwards to
 * target.onViewClicked. The clickable views are kept in private fields so that unbind can later
 * detach their listeners. unbind may run only once; it nulls the target's view fields and
 * listeners so the fragment stops referencing the old layout.
 */
package org.jy.driving.ui.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

import org.jy.driving.R;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks the binding as already
   * cleared.
   */
  private HomeFragment target;

  /**
   * This field and the nine View fields below hold the clickable views only so that unbind can
   * remove their listeners.
   */
  private View signView;

  private View experienceView;

  private View studyView;

  private View problemView;

  private View shopSiteView;

  private View shopEvaluationView;

  private View shopDistanceView;

  private View shopPriceView;

  private View ivLeftView;

  private View homeApplyView;

  /**
   * Views are looked up in the order written below. The first missing id or wrong view type throws
   * IllegalStateException, which leaves every later field on the target unassigned.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if home_sign is not in source. The description string names both the
    // field and the click method so the error message points at each binding that needs this view.
    view = Utils.findRequiredView(source, R.id.home_sign, "field 'mSign' and method 'onViewClicked'");
    target.mSign = Utils.castView(view, R.id.home_sign, "field 'mSign'", TextView.class);
    signView = view;
    // All ten listeners call the same target.onViewClicked, so that method must tell the sources
    // apart by v's id. DebouncingOnClickListener drops rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_experience, "field 'mExperience' and method 'onViewClicked'");
    target.mExperience = Utils.castView(view, R.id.home_experience, "field 'mExperience'", TextView.class);
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_study, "field 'mStudy' and method 'onViewClicked'");
    target.mStudy = Utils.castView(view, R.id.home_study, "field 'mStudy'", TextView.class);
    studyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_problem, "field 'mProblem' and method 'onViewClicked'");
    target.mProblem = Utils.castView(view, R.id.home_problem, "field 'mProblem'", TextView.class);
    problemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single call and are not kept here, since
    // unbind has no listener to remove from them.
    target.mHomeRollPager = Utils.findRequiredViewAsType(source, R.id.home_roll_pager, "field 'mHomeRollPager'", RollPagerView.class);
    target.mFmTitle = Utils.findRequiredViewAsType(source, R.id.fm_title, "field 'mFmTitle'", TextView.class);
    target.mRlGeneralHeader = Utils.findRequiredViewAsType(source, R.id.rl_general_header, "field 'mRlGeneralHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.shop_site, "field 'mShopSite' and method 'onViewClicked'");
    // shop_site and shop_price are bound as LinearLayout containers, while their inner text and
    // arrow views are bound separately further down.
    target.mShopSite = Utils.castView(view, R.id.shop_site, "field 'mShopSite'", LinearLayout.class);
    shopSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_evaluation, "field 'mShopEvaluation' and method 'onViewClicked'");
    target.mShopEvaluation = Utils.castView(view, R.id.shop_evaluation, "field 'mShopEvaluation'", TextView.class);
    shopEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_distance, "field 'mShopDistance' and method 'onViewClicked'");
    target.mShopDistance = Utils.castView(view, R.id.shop_distance, "field 'mShopDistance'", TextView.class);
    shopDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_price, "field 'mShopPrice' and method 'onViewClicked'");
    target.mShopPrice = Utils.castView(view, R.id.shop_price, "field 'mShopPrice'", LinearLayout.class);
    shopPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mHomeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'mHomeRv'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.home_swipe, "field 'mSwipeRefresh'", SuperSwipeRefreshLayout.class);
    target.mHomeHead = Utils.findRequiredViewAsType(source, R.id.home_head, "field 'mHomeHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onViewClicked'");
    // The field is typed TextView, so castView throws if the view with id iv_left in the layout is
    // of another type.
    target.mIvLeft = Utils.castView(view, R.id.iv_left, "field 'mIvLeft'", TextView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mShopSiteTv = Utils.findRequiredViewAsType(source, R.id.shop_site_tv, "field 'mShopSiteTv'", TextView.class);
    target.mShopSiteArrow = Utils.findRequiredViewAsType(source, R.id.shop_site_arrow, "field 'mShopSiteArrow'", ImageView.class);
    target.mShopPriceTv = Utils.findRequiredViewAsType(source, R.id.shop_price_tv, "field 'mShopPriceTv'", TextView.class);
    target.mShopPriceUp = Utils.findRequiredViewAsType(source, R.id.shop_price_up, "field 'mShopPriceUp'", ImageView.class);
    target.mShopPriceDown = Utils.findRequiredViewAsType(source, R.id.shop_price_down, "field 'mShopPriceDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_apply, "field 'mHomeApply' and method 'onViewClicked'");
    target.mHomeApply = Utils.castView(view, R.id.home_apply, "field 'mHomeApply'", ImageView.class);
    homeApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of passing silently. target is read into a local and the field
    // is cleared before any work is done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment with no references into the layout it was bound
    // to.
    target.mSign = null;
    target.mExperience = null;
    target.mStudy = null;
    target.mProblem = null;
    target.mHomeRollPager = null;
    target.mFmTitle = null;
    target.mRlGeneralHeader = null;
    target.mShopSite = null;
    target.mShopEvaluation = null;
    target.mShopDistance = null;
    target.mShopPrice = null;
    target.mHomeRv = null;
    target.mSwipeRefresh = null;
    target.mHomeHead = null;
    target.mIvLeft = null;
    target.mShopSiteTv = null;
    target.mShopSiteArrow = null;
    target.mShopPriceTv = null;
    target.mShopPriceUp = null;
    target.mShopPriceDown = null;
    target.mHomeApply = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable from these views.
    signView.setOnClickListener(null);
    signView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    studyView.setOnClickListener(null);
    studyView = null;
    problemView.setOnClickListener(null);
    problemView = null;
    shopSiteView.setOnClickListener(null);
    shopSiteView = null;
    shopEvaluationView.setOnClickListener(null);
    shopEvaluationView = null;
    shopDistanceView.setOnClickListener(null);
    shopDistanceView = null;
    shopPriceView.setOnClickListener(null);
    shopPriceView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    homeApplyView.setOnClickListener(null);
    homeApplyView = null;
  }
}
