/*
 * Shows a list of image address strings, one picture per row. RecyclerView calls
 * onCreateViewHolder, which inflates item_img_list through createItemHolder. It then calls
 * onBindViewHolder, which casts the holder and hands it to bindItem.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.talrator.img.ImageLoaderProxy

import org.jy.driving.R
import org.jy.driving.app.BaseApplication

class ImageListAdapter : BaseListAdapter<RecyclerView.ViewHolder, String>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ImageListHolder, position)

    }

    /**
     * Loads the string at this position into the row's item_img view through the image loader
     * proxy, using the application instance as the context rather than the row's own context.
     */
    fun bindItem(holder: ImageListHolder, position: Int) {
        val context = BaseApplication.getInstance()
        val item = holder.itemView
        ImageLoaderProxy.loadImage(context, item.findViewById<ImageView>(R.id.item_img), items[position])
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(group, viewType)
    }

    fun createItemHolder(group: ViewGroup, viewType: Int): ImageListHolder {
        val item = LayoutInflater.from(group.context).inflate(R.layout.item_img_list, group, false)
        return ImageListHolder(item)
    }

    class ImageListHolder(item: View) : RecyclerView.ViewHolder(item)
}
