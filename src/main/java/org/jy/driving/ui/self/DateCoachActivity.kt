/*
 * Lists a user's reservations for one query date and class status in pages of 10, with
 * pull-to-refresh and load-more. onCreate reads both extras, builds the list, and posts loadTask
 * 200 ms later with pullRefreshListener. onPullRefresh resets page to 1 and onLoadMore advances
 * it, and both ask SelfReservationPresenter.queryDateCoach for that page. showReservations
 * replaces or appends the rows according to loadAction, then posts the matching done task. Row
 * actions cancel a booking, open a comment screen or place a phone call, and a 2001 result from
 * another screen triggers a reload.
 */
package org.jy.driving.ui.self

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import org.jy.driving.R
import org.jy.driving.adapter.BaseListAdapter
import org.jy.driving.adapter.SelfReservationAdapter
import org.jy.driving.module.db_module.SelfReservationModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.presenter.SelfReservationPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.util.Logger
import org.jy.driving.util.widget.SuperSwipeRefreshLayout

class DateCoachActivity : BaseActivity<SelfReservationView2, BasePresenter<*>>(), SelfReservationView2{
    private var loadTask: RefreshStartTask? = null
    private var refreshTask: RefreshDoneTask? = null
    private var loadMoreTask: LoadMoreDoneTask? = null
    private var queryDate:String="2017-07-01"
    private var classStatus:Int=0
    private var adapter: SelfReservationAdapter= SelfReservationAdapter()
    private var phone:String=""
    /**
     * Holds -1 until a row action sets it. initView later removes the row at this position.
     */
    private var selectedPosition:Int=-1
    private var page:Int=1

    /**
     * resultCodeValue is both the result this screen sets in initView and the code
     * onActivityResult watches for, so a screen that returns 2001 causes a reload here.
     */
    companion object ExtraKeys {
        private var queryDateKey:String="queryDate"
        private var statusKey:String="class_status"
        private var resultCodeValue:Int=2001
        fun getQueryDateKey():String{
            return queryDateKey
        }
        fun getStatusKey():String{
            return statusKey
        }
        fun getResultCode():Int{
            return resultCodeValue
        }
    }

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun createView(): SelfReservationView2 {
        return getActivityView()
    }

    override fun getPageTitle(): String {
        return "我的学时预约"
    }

    fun newPresenter(): SelfReservationPresenter {
        return SelfReservationPresenter()
    }

    fun getActivityView(): SelfReservationView2 {
        return this
    }

    override fun getLeftBtnImage(): Int {
        return R.drawable.icon_back
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_date_coach)
        super.onCreate(savedInstanceState)
        // Both extras are read before setupRecyclerView because the adapter mode is taken from
        // classStatus there. If no status extra is given, the status defaults to 0.
        queryDate = intent.getStringExtra(ExtraKeys.getQueryDateKey())
        classStatus = intent.getIntExtra(ExtraKeys.getStatusKey(),0)
        setupRecyclerView()
        setupRefreshLayout(findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl))
        loadTask = RefreshStartTask(findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl), pullRefreshListener)
        // The 200 ms delay lets the layout settle before the first load starts.
        findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl).postDelayed(loadTask, 200)
        refreshTask = RefreshDoneTask(findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl), headProgress)
        loadMoreTask = LoadMoreDoneTask(findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl), headProgress, footArrow)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.date_coach_rv).layoutManager = LinearLayoutManager(this)
        val decoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_decoration)!!)
        findViewById<RecyclerView>(R.id.date_coach_rv).addItemDecoration(decoration)
        adapter.setMode(classStatus)
        findViewById<RecyclerView>(R.id.date_coach_rv).adapter = adapter
        // Call button callback. args[0] holds the phone number, and an empty string skips the
        // permission request. onCallPhoneGranted then dials the stored phone field.
        adapter.setCallback(object : SelfReservationAdapter.ActionListener{
            override fun onAction(position:Int,vararg args: Any) {
                phone = args[0].toString()
                if (phone != "") {
                    requestCallPhonePermission()//拨号
                }
            }
        })
        adapter.setListener(object : BaseListAdapter.ItemActionListener{
            override fun onAction(position:Int,vararg args: Any) {
                selectedPosition=position
                Logger.debug("position2",(args[0] as Int).toString())
                // args[0] selects the action. 0 asks for confirmation and cancels the booking
                // whose id is args[1] as an Int. 1 opens SelfCoachCommentActivity with args[2]. 2
                // opens CoachCommentActivity with coachId args[1] and request code 2000. Any other
                // code is only logged.
                when(args[0] as Int){
                    0->{
                        showDialog("是否取消预约？","确定",8, Gravity.CENTER,true, View.OnClickListener {
                            (presenter as SelfReservationPresenter).cancelReservation(args[1].toString().toInt())
                        })
                    }
                    1->{

                        SelfCoachCommentActivity.start(this@DateCoachActivity,args[2].toString())
                    }
                    2->{
                        val intent = Intent(this@DateCoachActivity,CoachCommentActivity ::class.java)
                        intent.putExtra("coachId",args[1].toString())
                        startActivityForResult(intent,2000)
                    }
                    else->{
                        Logger.debug("position",(args[0] as Int).toString())
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code. Any returning screen that sets
        // 2001 reposts loadTask and reloads the list from page 1.
        if(resultCode==ExtraKeys.getResultCode()){
            findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl).postDelayed(loadTask, 200)
        }
    }

    override fun onPullRefresh() {
        super.onPullRefresh()
        page=1
        (presenter as SelfReservationPresenter).queryDateCoach(queryDate,classStatus,page,10)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        page++
        (presenter as SelfReservationPresenter).queryDateCoach(queryDate,classStatus,page,10)
    }

    override fun showReservations(reservations: List<SelfReservationModule>?) {
        // A page shorter than 10 rows marks the end. For example, 7 rows set noMoreData to true
        // and 10 rows leave it false, so a further load-more can still ask for the next page.
        noMoreData = reservations!!.size<10
        when (loadAction) {
            ACTION_REFRESH -> {
                findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl).postDelayed(refreshTask, 200)
                adapter.setItems(reservations)
                adapter.notifyDataSetChanged()
            }
            ACTION_LOAD_MORE -> {
                findViewById<SuperSwipeRefreshLayout>(R.id.date_coach_srl).postDelayed(loadMoreTask, 200)
                adapter.addItems(reservations)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Dismisses the dialog, removes the row at selectedPosition, sets result 2001 for the calling
     * screen, then closes.
     */
    override fun initView() {
        dismissCommonDialog()
        adapter.removeItem(selectedPosition)
        setResult(ExtraKeys.getResultCode())
        finish()
    }

    override fun showMessage(msg: String) {
        dismissCommonDialog()
        showToast(msg)
    }

    override fun onCallPhoneGranted() {
        super.onCallPhoneGranted()
        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:"+phone)
        // From Android M on, CALL_PHONE is checked again before placing the call. Older versions
        // grant it at install time, so the call starts directly. ACTION_CALL with "tel:" plus the
        // number dials without the dialer's confirmation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ( ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                startActivity(intent)
        } else {
            startActivity(intent)
        }
    }
}
