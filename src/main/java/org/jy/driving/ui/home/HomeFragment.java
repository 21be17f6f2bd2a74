/*
 * Runs a home screen that lists institutions for a chosen city and district, with a banner
 * carousel, sort tabs, pull-to-refresh and push-to-load-more paging. At startup the city comes
 * from a single location fix or from the default name, and is passed to the presenter's loadCity.
 * When a city arrives in showCity, the fragment requests the institution list and the district
 * list. showRegions then builds the district popup, and showInstitutions fills the list. Every
 * request reads the shared fields cityId, regionId, sortType, pageNo and loadMode, and loadMode
 * tells showInstitutions whether to replace or append the page.
 */
package org.jy.driving.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.adapter.AdvsBannerAdapter;
import org.jy.driving.adapter.HomeAdapter;
import org.jy.driving.adapter.RegionAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.AdvsModule;
import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.RegionModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.InstitutionPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.ui.SwipeRefreshFragment;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.LocationUtil;
import org.jy.driving.util.Logger;
import org.jy.driving.util.PrefUtil;
import org.jy.driving.util.map.LocationHelper;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class HomeFragment extends SwipeRefreshFragment implements HomeView {

  @BindView(R.id.iv_left) TextView mIvLeft;
  @BindView(R.id.fm_title) TextView mFmTitle;
  @BindView(R.id.rl_general_header) RelativeLayout mRlGeneralHeader;
  @BindView(R.id.shop_site_tv) TextView mShopSiteTv;
  @BindView(R.id.shop_site_arrow) ImageView mShopSiteArrow;
  @BindView(R.id.shop_site) LinearLayout mShopSite;
  @BindView(R.id.shop_price_tv) TextView mShopPriceTv;
  @BindView(R.id.shop_price_up) ImageView mShopPriceUp;
  @BindView(R.id.shop_price_down) ImageView mShopPriceDown;
  @BindView(R.id.home_rv) RecyclerView mHomeRv;
  @BindView(R.id.home_swipe) SuperSwipeRefreshLayout mSwipeRefresh;
  @BindView(R.id.shop_price) LinearLayout mShopPrice;
  @BindView(R.id.shop_evaluation) TextView mShopEvaluation;
  @BindView(R.id.shop_distance) TextView mShopDistance;
  @BindView(R.id.home_roll_pager) RollPagerView mHomeRollPager;
  @BindView(R.id.home_sign) TextView mSign;
  @BindView(R.id.home_apply) ImageView mHomeApply;
  @BindView(R.id.home_experience) TextView mExperience;
  @BindView(R.id.home_study) TextView mStudy;
  @BindView(R.id.home_problem) TextView mProblem;
  @BindView(R.id.home_head) LinearLayout mHomeHead;
  private HomeAdapter homeAdapter;
  private PopupWindow regionPopupWindow;
  private RecyclerView regionRecyclerView;
  private RegionAdapter regionAdapter;
  private String cityId = "320100";// 城市id
  private String regionId = "";// 行政区id
  private String longitude = "", latitude = "";
  private String cityName = "南京市";
  private List<RegionModule> regionList = new ArrayList<>();
  private int cityRequestCode = 1;
  /**
   * Only the first location callback calls loadCity. openSchool also clears this flag.
   */
  private boolean firstLocate = true;
  private int sortType = 1;//排序方式，1：评价，2：距离，3：价格
  /**
   * 1000 means the next result replaces the list (refresh, sort change, city change), and 1001
   * means it is appended (load more). showInstitutions reads this value.
   */
  private int loadMode = 1000;//加载模式
  /**
   * Set when a page comes back with fewer than 10 items, the page size every request asks for.
   * While it is set, load-more sends no request.
   */
  private boolean noMoreData = false;
  private int pageNo = 1;
  private List<AdvsModule> advsList;
  private AMapLocationListener locationListener = new AMapLocationListener() {
    @Override public void onLocationChanged(AMapLocation aMapLocation) {
      // A failed fix (nonzero error code) has no city or position, so the defaults stay.
      if (aMapLocation.getErrorCode() == 0) {
        cityName = aMapLocation.getCity();
        longitude = String.valueOf(aMapLocation.getLongitude());
        latitude = String.valueOf(aMapLocation.getLatitude());
      }
      Logger.debug("local", cityName + ":" + latitude + ":" + longitude);
      // loadCity gets whichever name is current, the located city or the default, and stopLocation
      // ends updates after this one callback.
      if (firstLocate) {
        ((InstitutionPresenter) mPresenter).loadCity(cityName);
      }
      firstLocate = false;
      LocationHelper.getInstance().stopLocation();
    }
  };
  private SuperSwipeRefreshLayout.OnPullRefreshListener refreshListener;
  private RefreshStartTask refreshRunnable;
  private RefreshHideTask refreshDoneRunnable;
  private LoadMoreHideTask loadMoreDoneRunnable;

  @Override public BasePresenter createPresenter() {
    return createInstitutionPresenter();
  }

  @Override public MvpView createView() {
    return getHomeView();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override protected void initView(View view) {

  }

  public InstitutionPresenter createInstitutionPresenter() {
    return new InstitutionPresenter();
  }

  public HomeView getHomeView() {
    return this;
  }

  /**
   * Holds the binding made in onCreateView so that onDestroyView can release the views.
   */
  Unbinder unbinder;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding runs after super has inflated the layout, because the annotated fields are looked up
    // in that view.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((BaseActivity) mContext).requestLocationPermission();
    ((BaseActivity) mContext).requestCallPermissionDirect();
    ((BaseActivity) mContext).requestCallPhonePermission();
    ((BaseActivity) mContext).requestStoragePermission();
    ((BaseActivity) mContext).requestBodySensorsPermission();
    // When a stored token is not empty, the string "exit" is posted on the default event bus.
    if (!PrefUtil.getString("token", BaseApplication.getInstance()).isEmpty()) {
      EventBus.getDefault().post("exit");
    }
    mRlGeneralHeader.setBackgroundResource(R.color.transparent);
    mHomeHead.setBackgroundResource(R.drawable.gradient_home_bg);
    // Both dot drawables are 8dp squares with 4dp corners, so they draw as circles. Only the
    // colour differs: white for the current page and white_30 for the others.
    mHomeRollPager.setHintView(new ShapeHintView(mContext) {
      @Override
      public Drawable makeFocusDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext, R.color.white));
        drawable.setCornerRadius(Util.dip2px(getContext(), 4));
        drawable.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
        return drawable;
      }

      @Override
      public Drawable makeNormalDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(mContext, R.color.white_30));
        drawable.setCornerRadius(Util.dip2px(getContext(), 4));
        drawable.setSize(Util.dip2px(getContext(), 8), Util.dip2px(getContext(), 8));
        return drawable;
      }
    });
    mHomeRollPager.setOnItemClickListener(HomeBannerItemClickListener.create(this));
    mHomeRv.setNestedScrollingEnabled(false);
    mHomeRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    mHomeRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    // The adapter is a field that survives view recreation, so items loaded earlier are attached
    // to the new RecyclerView instead of being rebuilt.
    if (homeAdapter == null) {
      homeAdapter = new HomeAdapter();
    }
    mHomeRv.setAdapter(homeAdapter);
    homeAdapter.setListener(HomeFragmentSchoolCallback.create(this));
    mFmTitle.setText("一点学车");
    mIvLeft.setVisibility(View.VISIBLE);
    mIvLeft.setText(cityName + "  ");
    // Location is requested only when location services are on and, on API 23 and above, coarse
    // location is already granted. In every other case the default city name goes straight to
    // loadCity, so a city request is still made.
    if (LocationUtil.isLocationEnabled(mContext)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
          ((InstitutionPresenter) mPresenter).loadCity(cityName);
        } else {
          LocationHelper.getInstance().startLocation(locationListener);
        }
      } else {
        LocationHelper.getInstance().startLocation(locationListener);
      }
    } else {
      ((InstitutionPresenter) mPresenter).loadCity(cityName);
    }
    ((InstitutionPresenter) mPresenter).loadAdvs();
    // initRefresh must run first because it is what assigns refreshListener. Without it,
    // RefreshStartTask would be built with null.
    initRefresh();
    refreshRunnable = new RefreshStartTask(mSwipeRefresh, refreshListener);
    refreshDoneRunnable = new RefreshHideTask(mSwipeRefresh, mHeadProgress);
    loadMoreDoneRunnable = new LoadMoreHideTask(mSwipeRefresh, mFooterProgress, mFooterImage);
  }

  /**
   * position indexes the list last delivered to showAdvs. Ads with a null or empty URL do nothing.
   */
  void openAdvs(int position) {
    if (advsList != null && advsList.get(position).getUrl() != null && !advsList.get(position).getUrl().isEmpty()) {
      HomeWebViewActivity.start(mContext, advsList.get(position).getUrl());
    }
  }

  /**
   * 打开机构详情
   *
   * @param position 点击的位置
   * @param data 对应的数据
   */
  void openSchool(int position, Object[] data) {
    // data[0] must be a String, and it is passed to SchoolActivity.start.
    SchoolActivity.start(mContext, (String) data[0]);
    // After this, a location callback that arrives late updates only the coordinates and does not
    // call loadCity again.
    firstLocate = false;
  }

  /**
   * Pulling the header reloads page 1 in replace mode. Pushing the footer loads the next page in
   * append mode, unless noMoreData is set.
   */
  private void initRefresh() {
    mSwipeRefresh.setHeaderView(createHeaderView(mSwipeRefresh));
    refreshListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {
      @Override public void onRefresh() {
        mHeadText.setText("正在刷新");
        mHeadImage.setVisibility(View.GONE);
        mHeadProgress.setVisibility(View.VISIBLE);
        loadMode = 1000;
        pageNo = 1;
        ((InstitutionPresenter) mPresenter).loadInstitutions(cityId, regionId, sortType, longitude, latitude, pageNo, 10);
      }

      @Override public void onPullDistance(int distance) {
        // pull distance
      }

      // When enable is true the header shows the release text with the arrow turned 180 degrees.
      // Otherwise it shows the pull text with the arrow upright.
      @Override public void onPullEnable(boolean enable) {
        mHeadText.setText(enable ? "松开刷新" : "下拉刷新");
        mHeadImage.setVisibility(View.VISIBLE);
        mHeadImage.setRotation(enable ? 180 : 0);
      }
    };
    mSwipeRefresh.setOnPullRefreshListener(refreshListener);
    mSwipeRefresh.setFooterView(createFooterView(mSwipeRefresh));
    mSwipeRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
      @Override public void onLoadMore() {
        if (!noMoreData) {
          mFooterText.setText("正在加载...");
          mFooterImage.setVisibility(View.GONE);
          mFooterProgress.setVisibility(View.VISIBLE);
          loadMode = 1001;
          // Example: after a refresh pageNo is 1. The first push requests page 2 with size 10, and
          // that result is appended because loadMode is now 1001.
          pageNo++;
          ((InstitutionPresenter) mPresenter).loadInstitutions(cityId, regionId, sortType, longitude, latitude, pageNo, 10);
        } else {
          mFooterText.setText("没有更多数据...");
          mFooterImage.setVisibility(View.VISIBLE);
          mFooterProgress.setVisibility(View.GONE);
          // No request is sent in this branch, so the footer's loading state is ended here
          // directly.
          mSwipeRefresh.setLoadMore(false);
        }
      }

      @Override public void onPushDistance(int distance) {
        // push distance
      }

      @Override public void onPushEnable(boolean enable) {
        mFooterText.setText(enable ? "松开加载" : "上拉加载");
        mFooterImage.setVisibility(View.VISIBLE);
        // The footer arrow turns the opposite way from the header arrow: upright when release is
        // enabled, 180 degrees when it is not.
        mFooterImage.setRotation(enable ? 0 : 180);
      }
    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @OnClick({ R.id.home_sign, R.id.home_experience, R.id.home_study, R.id.home_problem, R.id.shop_site, R.id.shop_evaluation, R.id.shop_distance, R.id.shop_price, R.id.iv_left, R.id.home_apply })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        startActivityForResult(new Intent(mContext, CityActivity.class), cityRequestCode);
        break;
      case R.id.home_sign:
        // A stored user_type of "1" opens the apply screen with empty strings and does not check
        // the token. Other users without a token go to login, and users with a token open the
        // screen with nulls.
        if (PrefUtil.getString("user_type", BaseApplication.getInstance()).equals("1")) {
          FastApplyActivity.start(mContext, "", "");
        } else {
          if (PrefUtil.getString("token", BaseApplication.getInstance()).isEmpty()) {
            startActivity(new Intent(mContext, LoginActivity.class));
          } else {
            FastApplyActivity.start(mContext, null, null);
          }
        }
        break;
      case R.id.home_experience:
        HomeWebViewActivity.start(mContext, "http://www.app-host.example/app/vi/bt.html");
        break;
      case R.id.home_study:
        HomeWebViewActivity.start(mContext, "http://www.app-host.example/app/vi/xueche.html");
        break;
      case R.id.home_problem:
        HomeWebViewActivity.start(mContext, "http://www.app-host.example/app/vi/wenti.html");
        break;
      case R.id.shop_site:
        // regionList stays empty until showRegions runs, and showRegions also creates
        // regionPopupWindow and always puts a blank entry first. So size > 1 means the popup
        // exists and holds at least one real district.
        if (regionList != null && regionList.size() > 1) {
          if (regionPopupWindow.isShowing()) {
            regionPopupWindow.dismiss();
          } else {
            // Shows the popup 16 pixels below the site tab, dims the window to 0.7 and turns the
            // arrow up. hidePopup reverses the dimming and the arrow.
            PopupWindowCompat.showAsDropDown(regionPopupWindow, getActivity().findViewById(R.id.shop_site), 0, 16, Gravity.LEFT);
            setWindowAlpha(getActivity(), 0.7f);
            rotateArrowUp();
          }
        }
        break;
      case R.id.shop_evaluation:
        // Each sort tab requests page 1 in replace mode with its own sort code. updateSortTabs
        // then stores that code in sortType, so later refreshes and pages keep the same order.
        loadMode = 1000;
        pageNo = 1;
        ((InstitutionPresenter) mPresenter).loadInstitutions(cityId, regionId, 1, longitude, latitude, pageNo, 10);
        updateSortTabs(1);
        break;
      case R.id.shop_distance:
        loadMode = 1000;
        pageNo = 1;
        ((InstitutionPresenter) mPresenter).loadInstitutions(cityId, regionId, 2, longitude, latitude, pageNo, 10);
        updateSortTabs(2);
        break;
      case R.id.shop_price:
        loadMode = 1000;
        pageNo = 1;
        ((InstitutionPresenter) mPresenter).loadInstitutions(cityId, regionId, 3, longitude, latitude, pageNo, 10);
        updateSortTabs(3);
        break;
    }
  }

  /**
   * Only result code 1000 is handled, and its data must then carry city_id and city_name. regionId
   * is cleared because the old district belongs to the previous city, the list restarts at page 1,
   * and the districts are loaded for the new city.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (resultCode) {
      case 1000:
        cityId = data.getStringExtra("city_id");
        cityName = data.getStringExtra("city_name");
        mIvLeft.setText(cityName + "  ");
        regionId = "";
        loadMode = 1000;
        pageNo = 1;
        ((InstitutionPresenter) mPresenter).loadInstitutions(cityId, regionId, sortType, longitude, latitude, pageNo, 10);
        ((InstitutionPresenter) mPresenter).loadRegions(cityId);
        break;
    }
  }

  /**
   * Example: tab 0 resets all three colours and stores sortType 0, which matches no case, so no
   * tab is highlighted.
   */
  private void updateSortTabs(int tab) {
    // reset all tabs
    mShopEvaluation.setTextColor(ContextCompat.getColor(mContext, R.color.bar_left));
    mShopDistance.setTextColor(ContextCompat.getColor(mContext, R.color.bar_left));
    mShopPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.bar_left));
    sortType = tab;
    switch (tab) {
      case 1:
        mShopEvaluation.setTextColor(ContextCompat.getColor(mContext, R.color.tab_text_pre));
        break;
      case 2:
        mShopDistance.setTextColor(ContextCompat.getColor(mContext, R.color.tab_text_pre));
        break;
      case 3:
        mShopPriceTv.setTextColor(ContextCompat.getColor(mContext, R.color.tab_text_pre));
        break;
    }
  }

  @Override public void showAdvs(List<AdvsModule> list) {
    advsList = list;
    mHomeRollPager.setAdapter(new AdvsBannerAdapter(mHomeRollPager, list));
  }

  /**
   * Example: a page of 7 items sets noMoreData, so the next push shows the no-more-data text
   * instead of sending a request. A page of exactly 10 clears the flag.
   */
  @Override public void showInstitutions(List<InstitutionModule> list) {
    if (list.size() < 10) {
      noMoreData = true;
    } else {
      noMoreData = false;
    }
    switch (loadMode) {
      case 1000://刷新完毕
        // The header or footer indicator is hidden 200 ms later by the tasks built in
        // onViewCreated, so showInstitutions must not arrive before that setup.
        mSwipeRefresh.postDelayed(refreshDoneRunnable, 200);
        homeAdapter.setItems(list);
        homeAdapter.notifyDataSetChanged();
        break;
      case 1001://加载完毕
        mSwipeRefresh.postDelayed(loadMoreDoneRunnable, 200);
        homeAdapter.addItems(list);
        homeAdapter.notifyDataSetChanged();
        break;
    }
  }

  /**
   * Takes the presenter's id and name for the city, then requests the institution list with the
   * current pageNo and regionId and asks for the city's districts.
   */
  @Override public void showCity(CityModule cityModule) {
    cityId = cityModule.getId();
    cityName = cityModule.getName();
    mIvLeft.setText(cityName + "  ");
    ((InstitutionPresenter) mPresenter).loadInstitutions(cityId, regionId, sortType, longitude, latitude, pageNo, 10);
    ((InstitutionPresenter) mPresenter).loadRegions(cityId);
  }

  /**
   * An empty RegionModule is placed before the fetched districts. The popup is rebuilt from
   * scratch on every call, replacing the previous window and adapter.
   */
  @Override public void showRegions(List<RegionModule> list) {
    regionList.clear();
    regionList.add(new RegionModule());
    regionList.addAll(list);
    showRegionPopup();
  }

  private void showRegionPopup() {
    View view = LayoutInflater.from(mContext).inflate(R.layout.class_popupwindow, null);
    regionPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    regionPopupWindow.setOutsideTouchable(true);
    regionPopupWindow.setFocusable(true);
    // A background is set because on older platform versions PopupWindow needs one to close on an
    // outside touch.
    regionPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    regionPopupWindow.setSoftInputMode(52);
    regionPopupWindow.setOnDismissListener(HomePopupDismissListener.create(this));
    regionRecyclerView = (RecyclerView) view.findViewById(R.id.class_pop_recyclerview);
    regionAdapter = new RegionAdapter();
    regionRecyclerView.setAdapter(regionAdapter);
    regionAdapter.setItems(regionList);
    regionAdapter.notifyDataSetChanged();
    // Districts are laid out three per row.
    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
    regionRecyclerView.setLayoutManager(layoutManager);
    regionAdapter.setListener(HomeFragmentRegionCallback.create(this));
  }

  /**
   * Restores full window alpha and the down arrow, undoing what the show branch in onViewClicked
   * changed.
   */
  void hidePopup() {
    setWindowAlpha(getActivity(), 1.0f);
    rotateArrowDown();
  }

  /**
   * data[0] is the label shown and data[1] is the region id. The sort highlight is cleared, and after
   * 200 ms refreshRunnable, built with refreshListener, is posted.
   */
  void onRegionSelected(int position, Object[] data) {
    mShopSiteTv.setText((String) data[0]);
    regionId = (String) data[1];
    regionPopupWindow.dismiss();
    updateSortTabs(0);
    mSwipeRefresh.postDelayed(refreshRunnable, 200);
  }

  /**
   * An alpha below 1 together with FLAG_DIM_BEHIND dims the whole activity window. The flag is
   * added on every call, including when alpha is restored to 1.0.
   */
  public void setWindowAlpha(Activity activity, float alpha) {
    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
    lp.alpha = alpha;
    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    activity.getWindow().setAttributes(lp);
  }

  private void rotateArrowUp() {
    mShopSiteArrow.setRotation(180);
  }

  private void rotateArrowDown() {
    mShopSiteArrow.setRotation(0);
  }
}
