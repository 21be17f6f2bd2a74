/*
 * Shows a news list in a RecyclerView and picks one of three view types from how many thumbnails
 * each item has. getItemViewType maps the thumbnail count to a type code. onCreateViewHolder
 * inflates one of two layouts and sizes it from the screen width. onBindViewHolder fills in the
 * title, pin marker, view count, date and images. Items with no images and items with three or
 * more share the item_news2 layout and holder, so onBindViewHolder checks the thumbnail count
 * again to choose between them. Clicks go to the listener from the base class with the row
 * position and news id.
 */
package org.jy.driving.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.talrator.img.ImageLoaderProxy
import kotlinx.android.synthetic.main.item_news1.view.*
import kotlinx.android.synthetic.main.item_news2.view.*
import org.jy.driving.R
import org.jy.driving.app.BaseApplication
import org.jy.driving.module.db_module.NewsListModule
import org.jy.driving.util.DateUtil
import org.jy.driving.util.DensityUtil

/**
 * Description 新闻根据照片数量加载不同类型视图
 */
class NewsListAdapter : BaseListAdapter<RecyclerView.ViewHolder, NewsListModule>() {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the numbers
     * serve only as labels.
     */
    private val typeSingleImage = 1
    private val typeNoImage = 2
    private val typeThreeImages = 3

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when {
            viewType == typeSingleImage -> view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news1, parent, false)//1图
            viewType == typeNoImage || viewType == typeThreeImages -> view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_news2, parent, false)//多图
            else -> throw NullPointerException()
        }
        // The row width is the screen width less DensityUtil.dp2px(30f), and the height is a
        // fraction of the screen width. On a 1080-pixel screen, single-image and no-image rows get
        // 1080 / 3.75 = 288 pixels, and three-image rows get 1080 / 2.34375 = 460.8, truncated to
        // 460.
        val windowWidth = view.resources.displayMetrics.widthPixels
        val width = windowWidth - DensityUtil.dp2px(parent.context, 30f)

        return when {
            viewType == typeSingleImage -> {
                view.layoutParams = LinearLayout.LayoutParams(width, (windowWidth / 3.75f).toInt())
                NewsOneViewHolder(view)
            }
            viewType == typeNoImage -> {
                view.layoutParams = LinearLayout.LayoutParams(width, (windowWidth / 3.75f).toInt())
                NewsMultiViewHolder(view)
            }
            viewType == typeThreeImages -> {
                view.layoutParams = LinearLayout.LayoutParams(width, (windowWidth / 2.34375f).toInt())
                NewsMultiViewHolder(view)
            }
            else -> NewsMultiViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null or empty thumbList gives typeNoImage, one or two thumbnails give typeSingleImage,
        // and three or more give typeThreeImages. With two thumbnails only the first is shown.
        val size = items[position].thumbList?.size
        return when {
            size == null || size == 0 -> typeNoImage
            size == 1 || size == 2 -> typeSingleImage
            else -> typeThreeImages
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val newsModule = items[position]
        val itemView = holder.itemView
        if (holder is NewsOneViewHolder) {//1图
            itemView.item_news1_title.text = newsModule.title
            // Only 0 and 1 change the pin marker; any other value leaves whatever visibility a
            // recycled view already had.
            when (newsModule.top) {
                0 -> itemView.item_news1_stick.visibility = View.GONE
                1 -> itemView.item_news1_stick.visibility = View.VISIBLE
            }
            itemView.item_news1_browse.text = "${newsModule.browserCount}人浏览"
            itemView.item_news1_time.text = DateUtil.formatDate(newsModule.createdAt)
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), itemView.item_news1_img0, newsModule.thumbList[0])
        } else if (holder is NewsMultiViewHolder) {//多图
            when (newsModule.top) {
                0 -> itemView.item_news_stick.visibility = View.GONE
                1 -> itemView.item_news_stick.visibility = View.VISIBLE
            }
            itemView.item_news_title.text = newsModule.title
            itemView.item_news_browse.text = "${newsModule.browserCount}人浏览"
            itemView.item_news_time.text = DateUtil.formatDate(newsModule.createdAt)
            val size = newsModule.thumbList?.size
            // Both no-image and three-image items reach this holder. With no thumbnails the image
            // row is hidden and the title may take two lines. Otherwise the first three thumbnails
            // are loaded and the title is cut to one line.
            when {
                size == null || size == 0 -> {//0图
                    itemView.item_news_down.visibility = View.GONE
                    itemView.item_news_help_view.visibility = View.VISIBLE
                    itemView.item_news_title.maxLines = 2
                }
                else -> {//3图及以上
                    itemView.item_news_down.visibility = View.VISIBLE
                    itemView.item_news_help_view.visibility = View.GONE
                    itemView.item_news_title.maxLines = 1
                    ImageLoaderProxy.loadImage(BaseApplication.getInstance(), itemView.item_news_img1, newsModule.thumbList[0])
                    ImageLoaderProxy.loadImage(BaseApplication.getInstance(), itemView.item_news_img2, newsModule.thumbList[1])
                    ImageLoaderProxy.loadImage(BaseApplication.getInstance(), itemView.item_news_img3, newsModule.thumbList[2])
                }
            }
        }

        // The listener is checked at bind time, so a listener set after a row is bound takes
        // effect only once that row is rebound. The click reports the position captured when the
        // row was bound.
        if (listener != null) {
            itemView.setOnClickListener { listener?.onAction(position, newsModule.id) }
        }
    }

    class NewsOneViewHolder(item: View) : RecyclerView.ViewHolder(item)
    class NewsMultiViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
