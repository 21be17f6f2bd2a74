/*
 * Lists training fields as fixed-size cards with a photo, name, distance and address.
 * createItemHolder computes the card size once per holder from the screen width, so every row has
 * the same dimensions. bindItem fills the card and, when a listener exists, reports the field's
 * coordinates, name and address on click.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.talrator.img.ImageLoaderProxy

import org.jy.driving.R
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.SchoolModule
import org.jy.driving.util.DensityUtil

/**
 * 培训场地列表适配器
 */
class TrainingPlaceAdapter : BaseListAdapter<RecyclerView.ViewHolder, SchoolModule.TrainingFieldsBean>() {
    class TrainingPlaceHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(group, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as TrainingPlaceHolder, position)
    }

    fun createItemHolder(group: ViewGroup, viewType: Int): TrainingPlaceHolder {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_train_place, group, false)
        // Taken from the inflated view's resources, so it is the full display width regardless of
        // the RecyclerView's own width.
        val screenWidth = view.resources.displayMetrics.widthPixels
        // 宽度为屏幕宽度减去边距，高度按屏幕宽度等比计算
        val cardWidth = screenWidth - DensityUtil.dp2px(group.context, 26f)
        // Height is derived from the full screen width, not from cardWidth, so the margin does not
        // affect it. On a 1080px-wide screen the height is 1080 / 3.8265307 ≈ 282px.
        val newParam = LinearLayout.LayoutParams(cardWidth, (screenWidth / 3.8265307f).toInt())
        // Replaces the layout params from inflation, discarding any width and height set in
        // item_train_place.
        view.layoutParams = newParam
        return TrainingPlaceHolder(view)
    }

    fun bindItem(holder: TrainingPlaceHolder, position: Int) {
        val module = items[position]
        val item = holder.itemView
        // Loads the image with the application as context, as ImageListAdapter does.
        ImageLoaderProxy.loadImage(BaseApplication.getInstance(), item.findViewById<ImageView>(R.id.train_place_item_img), module.image)
        item.findViewById<TextView>(R.id.train_place_item_name).text = module.name
        // The distance's toString is followed directly by "km", with no formatting or rounding.
        item.findViewById<TextView>(R.id.train_place_item_dis).text = module.distance.toString() + "km"
        item.findViewById<TextView>(R.id.train_place_item_local).text = module.address

        // The click listener is set only when a listener exists. Coordinates are narrowed to Float for
        // the callback.
        listener?.let { item.setOnClickListener { v -> listener.onAction(position, module.longitude.toFloat(), module.latitude.toFloat(), module.name, module.address) } }
    }
}
