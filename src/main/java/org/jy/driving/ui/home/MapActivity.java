/*
 * Shows one marker on an AMap map at coordinates passed in the intent, with the school name as its
 * title and the address as its snippet. Tapping the navigation layout opens
 * SchoolMapUploadActivity with the same coordinates. start packs four extras. onCreate reads them,
 * falling back to the field defaults for the coordinates only, then centres the camera on that
 * point and adds the marker. The activity's onResume, onPause, onSaveInstanceState and onDestroy
 * each forward to the matching MapView method, which the map view needs to follow the activity
 * lifecycle.
 */
package org.jy.driving.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import org.jy.driving.R;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.Logger;

/**
 * 在地图上标出驾校位置
 */
public class MapActivity extends BaseActivity<MvpView, BasePresenter> implements MvpView {

	/**
	 * These are the fallback coordinates used when the intent lacks the longitude or latitude
	 * extra.
	 */
	private float longitude = 118.794760f, latitude = 32.039112f;
	/**
	 * onCreate overwrites both with getStringExtra, so they become null rather than empty when the
	 * extras are missing.
	 */
	private String schoolName = "", schoolAddress = "";

	private MapView mapView = null;
	private AMap map = null;
	private LinearLayout navLayout = null;

	/**
	 * The coordinates are stored as float extras so that getFloatExtra in onCreate can read them.
	 * The key strings must match the ones read there.
	 */
	public static void start(Context ctx, float longitude, float latitude, String schoolName, String schoolAddress) {
		Intent intent = new Intent(ctx, MapActivity.class);
		intent.putExtra("longitude", longitude);
		intent.putExtra("latitude", latitude);
		intent.putExtra("school_name", schoolName);
		intent.putExtra("school_address", schoolAddress);
		ctx.startActivity(intent);
	}

	@Override
	public String getPageTitle() {
		return "位置";
	}

	@Override
	protected int getLeftBtnImage() {
		return R.drawable.icon_back;
	}

	@Override
	public BasePresenter createPresenter() {
		return new BasePresenter<>();
	}

	@Override
	public MvpView createView() {
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_map);

		super.onCreate(savedInstanceState);
		longitude = getIntent().getFloatExtra("longitude", longitude);
		latitude = getIntent().getFloatExtra("latitude", latitude);
		schoolName = getIntent().getStringExtra("school_name");
		schoolAddress = getIntent().getStringExtra("school_address");
		Logger.debug("address", longitude+":"+latitude);

		// LatLng takes latitude first and longitude second, the reverse of the order used by
		// start.
		LatLng latlng = new LatLng(latitude, longitude);
		mapView = (MapView) findViewById(R.id.map);
		// The MapView has to receive onCreate with the saved state before getMap and the camera
		// calls below.
		mapView.onCreate(savedInstanceState);
		if (map == null) {
			map = mapView.getMap();
		}
		if (map != null){
			// The camera is placed at zoom 18 with tilt 0 and bearing 0, looking straight down at
			// the point.
			map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latlng, 18f, 0f, 0f)));
			// clear removes any existing overlays, so the map ends up with exactly the one marker
			// added next.
			map.clear();
			// defaultMarker takes a hue on the 0 to 360 colour wheel.
			Marker marker = map.addMarker(new MarkerOptions().position(latlng)
					.icon(BitmapDescriptorFactory.defaultMarker(240.0f))
					.title(schoolName).snippet(schoolAddress));
			// Opens the title and snippet bubble right away instead of waiting for a tap.
			marker.showInfoWindow();
		}

		navLayout = (LinearLayout) findViewById(R.id.location_nav);
		navLayout.setOnClickListener(this::onNavClick);
	}

	/**
	 * 跳转到 SchoolMapUploadActivity
	 */
	void onNavClick(View v){
        // Passes on the coordinates currently shown, which are either the intent's values or the
        // field defaults.
        SchoolMapUploadActivity.Companion.start(this, longitude, latitude);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map view is destroyed after the base class has finished its own teardown.
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 定位监听
	 */
	private AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation loc) {
		}
	};


}
