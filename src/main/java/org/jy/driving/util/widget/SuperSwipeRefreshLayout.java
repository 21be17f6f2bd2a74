/*
 * Lays out one content child between an optional header above and footer below, all shifted
 * together by offset. detect claims a gesture once the finger passes the touch slop in one of two
 * cases. The first is a downward move with the content at its top and a pull listener set. The
 * second is an upward move with the content at its bottom and a push listener set. onTouchEvent
 * then moves the content by half the finger distance and reports each threshold crossing. On
 * release it either pins the header or footer and calls onRefresh or onLoadMore, or springs back.
 * Callers end this with setRefreshing(false) or setLoadMore(false).
 */
package org.jy.driving.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新、上拉加载更多的布局。包住一个可滚动的子 View：它滚到顶部后继续下拉露出头部，
 * 越过阈值时松手开始刷新；滚到底部后继续上拉露出尾部，越过阈值时松手开始加载。
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * onPullDistance receives the current offset in pixels. onPullEnable receives true when the
     * offset reaches the threshold and false when it drops back below.
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    /**
     * The push counterpart. Distances are given as positive pixels even though the offset is
     * negative.
     */
    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private View target;
    private View headerView;
    private View footerView;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    /**
     * While refreshing or loadMore is true, detect claims no gesture, so no second refresh or load
     * can start until the caller clears it.
     */
    private boolean refreshing;
    private boolean loadMore;
    /** >0: content pulled down by this many pixels; <0: pushed up. */
    private int offset;
    private float downY;
    /**
     * At most one of pulling and pushing is set per gesture, and both are cleared on DOWN, UP and
     * CANCEL.
     */
    private boolean pulling;
    private boolean pushing;
    /**
     * Whether the current drag has passed threshold. On UP it decides between starting an action
     * and springing back.
     */
    private boolean enabled;
    private final int touchSlop;
    /**
     * 64dp in pixels, for example 128px at density 2.
     */
    private final int threshold;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View view) {
        // Any previous header is removed first, so there is only one header child at a time.
        if (headerView != null) removeView(headerView);
        headerView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View view) {
        if (footerView != null) removeView(footerView);
        footerView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Showing the refresh state pins the offset to the header's full measured height, so the
        // whole header is visible. Clearing it returns the content to offset 0.
        setOffset(refreshing && headerView != null ? headerView.getMeasuredHeight() : 0);
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        // A negative offset moves the content up by the footer's height to reveal the footer.
        setOffset(loadMore && footerView != null ? -footerView.getMeasuredHeight() : 0);
    }

    private View target() {
        // Finds the first child that is neither header nor footer and caches it. While no such
        // child exists, it returns null and searches again on the next call.
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content gets exactly the inner height. The header and footer may be at most that
            // tall, so they keep their own wrap_content height.
            int heightSpec = child == target()
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Header, content and footer all move by the same offset. At offset 0, the header sits
        // just above the top padding and the footer just below the content.
        int top = getPaddingTop() + offset;
        View content = target();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int contentBottom = top + (content == null ? 0 : content.getMeasuredHeight());
        if (headerView != null) {
            // The header's bottom edge is the content's top, so pulling down by h pixels uncovers
            // h pixels of header.
            headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        }
        if (footerView != null) {
            footerView.layout(left, contentBottom, left + footerView.getMeasuredWidth(), contentBottom + footerView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detect(ev);
    }

    /** Decides from a DOWN/MOVE whether this gesture pulls the header or pushes the footer. */
    private boolean detect(MotionEvent ev) {
        View content = target();
        // No gesture is claimed while refreshing or loading, or before a content child exists.
        if (content == null || refreshing || loadMore) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = pushing = enabled = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling && !pushing) {
            float dy = ev.getY() - downY;
            // canScrollVertically(-1) returning false means the content is at its top. With a 16px
            // slop, a 20px downward move at the top starts pulling, while the same move inside a
            // scrolled list stays with the list.
            if (dy > touchSlop && pullListener != null && !content.canScrollVertically(-1)) {
                pulling = true;
            } else if (dy < -touchSlop && pushListener != null && !content.canScrollVertically(1)) {
                pushing = true;
            }
        }
        // Returning true from onInterceptTouchEvent takes the rest of the gesture away from the
        // content and into onTouchEvent.
        return pulling || pushing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for DOWN keeps the rest of the gesture coming here when no child
                // took it.
                detect(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Some moves arrive here without passing through onInterceptTouchEvent, for
                // example when no child handled DOWN, so detect runs here as well to pick a
                // direction.
                detect(ev);
                // 手指移动距离的一半作为位移，产生阻尼感
                int distance = (int) ((ev.getY() - downY) / 2);
                if (pulling) {
                    // Clamping at zero stops a pull from turning into a push when the finger moves
                    // back above its start point. For example, a finger 300px down gives offset
                    // 150, which is past a 128px threshold.
                    setOffset(Math.max(distance, 0));
                    pullListener.onPullDistance(offset);
                    updateEnabled(offset >= threshold);
                } else if (pushing) {
                    setOffset(Math.min(distance, 0));
                    // Listeners get the push distance as a positive number.
                    pushListener.onPushDistance(-offset);
                    updateEnabled(-offset >= threshold);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL never starts a refresh or load, even past the threshold.
                boolean release = enabled && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (pulling && release) {
                    // The offset jumps to the full header height, whatever distance was pulled.
                    setRefreshing(true);
                    pullListener.onRefresh();
                } else if (pushing && release) {
                    setLoadMore(true);
                    pushListener.onLoadMore();
                } else {
                    // Below the threshold, or on cancel, the content returns to offset 0 at once,
                    // without animation.
                    setOffset(0);
                }
                pulling = pushing = enabled = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void updateEnabled(boolean enable) {
        // Listeners hear only changes of state, not every move.
        if (enable != enabled) {
            enabled = enable;
            if (pulling) {
                pullListener.onPullEnable(enable);
            } else {
                pushListener.onPushEnable(enable);
            }
        }
    }
}
