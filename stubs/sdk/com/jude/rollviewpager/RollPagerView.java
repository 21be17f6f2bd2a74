// Stand-in for rollviewpager (com.jude.rollviewpager.RollPagerView): a banner pager with a hint view
// of dots at the bottom centre. With a LoopPagerAdapter it loops round its items; a tap on a page
// goes to the OnItemClickListener with the real item's index. No automatic playing.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

public class RollPagerView extends RelativeLayout {

    private final ViewPager viewPager;
    private HintView hintView;
    private OnItemClickListener onItemClickListener;

    public RollPagerView(Context context) {
        this(context, null);
    }

    /**
     * Custom attributes in attrs are passed to the superclass only, unlike the real RollPagerView,
     * which reads its play delay and hint settings from them.
     */
    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && realCount() > 0) {
                    hintView.setCurrent(position % realCount());
                }
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        initHint();
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public void setHintView(HintView hintView) {
        if (this.hintView instanceof View) {
            removeView((View) this.hintView);
        }
        this.hintView = hintView;
        if (hintView instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = Util.dip2px(getContext(), 8);
            addView((View) hintView, lp);
        }
        initHint();
    }

    public HintView getHintView() {
        return hintView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Called by LoopPagerAdapter's pages when tapped. */
    public void onPageClick(int realPosition) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(realPosition);
        }
    }

    private int realCount() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private void initHint() {
        if (hintView != null) {
            hintView.initView(realCount(), Gravity.CENTER);
            if (realCount() > 0) {
                hintView.setCurrent(viewPager.getCurrentItem() % realCount());
            }
        }
    }
}
