/*
 * Shows a school's coaches in pages of 10, with pull-to-refresh and load-more, and opens a coach's
 * detail screen on tap. onCreate reads the school code from the intent, attaches the adapter and
 * posts a delayed start task that begins the first refresh. onPullRefresh and onLoadMore set page
 * and ask the presenter for coaches, and showCoachs replaces or appends the list according to the
 * inherited loadAction, then posts the matching done task.
 */
package org.jy.driving.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.CoachAdapter;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.presenter.CoachListPresenter2;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

/**
 * 金牌教练列表
 */
public class CoachListActivity extends BaseActivity implements SchoolCoachsView {
    @BindView(R.id.coach_rv)
    RecyclerView mCoachRv;
    @BindView(R.id.coach_list_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;

    private CoachAdapter coachAdapter;
    /**
     * Replaced in onCreate by the in_scode extra, which makes it null when the extra is absent.
     */
    private String schoolCode = "9934271865418118";

    private RefreshStartTask startTask;
    private RefreshDoneTask refreshTask;
    private LoadMoreDoneTask loadMoreTask;

    private int page = 1;

    @Override
    public CoachListPresenter2 createPresenter() {
        return new CoachListPresenter2();
    }

    @Override
    public SchoolCoachsView createView() {
        return this;
    }

    @Override
    public String getPageTitle() {
        return "金牌教练";
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View view) {
        this.finish();
    }


    /**
     * The school id is stored under in_scode, the key that onCreate reads back.
     */
    public static void start(Context context, String schoolId) {
        Intent intent = new Intent(context, CoachListActivity.class);
        intent.putExtra("in_scode", schoolId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so the fields are set when the base class runs.
        setContentView(R.layout.activity_coach_list);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);


        schoolCode = getIntent().getStringExtra("in_scode");

        if (null == coachAdapter)
            coachAdapter = new CoachAdapter();

        mCoachRv.setLayoutManager(new LinearLayoutManager(this));
        mCoachRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mCoachRv.setAdapter(coachAdapter);

        coachAdapter.setListener(this::onCoachItemClick);
        setupRefreshLayout(mSwipeRefresh);
        startTask = new RefreshStartTask(mSwipeRefresh, pullRefreshListener);
        // The first load starts 200 ms later through the start task and pullRefreshListener, not
        // by a direct call.
        mSwipeRefresh.postDelayed(startTask, 200);
        refreshTask = new RefreshDoneTask(mSwipeRefresh, headProgress);
        loadMoreTask = new LoadMoreDoneTask(mSwipeRefresh, footProgress, footArrow);
    }

    /**
     * data[0] is turned into a string and passed to the detail screen as its coach_num.
     */
    void onCoachItemClick(int position, Object[] data) {
        CoachDetailActivity.start(CoachListActivity.this, data[0].toString());
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();

        // A refresh always starts again from page 1.
        page = 1;
        ((CoachListPresenter2) presenter).loadCoachList(schoolCode, page, 10);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        // Advanced before the request, so the first load-more after a refresh asks for page 2.
        page++;
        ((CoachListPresenter2) presenter).loadCoachList(schoolCode, page, 10);
    }

    @Override
    public void showCoachs(List<SchoolModule.CoachsBean> coachsBeans) {
        // Fewer than 10 coaches marks the last page; exactly 10 leaves load-more enabled.
        if (coachsBeans.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        switch (loadAction) {
            // 下拉刷新
            case ACTION_REFRESH:
                mSwipeRefresh.postDelayed(refreshTask, 200);
                // A refresh replaces the items and redraws the whole list; an empty first page
                // simply leaves the list empty.
                coachAdapter.setItems(coachsBeans);
                coachAdapter.notifyDataSetChanged();
                break;
            // 加载更多
            case ACTION_LOAD_MORE:
                mSwipeRefresh.postDelayed(loadMoreTask, 200);
                // Load-more appends the page to the items already shown.
                coachAdapter.addItems(coachsBeans);
                coachAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
