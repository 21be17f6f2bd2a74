/*
 * Lists the scheduled buses and practice cars in two RecyclerViews fed by SchedulePresenter, which
 * reports back through showBusSchedules and showCarSchedules. A bus row can ask for a phone call
 * or a location, while a car row can only ask for a location. A location request opens
 * LocationActivity with the value the row supplied. For a call, the number is kept in phone until
 * onCallPhoneGranted places the call.
 */
package org.jy.driving.ui.self

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import kotlinx.android.synthetic.main.activity_show_local.*
import org.jy.driving.R
import org.jy.driving.adapter.BaseListAdapter
import org.jy.driving.adapter.BusListAdapter
import org.jy.driving.adapter.CarListAdapter
import org.jy.driving.module.db_module.BusModule
import org.jy.driving.module.db_module.CarModule
import org.jy.driving.module.db_module.ScheduleBusModule
import org.jy.driving.module.db_module.ScheduleCarModule
import org.jy.driving.presenter.SchedulePresenter
import org.jy.driving.ui.BaseActivity

/**
 * 车辆位置查询：排班的班车和练车车辆；点电话图标拨打司机电话，点车辆查看它的位置
 */
class ShowLocalActivity : BaseActivity<ScheduleView, SchedulePresenter>(), ScheduleView {

    private val busAdapter = BusListAdapter()
    private val carAdapter = CarListAdapter()
    /**
     * Holds the driver's number between the permission request and onCallPhoneGranted. Each phone
     * tap overwrites it.
     */
    private var phone = ""

    override fun getPageTitle(): String = "车辆位置查询"

    override fun createPresenter(): SchedulePresenter = SchedulePresenter()

    override fun createView(): ScheduleView = this

    override fun getLeftBtnImage(): Int = R.drawable.icon_back

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_show_local)
        super.onCreate(savedInstanceState)
        setupList(show_local_bus_rv, busAdapter)
        setupList(show_local_car_rv, carAdapter)
        // The bus adapter tags its actions: "phone" with the driver's number, "location" with the devnum.
        busAdapter.setListener(object : BaseListAdapter.ItemActionListener {
            override fun onAction(position: Int, vararg data: Any) {
                // Any tag other than "phone" is treated as a location request, with data[1] as the
                // value for LocationActivity.
                if (data[0] == "phone") {
                    phone = data[1].toString()
                    requestCallPhonePermission()
                } else {
                    LocationActivity.start(this@ShowLocalActivity, data[1].toString())
                }
            }
        })
        carAdapter.setListener(object : BaseListAdapter.ItemActionListener {
            override fun onAction(position: Int, vararg data: Any) {
                // Car rows pass a single value, so the location key here is data[0], not data[1].
                LocationActivity.start(this@ShowLocalActivity, data[0].toString())
            }
        })
        // Each list is filled by its own callback, in whatever order the two results arrive.
        presenter.loadScheduleBuses()
        presenter.loadScheduleCars()
    }

    private fun setupList(list: android.support.v7.widget.RecyclerView, adapter: BaseListAdapter<*, *>) {
        list.layoutManager = LinearLayoutManager(this)
        // The !! throws if the divider drawable cannot be loaded.
        list.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).also { it.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_decoration)!!) })
        list.adapter = adapter
    }

    override fun showBusSchedules(schedules: List<ScheduleBusModule>?) {
        // A null result is shown as an empty list. The items are copied into a new ArrayList typed
        // for the adapter.
        busAdapter.setItems(ArrayList<BusModule>(schedules ?: emptyList()))
        busAdapter.notifyDataSetChanged()
        // The empty-state view shows only when the list ends up with zero rows, for example after
        // a null result.
        show_local_bus_empty.visibility = if (busAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun showCarSchedules(schedules: List<ScheduleCarModule>?) {
        carAdapter.setItems(ArrayList<CarModule>(schedules ?: emptyList()))
        carAdapter.notifyDataSetChanged()
        show_local_car_empty.visibility = if (carAdapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun onCallPhoneGranted() {
        // ACTION_CALL dials at once with the stored number and needs the call permission, which is
        // why it runs only from the grant callback.
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone")))
    }
}
