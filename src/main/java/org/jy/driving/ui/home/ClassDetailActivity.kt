/*
 * Shows one class's details, loaded by id, and lets the user pick full or deposit payment before
 * applying. start puts the id into the intent, and initData reads it and asks ClassDetailPresenter
 * to load it. The result is drawn in showClassDetail, the ClassDetailView callback. The payment
 * choice lives in selectedType: the two option listeners change it and the apply button reads it
 * when opening ApplyInformationActivity. frontEnabled can lock out the deposit option when the
 * class has no deposit.
 */
package org.jy.driving.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import org.jy.driving.R
import org.jy.driving.adapter.ImageListAdapter
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.ClassDetailModule
import org.jy.driving.presenter.ClassDetailPresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.main.LoginActivity
import org.jy.driving.util.PrefUtil
import org.jy.driving.util.SubjectMaps

class ClassDetailActivity : BaseActivity<ClassDetailView, ClassDetailPresenter>(), ClassDetailView {

    companion object {
        /**
         * Extra key shared by start and initData, so the id written by start is read back under
         * the same key.
         */
        private var classIdKey = "class_id"

        fun start(context: Context, id: String) {
            val intent = Intent(context, ClassDetailActivity::class.java)
            intent.putExtra(classIdKey, id)
            context.startActivity(intent)
        }
    }

    private var classId = ""
    /**
     * Feeds the horizontal picture strip. It is attached in initData and filled in showClassDetail
     * with at most four yard pictures.
     */
    private var imageAdapter = ImageListAdapter()

    //1——定金 2——全款
    private var selectedType = 2

    /**
     * Cleared only in showClassDetail when the deposit is 0.0 and never set back, so once cleared
     * the deposit option ignores taps for the life of this screen.
     */
    private var frontEnabled = true

    override fun getPageTitle(): String = "班级详情"

    override fun createPresenter(): ClassDetailPresenter = ClassDetailPresenter()

    override fun getLeftBtnImage(): Int = R.drawable.icon_back

    override fun createView(): ClassDetailView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so the base class's setup already runs with
        // this content view in place.
        setContentView(R.layout.activity_class_detail)
        super.onCreate(savedInstanceState)

