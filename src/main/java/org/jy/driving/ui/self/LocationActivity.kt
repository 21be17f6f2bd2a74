/*
 * Shows the user's own position and a tracked device's position on an AMap map, and draws a
 * walking route between them. The device number from the launching Intent is sent over a Socket.IO
 * connection that is opened on resume and torn down on pause. Each "messageevent" payload carries
 * device coordinates: these replace the device marker and start an asynchronous walk-route search
 * from the last own fix. Own-location callbacks from the map move a second marker, which is handed
 * to a compass sensor, and each route result replaces the earlier route overlay. Two flags, reset
 * on pause, make the camera jump to the device and to the own position only once per resume.
 */
package org.jy.driving.ui.self

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.location.Location
import android.os.Bundle

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.google.gson.Gson

import java.util.Arrays

import kotlinx.android.synthetic.main.activity_location.*

import org.jy.driving.R
import org.jy.driving.module.db_module.LocationSocketModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.MvpView
import org.jy.driving.util.Logger
import org.jy.driving.util.map.CompassSensor
import org.jy.driving.util.overlay.WalkRouteOverlay

/**
 * Acts as its own MvpView with a plain BasePresenter, and registers itself as both the
 * own-location listener and the route search listener, so map fixes and route results arrive in
 * the overrides below.
 */
class LocationActivity : BaseActivity<MvpView, BasePresenter<MvpView>>(), AMap.OnMyLocationChangeListener, RouteSearch.OnRouteSearchListener, MvpView {

    /**
     * Started on creation and on resume, and stopped on pause; it receives myMarker on the first
     * own fix and has it cleared again on pause.
     */
    private var compassSensor: CompassSensor? = null
    /**
     * Most recent own fix, possibly null; kept so that a device update can replay it through
     * onMyLocationChange before the route start is read.
     */
    private var lastLocation: Location? = null

    override fun getPageTitle(): String = "车辆位置查询"

    override fun createPresenter(): BasePresenter<MvpView> = BasePresenter()

    override fun createView(): MvpView = this

    /**
     * The map view receives the saved state before setupDevice reads its map, since AMap's MapView
     * must get onCreate before its map is used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_location)

        super.onCreate(savedInstanceState)

        location_map.onCreate(savedInstanceState)

        setupDevice()
    }

    override fun getLeftBtnImage(): Int = R.drawable.icon_back

    /**
     * aMap is null only on the first call, so the location style and listener are installed once;
     * the route search and compass sensor are created on every call.
     */
    private fun setupDevice() {
        devNum = intent.getStringExtra(devNumKey)

        if (aMap == null) {
            aMap = location_map.map
            setupMyLocationStyle()
        }

        routeSearch = RouteSearch(this)
        routeSearch!!.setRouteSearchListener(this)

        compassSensor = CompassSensor(this)
        compassSensor?.start()
    }

