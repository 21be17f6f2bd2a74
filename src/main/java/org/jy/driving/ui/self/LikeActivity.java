/*
 * Lists the user's saved driving schools or coaches in two tabs, with pull-to-refresh and paged
 * loading. Selecting a tab sets type and posts a refresh task. The refresh and load-more hooks
 * from BaseActivity call the presenter with type, page and a page size of 10. The presenter
 * answers through showInstitutions or showCoaches. Each callback puts its own adapter on the
 * shared RecyclerView and then either replaces or appends items, depending on the base class's
 * loadAction. The noMoreData flag is set from the size of the returned page, and the tab listener
 * clears it.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.CoachAdapter;
import org.jy.driving.adapter.HomeAdapter;
import org.jy.driving.module.db_module.InstitutionModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.LikeListPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.ui.home.CoachDetailActivity;
import org.jy.driving.ui.home.SchoolActivity;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class LikeActivity extends BaseActivity implements InstitutionView {
    @BindView(R.id.like_bar)
    TabLayout mLikeBar;
    @BindView(R.id.like_rv)
    RecyclerView mLikeRv;
    @BindView(R.id.like_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    @BindView(R.id.no_data)
    LinearLayout mNoData;

    private RefreshStartTask refreshTask;
    private RefreshDoneTask refreshDoneTask;
    private LoadMoreDoneTask loadMoreDoneTask;

    private HomeAdapter schoolAdapter;
    private CoachAdapter coachAdapter;

    /**
     * Tab position plus one: the first tab gives 1, the second gives 2. It is sent to the
     * presenter as the list kind.
     */
    private int type = 1;
    /**
     * One-based page index. A pull refresh resets it to 1 and each load-more adds 1.
     */
    private int page = 1;

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public BasePresenter createPresenter() {
        return createLikeListPresenter();
    }

    @Override
    public MvpView createView() {
        return asView();
    }

    @Override
    public String getPageTitle() {
        return "我的收藏";
    }

    public LikeListPresenter createLikeListPresenter() {
        return new LikeListPresenter();
    }

    public InstitutionView asView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before the base class's onCreate runs, so the
        // views already exist when the base setup executes.
        setContentView(R.layout.activity_like);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initTabs();
        setupRefreshLayout(mSwipeRefresh);
        refreshTask = new RefreshStartTask(mSwipeRefresh, pullRefreshListener);
        // The first refresh starts 200 ms after creation, once the layout has been posted.
        mSwipeRefresh.postDelayed(refreshTask, 200);
        refreshDoneTask = new RefreshDoneTask(mSwipeRefresh, headProgress);
        // The two completion tasks are kept as fields so the show callbacks can post the same
        // instances after each response.
        loadMoreDoneTask = new LoadMoreDoneTask(mSwipeRefresh, footProgress, footArrow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes back to the front, another delayed refresh is posted, so the
        // current tab's list is reloaded.
        mSwipeRefresh.postDelayed(refreshTask, 200);
    }

    private void initTabs() {
        // Both tabs inflate the same custom layout. Only the second tab's icon and label are
        // changed below, so the first keeps what the layout defines.
        mLikeBar.addTab(mLikeBar.newTab().setCustomView(R.layout.item_like_bar), 0);
        mLikeBar.addTab(mLikeBar.newTab().setCustomView(R.layout.item_like_bar), 1);

        ImageView iv  = (ImageView) mLikeBar.getTabAt(1).getCustomView().findViewById(R.id.like_bar_img);
        TextView tv = (TextView) mLikeBar.getTabAt(1).getCustomView().findViewById(R.id.like_bar_tv);

        iv.setImageResource(R.drawable.like_coach_icon);
        tv.setText("教练");

        mLikeBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching lists clears the end-of-data flag; otherwise a short final page in one
                // tab would block load-more in the other. For example, position 1 gives type 2,
                // and then a refresh is posted.
                noMoreData = false;
                type = tab.getPosition() + 1;
                mSwipeRefresh.postDelayed(refreshTask, 200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mLikeRv.setLayoutManager(new LinearLayoutManager(this));
        mLikeRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Both adapters are created once and reused on every tab switch, which keeps the loaded
        // items of each list between responses.
        if (schoolAdapter == null) {
            schoolAdapter = new HomeAdapter();
        }

        if (coachAdapter == null) {
            coachAdapter = new CoachAdapter();
        }
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        page = 1;
        ((LikeListPresenter )presenter).loadLikeList(type, page, 10);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        page += 1;
        ((LikeListPresenter )presenter).loadLikeList(type, page, 10);
    }

    @Override
    public void showInstitutions(List<InstitutionModule> institutions) {
        // 展示收藏的驾校
        if (institutions.size() < 1) {
            mNoData.setVisibility(View.VISIBLE);
            mNoDataTv.setText("您还没有收藏~");
        } else {
            mNoData.setVisibility(View.GONE);
        }
        // The adapter is set on every response, so the RecyclerView shows the list that matches
        // the data just received.
        mLikeRv.setAdapter(schoolAdapter);
        schoolAdapter.setListener(this::onSchoolItemClick);
        // A page shorter than the page size of 10 marks the end. For example, 7 results set
        // noMoreData, so further load-more is stopped.
        if (institutions.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        // loadAction, set by the base class, decides between replacing the items on refresh and
        // appending them on load-more. The matching completion task is posted to stop its
        // indicator.
        switch (loadAction) {
            case ACTION_REFRESH:
                mSwipeRefresh.postDelayed(refreshDoneTask, 200);
                schoolAdapter.setItems(institutions);
                schoolAdapter.notifyDataSetChanged();
                break;
            case ACTION_LOAD_MORE:
                mSwipeRefresh.postDelayed(loadMoreDoneTask, 200);
                schoolAdapter.addItems(institutions);
                schoolAdapter.notifyDataSetChanged();
                break;
        }
    }

    void onSchoolItemClick(int position, Object[] args) {
        // The adapter passes the school id as a String in args[0], and that id opens the school
        // page.
        SchoolActivity.start(this, (String) args[0]);
    }

    @Override
    public void showCoaches(List<SchoolModule.CoachsBean> coaches) {
        // 展示收藏的教练
        if (coaches.size() < 1) {
            mNoData.setVisibility(View.VISIBLE);
            mNoDataTv.setText("您还没有收藏~");
        } else {
            mNoData.setVisibility(View.GONE);
        }
        mLikeRv.setAdapter(coachAdapter);
        coachAdapter.setListener(this::onCoachItemClick);
        if (coaches.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        switch (loadAction) {
            case ACTION_REFRESH:
                mSwipeRefresh.postDelayed(refreshDoneTask, 200);
                coachAdapter.setItems(coaches);
                coachAdapter.notifyDataSetChanged();
                break;
            case ACTION_LOAD_MORE:
                mSwipeRefresh.postDelayed(loadMoreDoneTask, 200);
                coachAdapter.addItems(coaches);
                coachAdapter.notifyDataSetChanged();
                break;
        }
    }

    void onCoachItemClick(int position, Object[] args) {
        // args[0] is converted with toString before it is passed as the coach id to the detail
        // page.
        CoachDetailActivity.start(this, args[ 0].toString());
    }
}
