/*
 * Paged list of the user's own comments. onCreate either shows a sign-up prompt for user type "1"
 * or sets up the RecyclerView and the swipe layout and schedules the first refresh. onPullRefresh
 * and onLoadMore ask CommentListPresenter for pages of ten, keeping pageIndex in step. The reply
 * comes back through showComments, which uses the base class's loadAction to replace or extend the
 * adapter's items with a DiffUtil update and then posts the matching done task.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.adapter.BaseListAdapter;
import org.jy.driving.adapter.CommentAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.CommentModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.CommentListPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.PrefUtil;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

/**
 * 我的点评界面
 */
public class CommentActivity extends BaseActivity implements CommentView {

    @BindView(R.id.comment_rv)
    RecyclerView mCommentRv;
    @BindView(R.id.comment_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(R.id.no_data_common_button)
    Button mNoDataCommonButton;
    @BindView(R.id.no_data_common)
    LinearLayout mNoDataCommon;
    @BindView(R.id.no_data_common_tv)
    TextView mNoDataCommonTv;

    /**
     * The three tasks are created once in onCreate and reposted on each refresh or response. They
     * stay null on the prompt branch, where no loading is set up.
     */
    private RefreshStartTask refreshTask;
    private RefreshDoneTask refreshDoneTask;
    private LoadMoreDoneTask loadMoreDoneTask;

    private CommentAdapter adapter = new CommentAdapter();
    /**
     * This is a 1-based page number: a pull refresh resets it to 1, and it is raised by one before
     * each load-more request.
     */
    private int pageIndex = 1;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return getCommentView();
    }

    @Override
    public String getPageTitle() {
        return "我的点评";
    }

    public CommentListPresenter newPresenter() {
        return new CommentListPresenter();
    }

    public CommentView getCommentView() {
        return this;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // Only the stored value "1" takes the prompt branch; any other user type gets the comment
        // list. The prompt text embeds the stored hint_prefix value.
        if (PrefUtil.getString("user_type", BaseApplication.getInstance()).equals("1")) {
            mNoDataCommon.setVisibility(View.VISIBLE);
            mNoDataCommonTv.setText("您现在还不能" + PrefUtil.getString("hint_prefix", BaseApplication.getInstance()) + "哦~赶快报名学车吧~");
            mNoDataCommonButton.setOnClickListener(CommentClickListener.create(this));
        } else {
            initRecyclerView();

            setupRefreshLayout(mSwipeRefresh);
            refreshTask = new RefreshStartTask(mSwipeRefresh, pullRefreshListener);
            // The first load starts 200 ms after creation through RefreshStartTask rather than by
            // calling the presenter directly.
            mSwipeRefresh.postDelayed(refreshTask, 200);
            refreshDoneTask = new RefreshDoneTask(mSwipeRefresh, headProgress);
            loadMoreDoneTask = new LoadMoreDoneTask(mSwipeRefresh, footProgress, footArrow);
        }
    }

    /**
     * Posts "jump_home" on the default EventBus, then closes this screen.
     */
    void onJumpHomeClick(View view) {
        EventBus.getDefault().post("jump_home");
        finish();
    }

    private void initRecyclerView() {
        if (adapter == null) {
            adapter = new CommentAdapter();
        }

        mCommentRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCommentRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mCommentRv.setAdapter(adapter);
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();

        pageIndex = 1;
        ((CommentListPresenter) presenter).loadEvaluates(pageIndex, 10);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        // For example, after a refresh of page 1 the first load-more requests page 2, and the next
        // one requests page 3.
        pageIndex++;
        ((CommentListPresenter) presenter).loadEvaluates(pageIndex, 10);
    }

    @Override
    public void showComments(List<CommentModule> list) {
        // A page shorter than ten ends paging: 7 items set noMoreData, while exactly 10 leave it
        // false, so one more load-more may return an empty page.
        if (list.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        // 1000: pull refresh, 1001: load more
        switch (loadAction) {
            case ACTION_REFRESH:
                mSwipeRefresh.postDelayed(refreshDoneTask, 200);
                // The diff is computed from the old items before setItems replaces them, then
                // dispatched so the adapter updates only the changed rows.
                DiffUtil.DiffResult refreshDiffResult = DiffUtil.calculateDiff(new BaseListAdapter.DiffCallback(adapter.getItems(), list), true);
                adapter.setItems(list);
                refreshDiffResult.dispatchUpdatesTo(adapter);
                break;
            case ACTION_LOAD_MORE:
                mSwipeRefresh.postDelayed(loadMoreDoneTask, 200);
                // The old items are copied and the new page appended, so the diff compares the
                // whole old list against old plus new while getItems still returns the old rows.
                List<CommentModule> addItems = new ArrayList<>(adapter.getItems());
                addItems.addAll(list);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BaseListAdapter.DiffCallback(adapter.getItems(), addItems), true);
                adapter.setItems(addItems);
                diffResult.dispatchUpdatesTo(adapter);
                break;
            default:
                break;
        }

        // This check uses only the response just received, so an empty load-more page also makes
        // the 暂无点评 view visible while earlier rows remain in the adapter.
        if (list.size() < 1) {
            mNoData.setVisibility(View.VISIBLE);
            mNoDataTv.setText("暂无点评~");
        } else {
            mNoData.setVisibility(View.GONE);
        }
    }

}