    /**
     * Runs on every resume; handlers do not pile up because stopSocket removes all of them on
     * pause.
     */
    private fun connectSocket() {
        socket.connect()

        socket.on("connect", io.socket.emitter.Emitter.Listener { _ ->
            socket.emit("sendDevnum", devNum)
            Logger.debug("socketIO1", devNum)
        }).on("messageevent", io.socket.emitter.Emitter.Listener { args ->
            Logger.debug("socketIO2", args.contentToString())

            val gson = Gson()

            // Only the first argument is parsed, as JSON, into LocationSocketModule; a message
            // whose data is null is ignored.
            val socketModule = gson.fromJson<LocationSocketModule>(args[0].toString(), LocationSocketModule::class.java)

            if (socketModule.data != null) {
                socketLongitude = socketModule.data.longitude
                socketLatitude = socketModule.data.latitude

                val latlng = LatLng(socketLatitude, socketLongitude, false)

                Logger.debug("socketIO2", latlng.latitude.toString() + ":" + latlng.longitude.toString())

                if (aMap != null) {
                    // cameraAnimated limits this jump, at zoom 10, to the first message after each
                    // resume; later messages only move the marker.
                    if (!cameraAnimated) {
                        cameraAnimated = true
                        aMap!!.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(latlng, 10f, 0f, 0f)))   //移动到车辆的位置
                    }
                    if (devMarker != null) {        //存在marker,先移除
                        devMarker!!.remove()
                    }

                    devMarker = aMap!!.addMarker(MarkerOptions().position(latlng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location)))
                    // Replaying the last own fix refreshes myLatitude and myLongitude before they
                    // become the route start; if no fix has arrived yet, the start keeps the
                    // fields' initial values.
                    onMyLocationChange(lastLocation)
                    val fromAndTo = RouteSearch.FromAndTo(LatLonPoint(myLatitude, myLongitude), LatLonPoint(socketLatitude, socketLongitude))
                    val query = RouteSearch.WalkRouteQuery(fromAndTo)
                    // The result comes back asynchronously in onWalkRouteSearched, which draws it.
                    routeSearch!!.calculateWalkRouteAsyn(query)
                }
            }
        }).on("event", io.socket.emitter.Emitter.Listener { args -> Logger.debug("socketIO3", Arrays.toString(args)) }).on("disconnect", io.socket.emitter.Emitter.Listener { args ->
            Logger.debug("socketIO4", Arrays.toString(args))
        })
    }

    /**
     * off() with no arguments drops every listener, so the next connectSocket starts clean; this
     * runs from both onPause and onDestroy.
     */
    private fun stopSocket() {
        socket.off()
        socket.disconnect()
    }

    /**
     * Turns on the map's own-location updates without drawing the default indicator, because this
     * screen draws its own marker, and sends each fix to onMyLocationChange.
     */
    private fun setupMyLocationStyle() {
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(5)
        myLocationStyle.showMyLocation(false)
        aMap!!.setMyLocationStyle(myLocationStyle)
        aMap!!.isMyLocationEnabled = true
        aMap!!.setOnMyLocationChangeListener(this)
    }

    /**
     * Example: after a pause, firstFix is false, so the next fix reuses the existing marker,
     * because addGpsMarker skips creation. The marker is handed back to the compass and the camera
     * recenters. Later fixes only move the marker and set its rotation to the camera bearing.
     */
    override fun onMyLocationChange(it: Location?) {
        lastLocation = it
        if (it != null) {
            myLongitude = it.longitude
            myLatitude = it.latitude
            val latLng = LatLng(it.latitude, it.longitude)
            if (!firstFix) {
                firstFix = true
                addGpsMarker(latLng)
                compassSensor?.setMarker(myMarker)
                if (aMap != null) {
                    aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f)) //移动到我的位置
                }
            } else {
                myMarker!!.setPosition(latLng)
                var bearing = aMap?.cameraPosition!!.bearing
                Logger.debug("socketIO6", bearing.toString())
                myMarker!!.rotateAngle = bearing
            }
        }
    }

    override fun onResume() {
        super.onResume()
        location_map.onResume()
        compassSensor?.start()
        connectSocket()
    }

    /**
     * Resetting both flags makes the next resume recenter on the first own fix and on the first
     * device message again.
     */
    override fun onPause() {
        super.onPause()
        compassSensor?.stop()
        compassSensor?.setMarker(null)
        location_map.onPause()
        stopSocket()
        firstFix = false
        cameraAnimated = false
    }

    override fun onDestroy() {
        super.onDestroy()
        if (null != myMarker) {
            myMarker!!.destroy()
        }
        location_map.onDestroy()
        stopSocket()
    }

    /**
     * Forwarded so the map view saves its own state into the same bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        location_map.onSaveInstanceState(outState)
    }

    override fun onDriveRouteSearched(driveRouteResult: DriveRouteResult?, errorCode: Int) {
        TODO("not implemented")
    }

    override fun onBusRouteSearched(busRouteResult: BusRouteResult?, errorCode: Int) {
        TODO("not implemented")
    }

    override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, errorCode: Int) {
        TODO("not implemented")
    }

    /**
     * Only the first path of a result with paths is drawn, and the previous overlay is cleared
     * first, so at most one route is shown. A null result, or one with no paths, leaves the old
     * route in place.
     */
    override fun onWalkRouteSearched(walkRouteResult: WalkRouteResult?, errorCode: Int) {
        Logger.debug("socketIO7", errorCode.toString())
        if (walkRouteResult != null && walkRouteResult.paths != null && walkRouteResult.paths.size > 0) {
            walkResult = walkRouteResult
            val walkPath = walkResult!!.paths[0]
            if (null != walkRouteOverlay) {
                walkRouteOverlay!!.clearOverlay()
            }
            walkRouteOverlay = WalkRouteOverlay(this, aMap, walkPath,
                    walkResult!!.startPos,
                    walkResult!!.targetPos)
            walkRouteOverlay!!.addToMap()
        }
    }

    /**
     * Creates the own marker only once, anchored at the centre of its icon; while the map is not
     * ready it stays null.
     */
    private fun addGpsMarker(latLng: LatLng) {
        if (myMarker == null) {
            val ooLoc = MarkerOptions()
            ooLoc.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.navi_map_gps_locked)))
            ooLoc.anchor(.5f, .5f)
            ooLoc.position(latLng)
            myMarker = if (aMap != null) aMap!!.addMarker(ooLoc) else null
        }
    }

    private var aMap: AMap? = null
    private var routeSearch: RouteSearch? = null
    private var myMarker: Marker? = null
    private var devMarker: Marker? = null
    private var walkResult: WalkRouteResult? = null
    private var walkRouteOverlay: WalkRouteOverlay? = null
    /**
     * firstFix and cameraAnimated are one-shot flags for each resume, both cleared in onPause.
     */
    private var firstFix: Boolean = false
    private var cameraAnimated: Boolean = false
    private var devNum: String = ""
    /**
     * Created together with the activity instance; connecting and disconnecting happen in
     * connectSocket and stopSocket.
     */
    private var socket: io.socket.client.Socket = io.socket.client.IO.socket(org.jy.driving.module.http.ServerSetting.resolve("http://server.example"))
    /**
     * Device and own coordinates start at the same fixed point until a socket message or a
     * location fix replaces them.
     */
    private var socketLongitude: Double = 118.79476
    private var socketLatitude: Double = 32.039113
    private var myLongitude: Double = 118.79476
    private var myLatitude: Double = 32.039113

    companion object {

        private var devNumKey = "devnum"
        private var routeColor = Color.argb(180, 3, 145, 255)
        private var accuracyColor = Color.argb(10, 0, 0, 180)

        /**
         * The device number travels as the devNumKey extra and is read back in setupDevice.
         */
        fun start(context: Context, devNum: String) {
            val intent = Intent(context, LocationActivity::class.java)
            intent.putExtra(devNumKey, devNum)
            context.startActivity(intent)
        }
    }
}
