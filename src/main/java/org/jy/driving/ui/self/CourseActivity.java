/*
 * Paged list of class-hour records, filtered by subject through a four-tab bar. For user type "1"
 * it shows a sign-up prompt instead; otherwise initViews builds the tabs and the list, and
 * onCreate schedules the first refresh. subjectType, set from the selected tab's tag, and
 * pageIndex are sent with each ClassRecordPresenter request. showCourses receives each page and,
 * according to the base class's loadAction, replaces or extends the adapter's items with a
 * DiffUtil update.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.adapter.BaseListAdapter;
import org.jy.driving.adapter.CourseAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.CourseModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.ClassRecordPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.PrefUtil;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

/**
 * 我的学车学时界面界面
 */
public class CourseActivity extends BaseActivity implements CourseView {

    @BindView(R.id.course_bar)
    TabLayout mCourseBar;
    @BindView(R.id.course_rv)
    RecyclerView mCourseRv;
    @BindView(R.id.course_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.no_data_common_button)
    Button mNoDataCommonButton;
    @BindView(R.id.no_data_common)
    LinearLayout mNoDataCommon;
    @BindView(R.id.no_data_common_tv)
    TextView mNoDataCommonTv;

    /**
     * The adapter is created in initViews, so it stays null on the prompt branch.
     */
    private CourseAdapter adapter;

    private RefreshStartTask refreshTask;
    private RefreshDoneTask refreshDoneTask;
    private LoadMoreDoneTask loadMoreDoneTask;

    /**
     * initViews reads icons and titles by tab index 0 to 3, so both arrays must keep four entries
     * to match its loop.
     */
    private int[] tabIcons = {
            R.drawable.tab_img_subject1,
            R.drawable.tab_img_subject2,
            R.drawable.tab_img_subject3,
            R.drawable.tab_img_subject4
    };
    private String[] tabTitles = {
            "科目一",
            "科目二",
            "科目三",
            "科目四"
    };
    /**
     * This is the subject number 1 to 4 taken from the tab tags. It starts at 1 so the first
     * automatic load matches the first tab, which TabLayout selects when that tab is added.
     */
    private int subjectType = 1;
    private int pageIndex = 1;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return getCourseView();
    }

    @Override
    public String getPageTitle() {
        return "我的学车学时";
    }

    public ClassRecordPresenter newPresenter() {
        return new ClassRecordPresenter();
    }

    public CourseView getCourseView() {
        return this;
    }

    @Override
    protected boolean showBackBtn() {
        return true;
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
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        if (PrefUtil.getString("user_type", BaseApplication.getInstance()).equals("1")) {
            mNoDataCommon.setVisibility(View.VISIBLE);
            mNoDataCommonTv.setText("您现在还不能" + PrefUtil.getString("hint_prefix", BaseApplication.getInstance()) + "哦~赶快报名学车吧~");
            // On this branch the tab bar, the list and the refresh tasks are never set up.
            mNoDataCommonButton.setOnClickListener(CourseClickListener.create(this));
        } else {
            initViews();

            setupRefreshLayout(mSwipeRefresh);
            refreshTask = new RefreshStartTask(mSwipeRefresh, pullRefreshListener);
            // This uses the same 200 ms delayed start as a tab switch; the first page requested is
            // for subjectType 1.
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

    private void initViews() {
        // Each tab gets a custom layout whose image and text are filled from the arrays. The tag i
        // + 1 turns index 0 into subject 1 and index 3 into subject 4.
        for (int i = 0; i < 4; i++) {
            mCourseBar.addTab(mCourseBar.newTab().setCustomView(R.layout.item_course_bar), i);
            ImageView imageView = (ImageView) mCourseBar.getTabAt(i)
                    .getCustomView().findViewById(R.id.course_bar_img);
            TextView textView = (TextView) mCourseBar.getTabAt(i)
                    .getCustomView().findViewById(R.id.course_bar_tv);
            imageView.setImageResource(tabIcons[i]);
            textView.setText(tabTitles[i]);
            mCourseBar.getTabAt(i).setTag(i + 1);
        }
        // The listener is added after all tabs exist, so the automatic selection of the first tab
        // does not trigger it; only a later tab change does.
        mCourseBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new subject reposts the same start task used in onCreate, 200 ms later.
                subjectType = (Integer) tab.getTag();
                mSwipeRefresh.postDelayed(refreshTask, 200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mCourseRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mCourseRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        if (adapter == null) {
            adapter = new CourseAdapter();
        }
        mCourseRv.setAdapter(adapter);
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();

        // Resetting to page 1 of the current subjectType makes paging restart for whichever
        // subject is selected.
        pageIndex = 1;
        ((ClassRecordPresenter) presenter).loadClassRecords(subjectType, pageIndex, 10);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // For example, with subject 2 the requests are page 1 and then page 2; after switching to
        // subject 3, a refresh starts again at page 1.
        pageIndex++;
        ((ClassRecordPresenter) presenter).loadClassRecords(subjectType, pageIndex, 10);
    }

    @Override
    public void showCourses(List<CourseModule> list) {
        // Fewer than 10 rows mark the end for load-more, and exactly 10 leave it open. An empty
        // page only updates noMoreData and the adapter, because no empty-state view is toggled in
        // this method.
        if (list.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }
        // 1000: pull refresh, 1001: load more
        switch (loadAction) {
            case ACTION_REFRESH:
                mSwipeRefresh.postDelayed(refreshDoneTask, 200);
                // The old items are diffed against the new page before setItems replaces them, and
                // the result is dispatched afterwards, once the adapter holds the new list.
                DiffUtil.DiffResult refreshDiffResult = DiffUtil.calculateDiff(new BaseListAdapter.DiffCallback(adapter.getItems(), list), true);
                adapter.setItems(list);
                refreshDiffResult.dispatchUpdatesTo(adapter);
                break;
            case ACTION_LOAD_MORE:
                mSwipeRefresh.postDelayed(loadMoreDoneTask, 200);
                // The old list is copied before appending, so adapter.getItems() still holds the
                // old rows for the diff.
                List<CourseModule> addItems = new ArrayList<>(adapter.getItems());
                addItems.addAll(list);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BaseListAdapter.DiffCallback(adapter.getItems(), addItems), true);
                adapter.setItems(addItems);
                diffResult.dispatchUpdatesTo(adapter);
                break;
            default:
                break;
        }
    }
}
