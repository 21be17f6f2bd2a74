/*
 * Base fragment that attaches a presenter to a view and drives a pull-to-refresh,
 * push-to-load-more layout with its own header and footer. onCreate sets up the immersive status
 * bar on the host window, then creates the presenter and view and attaches them; onDestroy
 * detaches them. onCreateView inflates getLayoutId and hands the root to initView. Once a subclass
 * passes its layout to setupRefresh, the listeners update header and footer text and icons, set
 * mRequestCode and call the overridable onRefresh or onLoadMore. A request ends through
 * hideLoading or the nested Runnable tasks, which reset spinners and the layout's refreshing and
 * load-more flags; toasts and dialog dismissal go to a BaseActivity host when there is one.
 */
package org.jy.driving.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public abstract class SwipeRefreshFragment<ViewType extends MvpView, PresenterType extends BasePresenter> extends Fragment implements MvpView {
    /**
     * BaseActivity.ACTION_REFRESH (1000) marks a pull refresh and ACTION_LOAD_MORE (1001) a
     * load-more. It is set just before onRefresh or onLoadMore, so a subclass can tell which
     * request a response belongs to.
     */
    protected int mRequestCode = BaseActivity.ACTION_REFRESH;
    /**
     * While true, a push to load more shows the no-more-data footer and closes load-more at once
     * instead of calling onLoadMore; only its initializer sets it here, so a subclass sets it when
     * paging runs out.
     */
    protected boolean mNoMoreData = false;
    /**
     * Created and attached in onCreate and detached in onDestroy; stays null if createPresenter
     * returns null.
     */
    protected PresenterType mPresenter;
    /**
     * Header views are filled by createHeaderView during setupRefresh and are null before that,
     * which is why hideLoading null-checks them.
     */
    protected TextView mHeadText;
    protected ProgressBar mHeadProgress;
    protected ImageView mHeadImage;
    /**
     * Set by setupRefresh; hideLoading skips it while null.
     */
    protected SuperSwipeRefreshLayout mRefreshLayout;
    /**
     * Footer views are filled by createFooterView during setupRefresh.
     */
    protected TextView mFooterText;
    protected ProgressBar mFooterProgress;
    protected ImageView mFooterImage;
    /**
     * Kept so a RefreshStartTask can run the same refresh path that a user pull takes.
     */
    protected SuperSwipeRefreshLayout.OnPullRefreshListener mRefreshListener;
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    private final String mSimpleName = this.getClass().getSimpleName();

    /**
     * Called from onCreateView with the freshly inflated root, before that root is returned.
     */
    protected abstract void initView(View view);

    protected abstract int getLayoutId();

    /**
     * Called once in onCreate; a null result leaves mPresenter null and skips attaching.
     */
    public abstract PresenterType createPresenter();

    /**
     * Passed to the presenter's attachView in onCreate; a null result skips attaching.
     */
    public abstract ViewType createView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This changes the host activity's window, not just the fragment: on Lollipop and later
        // the layout extends behind a transparent status bar, while on KitKat, where
        // setStatusBarColor is unavailable, the translucent-status flag is OR'd into the existing
        // window flags.
        if (isImmersive() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (isImmersive() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getActivity().getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        // The presenter is created after the window setup and before onCreateView, so initView can
        // already use mPresenter.
        mPresenter = createPresenter();
        final ViewType viewType = createView();
        if (mPresenter != null && viewType != null) {
            mPresenter.attachView(viewType);
        }
    }

    /**
     * Override to return false to leave the host window's status bar untouched.
     */
    protected boolean isImmersive() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * The root view from onCreateView (support 28 Fragment has no requireView); throws while there is none.
     */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because createPresenter may have returned null.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void showToast(String msg) {
        // A BaseActivity host shows the toast itself; otherwise one Toast kept on BaseApplication
        // is reused, so the application must be a BaseApplication or the cast throws. A detached
        // fragment or a null message shows nothing in that branch.
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(msg);
        } else if (activity != null && msg != null) {
            Toast toast = ((BaseApplication) activity.getApplication()).toast;
            if (toast == null) {
                toast = Toast.makeText(activity.getApplicationContext(), msg,
                        msg.length() > 15 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                ((BaseApplication) activity.getApplication()).toast = toast;
            }
            // Duration is reset on each call because the toast is reused; a 20-character message
            // gets LENGTH_LONG, a 10-character one LENGTH_SHORT.
            toast.setDuration(msg.length() > 15 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.show();
        }
    }

    @Override
    public void dismissDialog() {
        // Only a BaseActivity host is asked to dismiss; any other host is ignored.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissDialog();
        }
    }

    protected View createFooterView(SuperSwipeRefreshLayout refreshLayout) {
        // Inflated with a null parent because setFooterView receives it and places it in the
        // layout.
        View footerView = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        mFooterProgress = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        mFooterImage = (ImageView) footerView.findViewById(R.id.footer_image_view);
        mFooterText = (TextView) footerView.findViewById(R.id.footer_text_view);
        // The footer starts with the arrow shown and the spinner hidden; onLoadMore swaps
        // them.
        mFooterProgress.setVisibility(View.GONE);
        mFooterImage.setVisibility(View.VISIBLE);
        mFooterImage.setImageResource(R.drawable.down_arrow);
        mFooterText.setText("上拉加载更多...");
        return footerView;
    }

    protected View createHeaderView(SuperSwipeRefreshLayout refreshLayout) {
        // Inflated with a null parent because setHeaderView receives it; starts with the arrow
        // shown and the spinner hidden.
        View headerView = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.layout_head, null);
        mHeadProgress = (ProgressBar) headerView.findViewById(R.id.pb_view);
        mHeadText = (TextView) headerView.findViewById(R.id.text_view);
        mHeadText.setText("下拉刷新");
        mHeadImage = (ImageView) headerView.findViewById(R.id.image_view);
        mHeadImage.setVisibility(View.VISIBLE);
        mHeadImage.setImageResource(R.drawable.down_arrow);
        mHeadProgress.setVisibility(View.GONE);
        return headerView;
    }

    /**
     * Fills the header, footer and listener fields that the listeners and hideLoading use, so it
     * runs after the views exist, for example from initView.
     */
    protected void setupRefresh(final SuperSwipeRefreshLayout layout) {
        mRefreshLayout = layout;
        layout.setHeaderView(createHeaderView(layout));
        mRefreshListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                mHeadText.setText("正在刷新");
                mHeadImage.setVisibility(View.GONE);
                mHeadProgress.setVisibility(View.VISIBLE);
                mRequestCode = BaseActivity.ACTION_REFRESH;
                // Qualified call so it reaches the fragment's overridable onRefresh rather than
                // this listener's own method.
                SwipeRefreshFragment.this.onRefresh();
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The header arrow points down at rotation 0 and turns 180 degrees while enable is
                // true, with the text switching to the release prompt.
                mHeadText.setText(enable ? "松开刷新" : "下拉刷新");
                mHeadImage.setVisibility(View.VISIBLE);
                mHeadImage.setRotation(enable ? 180 : 0);
            }

        };
        layout.setOnPullRefreshListener(mRefreshListener);
        layout.setFooterView(createFooterView(layout));
        layout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With more data the footer swaps to its spinner and onLoadMore runs; otherwise
                // the footer shows the no-more-data text and setLoadMore(false) closes the push at
                // once, so the layout is not left waiting for a request that never starts.
                if (!mNoMoreData) {
                    mFooterText.setText("正在加载...");
                    mFooterImage.setVisibility(View.GONE);
                    mFooterProgress.setVisibility(View.VISIBLE);
                    mRequestCode = BaseActivity.ACTION_LOAD_MORE;
                    SwipeRefreshFragment.this.onLoadMore();
                } else {
                    mFooterText.setText("没有更多数据...");
                    mFooterImage.setVisibility(View.VISIBLE);
                    mFooterProgress.setVisibility(View.GONE);
                    layout.setLoadMore(false);
                }
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
                mFooterText.setText(enable ? "松开加载" : "上拉加载");
                mFooterImage.setVisibility(View.VISIBLE);
                // The footer arrow's rotation is the reverse of the header's, 0 when enabled and
                // 180 otherwise.
                mFooterImage.setRotation(enable ? 0 : 180);
            }

        });
    }

    /**
     * No-op hooks; the header or footer spinner stays on until hideLoading or one of the hide
     * tasks runs.
     */
    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    @Override
    public void hideLoading() {
        // Ends refresh and load-more together whatever mRequestCode is; every field is
        // null-checked so it can run before setupRefresh.
        if (mHeadProgress != null) {
            mHeadProgress.setVisibility(View.GONE);
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setLoadMore(false);
        }
        if (mFooterImage != null) {
            mFooterImage.setVisibility(View.VISIBLE);
        }
        if (mFooterProgress != null) {
            mFooterProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a refresh from code by showing the layout's spinner and then calling the listener's
     * onRefresh; passing mRefreshListener makes it follow the same path as a user pull. Both
     * arguments must be non-null.
     */
    public static class RefreshStartTask implements Runnable {
        private SuperSwipeRefreshLayout layout;
        private SuperSwipeRefreshLayout.OnPullRefreshListener listener;

        public RefreshStartTask(SuperSwipeRefreshLayout layout, SuperSwipeRefreshLayout.OnPullRefreshListener listener) {
            this.layout = layout;
            this.listener = listener;
        }

        @Override
        public void run() {
            layout.setRefreshing(true);
            listener.onRefresh();

        }
    }

    /**
     * Hides the given spinner and ends refreshing, leaving load-more as it is, unlike hideLoading.
     */
    public static class RefreshHideTask implements Runnable {
        private SuperSwipeRefreshLayout layout;
        private ProgressBar progress;

        public RefreshHideTask(SuperSwipeRefreshLayout layout, ProgressBar progress) {
            this.layout = layout;
            this.progress = progress;
        }

        @Override
        public void run() {
            progress.setVisibility(View.GONE);
            layout.setRefreshing(false);
        }
    }

    /**
     * Shows the footer arrow again, hides its spinner and ends load-more, leaving any refresh as
     * it is.
     */
    public static class LoadMoreHideTask implements Runnable {
        private SuperSwipeRefreshLayout layout;
        private ProgressBar progress;
        private ImageView image;

        public LoadMoreHideTask(SuperSwipeRefreshLayout layout, ProgressBar progress, ImageView image) {
            this.layout = layout;
            this.progress = progress;
            this.image = image;
        }

        @Override
        public void run() {
            image.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            layout.setLoadMore(false);
        }
    }
}
