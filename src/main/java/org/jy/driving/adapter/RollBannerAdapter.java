/*
 * Feeds a looping banner pager straight from a list of image URL strings, one full-size ImageView
 * per page.
 */
package org.jy.driving.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.talrator.img.ImageLoaderProxy;

import java.util.List;

import org.jy.driving.app.BaseApplication;

public class RollBannerAdapter extends LoopPagerAdapter {

    private List<String> imageUrls;

    /**
     * 构造函数
     * @param viewPager viewPager
     * @param imageUrls 图片资源列表
     */
    public RollBannerAdapter(RollPagerView viewPager, List<String> imageUrls) {
        super(viewPager);
        this.imageUrls = imageUrls;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view=null;
        // A null list or a null entry gives no view for that page, so null is returned.
        if(imageUrls!=null && imageUrls.get(position)!=null){
            view = new ImageView(container.getContext());
            // Unlike the other banner adapters, no background colour or scale type is set, so
            // ImageView's default FIT_CENTER scaling applies.
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), view, imageUrls.get(position));
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    @Override
    public int getRealCount() {
        return imageUrls==null ? 0 : imageUrls.size();
    }
}