        initData()
    }

    private fun initData() {
        // The id stored by start is kept in a field so the apply button can pass it on later.
        classId = intent.getStringExtra(classIdKey)
        findViewById<RecyclerView>(R.id.class_detail_imgs).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.class_detail_imgs).adapter = imageAdapter

        // Nothing is drawn here; the screen fills in only when showClassDetail is called with a
        // non-null detail.
        presenter.loadClassDetail(classId)
    }

    override fun showClassDetail(detail: ClassDetailModule?) {
        // A null detail leaves every field as the layout defines it and binds no click handlers,
        // so the apply button does nothing.
        if (null == detail) {
            return
        }

        // An exact 0.0 deposit means deposit payment is not offered. The option is restyled and
        // frontEnabled blocks its listener, so selectedType keeps its value of 2.
        if (0.0 == detail.frontMoney) {
            frontEnabled = false

            findViewById<LinearLayout>(R.id.class_detail_front_select).setBackgroundResource(R.drawable.dialog_segment)
            findViewById<TextView>(R.id.class_detail_front_money).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.class_detail_front_desc).setTextColor(ContextCompat.getColor(this, R.color.white))
            findViewById<ImageView>(R.id.class_detail_front_icon).setImageResource(R.drawable.class_detail_select_white)
            findViewById<TextView>(R.id.class_detail_front_name).setTextColor(ContextCompat.getColor(this, R.color.white))
        }

        findViewById<TextView>(R.id.class_detail_name).text = detail.name
        findViewById<TextView>(R.id.class_detail_remarks).text = detail.remarks

        // Choosing full payment is always allowed; it swaps the two check icons and sets
        // selectedType to 2.
        findViewById<LinearLayout>(R.id.class_detail_full_select).setOnClickListener {
            findViewById<ImageView>(R.id.class_detail_full_icon).setImageResource(R.drawable.class_detail_select)
            findViewById<ImageView>(R.id.class_detail_front_icon).setImageResource(R.drawable.class_detail_unselect)
            selectedType = 2
        }

        findViewById<LinearLayout>(R.id.class_detail_front_select).setOnClickListener {
            // With frontEnabled false the tap is dropped, and neither the icons nor selectedType
            // change.
            if (frontEnabled) {
                findViewById<ImageView>(R.id.class_detail_full_icon).setImageResource(R.drawable.class_detail_unselect)
                findViewById<ImageView>(R.id.class_detail_front_icon).setImageResource(R.drawable.class_detail_select)
                selectedType = 1
            }
        }

        findViewById<TextView>(R.id.class_detail_full_money).text = detail.price.toString()
        findViewById<TextView>(R.id.class_detail_front_money).text = detail.frontMoney.toString()
        findViewById<TextView>(R.id.class_detail_price).text = detail.price.toString()
        findViewById<TextView>(R.id.class_detail_contain).text = detail.contain

        findViewById<TextView>(R.id.class_detail_simulate).text = "科目二：" + detail.simulatePart2 + "元/次 科目三：" + detail.simulatePart3 + "元/次"

        findViewById<TextView>(R.id.class_detail_makeup).text = "科目一：" + detail.makeupPart1 + "元/次 科目二：" + detail.makeupPart2 + "元/次\n科目三：" + detail.makeupPart3 + "元/次"
        findViewById<TextView>(R.id.class_detail_train_type).text = detail.trainType
        findViewById<TextView>(R.id.class_detail_get_on_time).text = "最快" + detail.getonTime + "天上车"

        findViewById<TextView>(R.id.class_detail_class_hour).text = "科目二：" + detail.classHourPart2 + "课时 科目三：" + detail.classHourPart3 + "课时"

        // The pickup text is looked up in SubjectMaps.transferTypes by the detail's pickupType.
        findViewById<TextView>(R.id.class_detail_pickup).text = SubjectMaps.transferTypes[detail.pickupType]
        findViewById<TextView>(R.id.class_detail_train).text = "科目二：" + detail.trainPart2 + "人/车 科目三：" + detail.trainPart3 + "人/车"

        findViewById<TextView>(R.id.class_detail_take_license).text = detail.takeLicense.toString() + "个月"
        findViewById<TextView>(R.id.class_detail_yardName).text = detail.yardName

        // With no pictures the whole strip is hidden. Otherwise at most the first four go to the
        // adapter: with six pictures, items 0 to 3 show, while the button below still hands all
        // six to BigImageActivity.
        if (detail.yardPictures == null || detail.yardPictures.isEmpty()) {
            findViewById<RelativeLayout>(R.id.class_detail_imgs_bar).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.class_detail_imgs_bar).visibility = View.VISIBLE
            if (detail.yardPictures.size > 4) {
                imageAdapter.setItems(detail.yardPictures.subList(0, 4))
            } else {
                imageAdapter.setItems(detail.yardPictures)
            }
            imageAdapter.notifyDataSetChanged()

            findViewById<ImageView>(R.id.class_detail_img_btn).setOnClickListener({
                BigImageActivity.start(this, detail.yardPictures)
            })
        }

        findViewById<TextView>(R.id.class_detail_apply).setOnClickListener {
            // An empty stored token sends the user to LoginActivity instead of applying.
            if (PrefUtil.getString("token", BaseApplication.getInstance()).isEmpty()) {
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }

            // A stored user_type of "2" blocks a second application with a toast. Any other value
            // opens ApplyInformationActivity with the payment choice as "1" or "2", the class id
            // and the detail's inscode.
            if ("2" == PrefUtil.getString("user_type", BaseApplication.getInstance())) {
                showToast("您已报名成功，不可重复报名~")
            } else {
                ApplyInformationActivity.start(this, selectedType.toString(), classId, detail.inscode)
            }
        }
    }
}
