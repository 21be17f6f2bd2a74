/*
 * Shows bookable lessons for a chosen day and subject in a paged, pull-to-refresh list, and books
 * the selected one. onViewCreated picks a layout from the stored user type and login token. For
 * ordinary users it builds the date and subject tabs, the list and the swipe handlers, then posts
 * a delayed refresh. Tab changes and the "refresh_subscribe" bus event repost that refresh, which
 * asks SchedulePresenter2 for page 1, while load-more asks for the next page. The answers arrive
 * in showReservations or showEmpty, and loadType, set just before each request, decides whether
 * the list is replaced or extended and which spinner is hidden.
 */
package org.jy.driving.ui.reservation;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jy.driving.R;
import org.jy.driving.adapter.BaseListAdapter;
import org.jy.driving.adapter.ReservationAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.ReservationModule;
import org.jy.driving.presenter.SchedulePresenter2;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.SwipeRefreshFragment;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.DateUtil;
import org.jy.driving.util.Logger;
import org.jy.driving.util.PrefUtil;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class ReservationFragment extends SwipeRefreshFragment<ReservationView, SchedulePresenter2> implements ReservationView {

    Unbinder unbinder;
    @BindView(R.id.fm_title)
    TextView mFmTitle;
    @BindView(R.id.reservation_date)
    TabLayout mReservationDate;
    @BindView(R.id.reservation_subject)
    TabLayout mReservationSubject;
    @BindView(R.id.reservation_rv)
    RecyclerView mReservationRv;
    @BindView(R.id.reservation_sw)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.no_data_ll)
    LinearLayout mNoDataLl;
    @BindView(R.id.no_data_button)
    Button mNoDataButton;
    @BindView(R.id.reservation_bespeak)
    TextView mReservationBespeak;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(R.id.no_data_common_button)
    Button mNoDataCommonButton;
    @BindView(R.id.no_data_common)
    LinearLayout mNoDataCommon;

    /**
     * Start of the seven date tabs; initTabs adds 0 to 6 days to it, so the tabs begin on the day
     * the fragment was created.
     */
    private Date selectedDate = new Date();
    /**
     * Formatted day sent to loadSchedules; it is set from selectedDate in initRecyclerView and
     * from the tag of a date tab when one is picked.
     */
    private String queryDate;
    // The first subject tab's tag, as that tab is shown selected before any tab is picked.
    private int subjectId = 2;
    /**
     * Page last requested: a refresh resets it to 1 and each load-more raises it by one.
     */
    private int pageNumber;
    /**
     * Set by every page received; it is true when that page held fewer than 10 rows, which blocks
     * load-more until a refresh brings a full page.
     */
    private boolean noMoreData;
    // 1000: pull-to-refresh, 1001: load more
    private int loadType;

    private ReservationAdapter reservationAdapter;

    private SuperSwipeRefreshLayout.OnPullRefreshListener refreshListener;
    /**
     * Posted with a 200 ms delay to start a refresh; it is built with refreshListener, so it has
     * to be created after initSwipeRefresh.
     */
    private RefreshStartTask refreshTask;
    /**
     * Posted once a refresh answer arrives, to put the header back; footerLoadTask does the same
     * for the footer after a load-more.
     */
    private RefreshHideTask headerRefreshTask;
    private LoadMoreHideTask footerLoadTask;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reservation;
    }

    @Override
    protected void initView(View fragmentRootView) {
    }

    @Override
    public SchedulePresenter2 createPresenter() {
        return new SchedulePresenter2();
    }

    @Override
    public ReservationView createView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Registered per view and unregistered in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        // Binds to the view the base class inflated, so the @BindView fields are set before
        // onViewCreated reads them.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFmTitle.setText("在线约课");

        mNoDataLl.setVisibility(View.GONE);
        mNoDataTv.setText("没有课程可以预约");
        String userType = PrefUtil.getString("user_type", BaseApplication.getInstance());
        // User type "1" gets only the panel whose button posts "jump_home"; the tabs, list and
        // swipe handlers are never built, so this branch requests no lessons.
        if (userType.equals("1")) {
            mNoDataCommon.setVisibility(View.VISIBLE);
            mNoDataCommonButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post("jump_home");
                }
            });
        } else {
            // initTabs runs before the adapter exists, which is why its listeners check
            // reservationAdapter for null; initRecyclerView then sets queryDate before any refresh
            // can run.
            initTabs();
            initRecyclerView();
            mReservationBespeak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConfirmDialog(v);
                }
            });
            initSwipeRefresh();
            refreshTask = new RefreshStartTask(mSwipeRefresh, refreshListener);
            // Without a saved token no lessons are requested and the login prompt is shown
            // instead; loadType is still 0 here, so showEmpty hides no spinner.
            if (!PrefUtil.getString("token", BaseApplication.getInstance()).isEmpty()) {
                mSwipeRefresh.postDelayed(refreshTask, 200);
            } else {
                showEmpty();
            }
            // Both tasks take the header and footer widgets only after initSwipeRefresh has
            // installed the header and footer views.
            headerRefreshTask = new RefreshHideTask(mSwipeRefresh, mHeadProgress);
            footerLoadTask = new LoadMoreHideTask(mSwipeRefresh, mFooterProgress, mFooterImage);
        }
    }

    void showConfirmDialog(View v) {
        // The confirm dialog comes from BaseActivity, so in any other host activity the book
        // button does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog("确认预约此次课程？",
                    "确定", 8, Gravity.CENTER, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            subscribeLesson(v);
                        }
                    });
        }
    }

    void subscribeLesson(View v) {
        // Books the row at the adapter's selected position, so nothing is booked when the list does
        // not contain that index. The selection resets to 0 on every tab change.
        if (reservationAdapter.getSelectedPosition() >= reservationAdapter.getItemCount()) {
            return;
        }
        mPresenter.bookSchedule(reservationAdapter.getItems().get(reservationAdapter.getSelectedPosition()).getId());
    }

    private void initTabs() {
        // Each of the seven tabs copies selectedDate into a Calendar and adds i days, so months
        // roll over, e.g. 30 Jan plus 3 days gives 2 Feb; the tab's tag keeps that Date for the
        // listener.
        int tabCount = 7;
        for (int i = 0; i < tabCount; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            Date date = calendar.getTime();
            mReservationDate.addTab(mReservationDate.newTab().setCustomView(R.layout.item_reservation_date), i);
            TextView tv = (TextView) mReservationDate.getTabAt(i).getCustomView().findViewById(R.id.date_tv);
            mReservationDate.getTabAt(i).setTag(date);
            // Calendar.MONTH counts from 0, hence the + 1; the label is month/day, then a new line
            // with 周 and the third character of DateUtil.getWeekDay's string.
            tv.setText((calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + "\n周" + DateUtil.getWeekDay(date).substring(2, 3));
        }
        // Two subject tabs whose tags, 2 and 3, are the subjectId values sent to loadSchedules.
        for (int i = 0; i < 2; i++) {
            mReservationSubject.addTab(mReservationSubject.newTab().setCustomView(R.layout.item_reservation_subject), i);
            TextView tv = (TextView) mReservationSubject.getTabAt(i).getCustomView().findViewById(R.id.subject_tv);
            switch (i) {
                case 0:
                    mReservationSubject.getTabAt(i).setTag(2);
                    tv.setText("科目二");
                    break;
                case 1:
                    mReservationSubject.getTabAt(i).setTag(3);
                    tv.setText("科目三");
                    break;
            }
        }
        // These listeners are added after the tabs exist, so the automatic selection of the first
        // tab fires no callback. queryDate is set in initRecyclerView, and subjectId starts as the
        // first subject tab's tag.
        mReservationDate.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new day resets the selected row to 0, because the old index may not exist in
                // the new list, then reloads through refreshTask.
                queryDate = DateUtil.formatDate((Date) tab.getTag());
                if (reservationAdapter != null) {
                    reservationAdapter.setSelectedPosition(0);
                }
                mSwipeRefresh.postDelayed(refreshTask, 200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mReservationSubject.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Same as the date tabs: switching subject resets the selection and reposts the
                // refresh.
                subjectId = (Integer) tab.getTag();
                if (reservationAdapter != null) {
                    reservationAdapter.setSelectedPosition(0);
                }
                mSwipeRefresh.postDelayed(refreshTask, 200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initRecyclerView() {
        // The adapter is only created when null, so it outlives a recreated view, while the layout
        // manager, divider and listener go on each new RecyclerView.
        if (reservationAdapter == null) {
            reservationAdapter = new ReservationAdapter();
        }
        mReservationRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mReservationRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mReservationRv.setAdapter(reservationAdapter);
        // Starts the query on selectedDate, matching the first date tab, which is shown selected
        // without any callback.
        queryDate = DateUtil.formatDate(selectedDate);
        // The item action only logs the position; booking reads getSelectedPosition instead.
        reservationAdapter.setListener(new BaseListAdapter.ItemActionListener() {
            @Override
            public void onAction(int position, Object... args) {
                Logger.debug("position", position + "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unbind throws if called twice, so it must run once for each bind done in onCreateView.
        unbinder.unbind();
    }

    private void initSwipeRefresh() {
        mSwipeRefresh.setHeaderView(createHeaderView(mSwipeRefresh));
        refreshListener = new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                mHeadText.setText("正在刷新");
                mHeadImage.setVisibility(View.GONE);
                mHeadProgress.setVisibility(View.VISIBLE);
                // Every refresh starts over at page 1 with 10 rows per page and sets loadType
                // 1000, so showReservations replaces the list.
                loadType = 1000;
                pageNumber = 1;
                mPresenter.loadSchedules(queryDate, subjectId, pageNumber, 10);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                mHeadText.setText(enable ? "松开刷新" : "下拉刷新");
                mHeadImage.setVisibility(View.VISIBLE);
                // The arrow turns 180 degrees while releasing would start a refresh.
                mHeadImage.setRotation(enable ? 180 : 0);
            }
        };
        mSwipeRefresh.setOnPullRefreshListener(refreshListener);

        mSwipeRefresh.setFooterView(createFooterView(mSwipeRefresh));
        mSwipeRefresh.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Once a short page has arrived, no request is made; the footer reports the end
                // and setLoadMore(false) ends the push.
                if (!noMoreData) {
                    mFooterText.setText("正在加载...");
                    mFooterImage.setVisibility(View.GONE);
                    mFooterProgress.setVisibility(View.VISIBLE);
                    loadType = 1001;
                    // The page is raised before the request, e.g. after a refresh, two load-mores
                    // ask for pages 2 and 3.
                    pageNumber += 1;
                    mPresenter.loadSchedules(queryDate, subjectId, pageNumber, 10);
                } else {
                    mFooterText.setText("没有更多数据...");
                    mFooterImage.setVisibility(View.VISIBLE);
                    mFooterProgress.setVisibility(View.GONE);
                    mSwipeRefresh.setLoadMore(false);
                }
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {
                mFooterText.setText(enable ? "松开加载" : "上拉加载");
                mFooterImage.setVisibility(View.VISIBLE);
                // The footer arrow uses the opposite rotations to the header: 0 while releasing
                // would load, 180 otherwise.
                mFooterImage.setRotation(enable ? 0 : 180);
            }
        });
    }

    @Override
    public void showReservations(List<ReservationModule> reservationModules) {
        // A full page of 10 allows another load-more, while a page of, say, 7 rows marks the end.
        noMoreData = reservationModules.size() < 10;
        // This panel follows only the size of the page just received, not of the whole list.
        if (reservationModules.size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
        }
        switch (loadType) {
            case 1000:
                mSwipeRefresh.postDelayed(headerRefreshTask, 200);
                // The diff runs against the items still held, and the new list is set before
                // dispatching, so the adapter already holds the rows the change notifications
                // describe.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new BaseListAdapter.DiffCallback(reservationAdapter.getItems(), reservationModules), true);
                reservationAdapter.setItems(reservationModules);
                result.dispatchUpdatesTo(reservationAdapter);
                break;
            case 1001:
                mSwipeRefresh.postDelayed(footerLoadTask, 200);
                // The diff compares the shown items with them and the new page appended.
                List<ReservationModule> appended = new ArrayList<>(reservationAdapter.getItems());
                // A copy is extended so that addAll does not change the old list handed to the
                // diff.
                appended.addAll(reservationModules);
                DiffUtil.DiffResult result2 = DiffUtil.calculateDiff(new BaseListAdapter.DiffCallback(reservationAdapter.getItems(), appended), true);
                reservationAdapter.setItems(appended);
                result2.dispatchUpdatesTo(reservationAdapter);
                break;
        }
    }

    @Override
    public void showEmpty() {
        // Hides whichever spinner the last request started; before any request loadType is 0 and
        // neither is touched.
        switch (loadType) {
            case 1000:
                mSwipeRefresh.postDelayed(headerRefreshTask, 200);
                break;
            case 1001:
                mSwipeRefresh.postDelayed(footerLoadTask, 200);
                break;
        }
        // Shows the login prompt; its button opens LoginActivity through goToLogin.
        mNoDataLl.setVisibility(View.VISIBLE);
        mNoDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToLogin(v);
            }
        });
    }

    void goToLogin(View v) {
        /*跳转登录页面*/
        LoginActivity.start(mContext);
    }


    @Override
    public void showSubscribeSuccess() {
        // The confirm dialog is closed before the success screen opens over this one.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissCommonDialog();
        }
        BespeakSuccessActivity.start(mContext);
    }

    /**
     * Runs on the main thread for every String posted to the default bus, including this
     * fragment's own "jump_home", which the equals check ignores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyHeader(String event) {
        if (event != null && event.equals("refresh_subscribe")) {
            if (PrefUtil.getString("token", BaseApplication.getInstance()).isEmpty()) {
                //如果token为空，显示未登录界面
                showEmpty();
            } else {
                String userType = PrefUtil.getString("user_type", BaseApplication.getInstance());
                // A type "1" user sees only the panel that posts "jump_home", with the other empty
                // panels hidden.
                if (userType.equals("1")) {
                    mNoDataLl.setVisibility(View.GONE);
                    mNoData.setVisibility(View.GONE);
                    mNoDataCommon.setVisibility(View.VISIBLE);
                    mNoDataCommonButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post("jump_home");
                        }
                    });
                } else {
                    // Other logged-in users get all empty panels hidden and a fresh page 1 for the
                    // current day and subject.
                    mNoDataLl.setVisibility(View.GONE);
                    mNoDataCommon.setVisibility(View.GONE);
                    mNoData.setVisibility(View.GONE);
                    mSwipeRefresh.postDelayed(refreshTask, 200);
                }
            }
        }
    }
}
