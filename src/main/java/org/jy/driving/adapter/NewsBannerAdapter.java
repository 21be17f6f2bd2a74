/*
 * Feeds a looping banner pager from news banner modules, building one full-size ImageView per page
 * and loading the banner's image URL into it through ImageLoaderProxy.
 */
package org.jy.driving.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.talrator.img.ImageLoaderProxy;

import java.util.List;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.NewsBannerModule;

public class NewsBannerAdapter extends LoopPagerAdapter {

    /**
     * 当前图片资源列表
     */
    private List<NewsBannerModule> newsBanners;

    /**
     * 构造函数
     * @param viewPager viewPager
     * @param newsBanners 图片列表
     */
    public NewsBannerAdapter(RollPagerView viewPager, List<NewsBannerModule> newsBanners) {
        super(viewPager);
        this.newsBanners = newsBanners;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = null;
        // With a null list or a banner lacking an image URL, no view is built and null is returned
        // for that page.
        if(newsBanners!=null && newsBanners.get(position).getImageUrl()!=null){
            view = new ImageView(container.getContext());
            view.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.bg_color));
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), view, newsBanners.get(position).getImageUrl());
            // FIT_XY stretches the image to the page on both axes, so its aspect ratio may change;
            // the AdvsModule banner uses CENTER_CROP instead.
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    @Override
    public int getRealCount() {
        // Number of real banners; zero when no list was given.
        return newsBanners==null ? 0 : newsBanners.size();
    }
}
