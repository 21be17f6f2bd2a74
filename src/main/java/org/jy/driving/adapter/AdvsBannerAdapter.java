/*
 * Feeds a looping banner pager from a list of AdvsModule entries, building one full-size ImageView
 * per page and loading that entry's image value into it through ImageLoaderProxy with the
 * application instance as context.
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
import org.jy.driving.module.db_module.AdvsModule;

public class AdvsBannerAdapter extends LoopPagerAdapter {

    /**
     * Entries in page order; the caller's list reference is kept as given and may be null.
     */
    private List<AdvsModule> advs;

    /**
     * 构造函数
     * @param viewPager viewPager
     * @param advs 图片列表
     */
    public AdvsBannerAdapter(RollPagerView viewPager, List<AdvsModule> advs) {
        super(viewPager);
        this.advs = advs;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView view = null;
        // When the list is null or the entry has no image, no view is built and null is returned
        // for that page.
        if(advs!=null && advs.get(position).getImage()!=null){
            view = new ImageView(container.getContext());
            view.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.bg_color));
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), view, advs.get(position).getImage());
            // CENTER_CROP fills the whole page and crops what overflows instead of leaving empty
            // bands.
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    @Override
    public int getRealCount() {
        return advs==null ? 0 : advs.size();
    }
}
