/*
 * Offers to open a route in an external map app from the device's current position to coordinates
 * given in the intent. start puts the destination longitude and latitude into the intent. onCreate
 * reads them into the fields and starts location updates through LocationHelper with
 * locationListener. Each good fix calls showMapOptions, which binds the map buttons to URIs built
 * from that fix and the stored destination. onDestroy stops the updates.
 */
package org.jy.driving.ui.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import org.jy.driving.R
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.MvpView
import org.jy.driving.util.CoordTransform
import org.jy.driving.util.map.LocationHelper

class SchoolMapUploadActivity : BaseActivity<MvpView, BasePresenter<MvpView>>(), MvpView {

    companion object {

        private var longitudeKey = "longitude"

        private var latitudeKey = "latitude"

        fun start(context: Context, longitude: Float, latitude: Float) {
            val intent = Intent(context, SchoolMapUploadActivity::class.java)
            intent.putExtra(longitudeKey, longitude)
            intent.putExtra(latitudeKey, latitude)
            context.startActivity(intent)
        }
    }

    /**
     * Fallback destination used when the intent lacks these extras, since getFloatExtra returns
     * the current field value as its default.
     */
    private var longitude = 118.79476f
    private var latitude = 32.039112f

    /**
     * The status bar tint is turned off, and onCreate sets the window fullscreen instead.
     */
    override fun useStatusBarTint(): Boolean = false;

    override fun getPageTitle(): String = ""

    override fun createPresenter(): BasePresenter<MvpView> = BasePresenter()

    override fun createView(): MvpView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_school_map_upload)
        super.onCreate(savedInstanceState);

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        longitude = intent.getFloatExtra(longitudeKey, longitude)
        latitude = intent.getFloatExtra(latitudeKey, latitude)

        // The map buttons get handlers only once a fix arrives. Each new fix rebinds them with the
        // latest position; a failed fix is told and closes the screen.
        LocationHelper.getInstance().startLocation(locationListener)
    }

    override fun onDestroy() {
        // Leaving before the first fix stops the location started in onCreate.
        LocationHelper.getInstance().stopLocation()
        super.onDestroy()
    }

    /**
     * Initialized when the activity is constructed, so it already exists when onCreate passes it
     * to LocationHelper, even though it is declared below.
     */
    private val locationListener = object : AMapLocationListener {
        override fun onLocationChanged(location: AMapLocation) {
            // A failed fix (nonzero error code) has no position to plan a route from.
            if (location.errorCode == 0) {
                showMapOptions(location.latitude, location.longitude, location.city)
            } else {
                showToast("定位失败")
                finish()
            }
        }
    }

    /**
     * The fix supplies the start point and the city; the destination comes from the latitude and
     * longitude fields read in onCreate.
     */
    private fun showMapOptions(lat: Double, lon: Double, city: String) {
        findViewById<TextView>(R.id.map_amap).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.addCategory("android.intent.category.DEFAULT")

                // The fix is the start and the stored fields are the destination. The screen
                // closes only if an app accepted the intent; a missing app leaves it open with a
                // toast.
                intent.data = Uri.parse("androidamap://route/plan/?sid=BGVIS1&slat=" + lat + "&slon=" + lon + "&sname=A&did=BGVIS2&dlat=" + latitude + "&dlon=" + longitude + "&dname=B&dev=0&t=2")
                try {
                    startActivity(intent)
                    finish()
                } catch (ex: ActivityNotFoundException) {
                    showToast("请先安装高德地图")
                }
            }
        })

        // The Baidu destination is computed once per fix by CoordTransform.transform from latitude
        // then longitude. Elements 0 and 1 of the result fill the destination pair, while the
        // start point from the fix is passed as is.
        val destination = CoordTransform.transform(latitude.toDouble(), longitude.toDouble())
        findViewById<TextView>(R.id.map_baidu).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent()
                intent.data = Uri.parse("baidumap://map/direction?region=" + city + "&origin=" + lat + "," + lon + "&destination=" + destination[0] + "," + destination[1] + "&mode=walking")
                try {
                    startActivity(intent)
                    finish()
                } catch (ex: ActivityNotFoundException) {
                    showToast("请先安装百度地图")
                }
            }
        })

        // Tapping the map view area or the cancel button just closes the screen without launching
        // anything.
        findViewById<View>(R.id.map_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })

        findViewById<TextView>(R.id.map_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }
        })
    }
}
