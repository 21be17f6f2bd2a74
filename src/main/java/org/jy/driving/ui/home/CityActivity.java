/*
 * City picker that returns a city name and id to its caller with result code 1000. onCreate binds
 * the views, starts a location request and asks the presenter for the city list, shown in a
 * three-column grid. When a location fix arrives, the listener stores the city name and
 * coordinates, asks the presenter to look that name up and stops locating; showCity then takes the
 * matched id and makes the location label clickable. Tapping a grid item, tapping the located
 * city, or back once an id is known all finish with that city.
 */
package org.jy.driving.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.CityAdapter;
import org.jy.driving.module.db_module.CityModule;
import org.jy.driving.presenter.CityPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.Logger;
import org.jy.driving.util.map.LocationHelper;
import org.jy.driving.util.widget.GridSpacingDecoration;

public class CityActivity extends BaseActivity<CityView, CityPresenter> implements CityView {

    /**
     * Until a location fix arrives, the name is this placeholder and the id is empty. Leaving
     * early returns no city.
     */
    private String mCityName = "定位中";
    private String mCityId = "";
    @BindView(R.id.location_city)
    TextView mLocationCity;
    @BindView(R.id.location_rv)
    RecyclerView mLocationRv;
    private CityAdapter mAdapter;
    /**
     * Default coordinates until a fix replaces them; here they are only written to the log.
     */
    private String mLongitude = "118.79476", mLatitude = "32.039113";

    @Override
    public CityPresenter createPresenter() {
        return new CityPresenter();
    }

    @Override
    public CityView createView() {
        return this;
    }

    @Override
    protected boolean showBackBtn() {
        return true;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public String getPageTitle() {
        return "选择城市";
    }

    /**
     * Back returns the current city rather than cancelling; while no city is resolved it cancels.
     */
    @Override
    public void onLeftBtnClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("city_name", mCityName);
        intent.putExtra("city_id", mCityId);
        if (!mCityId.isEmpty()) setResult(1000, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_city);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mLocationCity.setText(mCityName);
        LocationHelper.getInstance().startLocation(mLocationListener);
        mLocationRv.setLayoutManager(new GridLayoutManager(this, 3));
        mLocationRv.addItemDecoration(new GridSpacingDecoration(this));
        if (mAdapter == null) {
            mAdapter = new CityAdapter();
        }
        mLocationRv.setAdapter(mAdapter);
        presenter.loadCities();
        // Item taps reach backWithResult with the city name and id in args.
        mAdapter.setListener(this::backWithResult);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the first fix stops the location started in onCreate.
        LocationHelper.getInstance().stopLocation();
        super.onDestroy();
    }

    // 城市列表点击回调：args 为城市名和城市 ID
    void backWithResult(int position, Object[] args) {
        Intent intent = new Intent();
        intent.putExtra("city_name", (String) args[0]);
        intent.putExtra("city_id", (String) args[1]);
        setResult(1000, intent);
        finish();
    }

    //显示城市
    @Override
    public void showCities(List<CityModule> cities) {
        mAdapter.setItems(cities);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCity(CityModule cityModule) {
        // A null match keeps the earlier values: the label shows the located name and the id stays
        // empty, so back then cancels.
        mCityName = cityModule != null ? cityModule.getName() : mCityName;
        mCityId = cityModule != null ? cityModule.getId() : mCityId;
        mLocationCity.setText(mCityName);
        // The label is clickable only after showCity runs; with a null match a tap still returns
        // result 1000 with the located name and an empty id.
        mLocationCity.setOnClickListener(this::finishWithCity);
    }

    void finishWithCity(View view) {
        // 1000 is passed as position, which backWithResult ignores.
        backWithResult(1000, new Object[]{mCityName, mCityId});
    }

    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            mCityName = aMapLocation.getCity();
            mLongitude = String.valueOf(aMapLocation.getLongitude());
            mLatitude = String.valueOf(aMapLocation.getLatitude());
            // The lookup answer comes back through showCity.
            presenter.searchCity(mCityName);
            Logger.debug("local2", mCityName + ":" + mLatitude + ":" + mLongitude);
            // Stopped after the first fix, so later movement does not change the chosen city.
            LocationHelper.getInstance().stopLocation();
        }
    };

}
