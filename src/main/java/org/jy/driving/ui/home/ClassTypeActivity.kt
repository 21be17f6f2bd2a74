/*
 * Lists the class types handed over in the intent and opens the detail screen for a tapped one.
 * start passes the list as a Serializable extra. onCreate casts it back, fills ClassTypeAdapter
 * and registers an action listener that forwards to ClassDetailActivity.start.
 */
package org.jy.driving.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import org.jy.driving.R
import org.jy.driving.adapter.BaseListAdapter
import org.jy.driving.adapter.ClassTypeAdapter
import org.jy.driving.module.db_module.SchoolModule
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.MvpView
import java.io.Serializable

class ClassTypeActivity : BaseActivity<MvpView, BasePresenter<MvpView>>(), MvpView {

    companion object {
        private var typeListKey = "class_type_list_tag"

        fun start(context: Context, data: List<SchoolModule.ClassTypesBean>) {
            val intent = Intent(context, ClassTypeActivity::class.java)
            // The list travels as a Serializable, and onCreate casts it back to ArrayList, so the
            // extra must come back as an ArrayList or that cast throws.
            intent.putExtra(typeListKey, data as Serializable)
            context.startActivity(intent)
        }
    }

    private lateinit var classTypes: List<SchoolModule.ClassTypesBean>

    private var adapter = ClassTypeAdapter()

    override fun getPageTitle(): String = "学车班型"

    override fun createPresenter(): BasePresenter<MvpView> = BasePresenter()

    override fun getLeftBtnImage(): Int = R.drawable.icon_back

    override fun createView(): MvpView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_class_type)
        super.onCreate(savedInstanceState)

        classTypes = intent.getSerializableExtra(typeListKey) as ArrayList<SchoolModule.ClassTypesBean>

        findViewById<RecyclerView>(R.id.class_type_rv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.class_type_rv).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        adapter.setItems(classTypes)

        findViewById<RecyclerView>(R.id.class_type_rv).adapter = adapter

        adapter.setListener(object : BaseListAdapter.ItemActionListener {
            // The first value the adapter sends with an action is turned into a string and used as
            // the class id; position is not used.
            override fun onAction(position: Int, vararg data: Any?) {
                ClassDetailActivity.start(this@ClassTypeActivity, data[0].toString())
            }
        })
    }
}
