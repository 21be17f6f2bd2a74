/*
 * Shows a list of images, given as strings, full screen in a swipeable RollPagerView with a dot
 * indicator. start() copies the caller's list into an ArrayList so it can travel as a string-array
 * intent extra. onCreate reads the list back and builds the pager only when the extra is present.
 * The activity has no other logic; it uses a plain BasePresenter and itself as the view.
 */
package org.jy.driving.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.WindowManager

import com.jude.rollviewpager.RollPagerView
import com.jude.rollviewpager.Util
import com.jude.rollviewpager.hintview.ShapeHintView

import org.jy.driving.R
import org.jy.driving.adapter.RollBannerAdapter
import org.jy.driving.presenter.BasePresenter
import org.jy.driving.ui.BaseActivity
import org.jy.driving.ui.MvpView

class BigImageActivity : BaseActivity<MvpView, BasePresenter<MvpView>>(), MvpView {


    companion object {

        private var bigImageTag = "big_image_tag"

        private fun getBigImageKey(): String {
            return bigImageTag
        }

        fun start(context: Context, images: List<String>) {
            val intent = Intent(context, BigImageActivity::class.java)
            // putStringArrayListExtra accepts only an ArrayList, so any List is copied first.
            val bigImages = ArrayList(images)

            intent.putStringArrayListExtra(getBigImageKey(), bigImages)
            context.startActivity(intent)
        }
    }

    private var images: ArrayList<String>? = null

    override fun getPageTitle(): String {
        return ""
    }

    override fun createPresenter(): BasePresenter<MvpView> {
        return BasePresenter()
    }

    override fun createView(): MvpView {
        return this
    }

    /**
     * Status bar tinting is off because onCreate makes the window fullscreen.
     */
    override fun useStatusBarTint(): Boolean {
        return false
    }

    override fun getLeftBtnImage(): Int {
        return R.drawable.icon_back
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is hidden for this window before the layout is set.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_big_image)
        super.onCreate(savedInstanceState)
        images = intent.getStringArrayListExtra(BigImageActivity.getBigImageKey())
        // Without the extra, the pager gets no adapter and shows nothing.
        if (images != null) {
            findViewById<RollPagerView>(R.id.image_roll_pager).adapter = RollBannerAdapter(findViewById<RollPagerView>(R.id.image_roll_pager), images!!)
            // Both dot drawables use the same shape: 8dp square with a 4dp corner radius, which
            // draws a circle. Only the colour differs: white for the current page and white_30 for
            // the other pages.
            findViewById<RollPagerView>(R.id.image_roll_pager).hintView = object : ShapeHintView(this) {
                override fun makeFocusDrawable(): Drawable {
                    val drawable = GradientDrawable()
                    drawable.setColor(ContextCompat.getColor(context, R.color.white))
                    drawable.cornerRadius = Util.dip2px(context, 4f).toFloat()
                    drawable.setSize(Util.dip2px(context, 8f), Util.dip2px(context, 8f))
                    return drawable
                }

                override fun makeNormalDrawable(): Drawable {
                    val drawable = GradientDrawable()
                    drawable.setColor(ContextCompat.getColor(context, R.color.white_30))
                    drawable.cornerRadius = Util.dip2px(context, 4f).toFloat()
                    drawable.setSize(Util.dip2px(context, 8f), Util.dip2px(context, 8f))
                    return drawable
                }
            }
        }
    }

}
