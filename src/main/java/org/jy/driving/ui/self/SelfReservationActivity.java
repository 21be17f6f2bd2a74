/*
 * Shows a student's class-time reservations in two tabs, the hour totals for subjects two and
 * three, and two tip banners the user can dismiss. onCreate reads the stored user type. Type "1"
 * gets only the empty-state panel. Any other type sets up the tabs and list, asks the
 * ClassTimePresenter for hour totals, and schedules refreshTask. Pull-refresh and load-more call
 * loadSubscribeList with the selected tab, pageNumber and a page size of 10. showSubscribeList
 * then replaces the adapter items on a refresh or appends them on a load-more, following the base
 * class's loadAction. Banner visibility comes from flags on AppSettings.INSTANCE, which the banner
 * clicks clear.
 */
package org.jy.driving.ui.self;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import butterknife.OnClick;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.adapter.SelfSubscribeAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.ClassTimeInfoModule;
import org.jy.driving.module.db_module.SubscribeListDateModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.ClassTimePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.AppSettings;
import org.jy.driving.util.PrefUtil;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class SelfReservationActivity extends BaseActivity<MvpView, BasePresenter> implements
        SubscribeView {

    @BindView(R.id.self_reservation_tab)
    TabLayout mSelfReservationTab;
    @BindView(R.id.self_reservation_rv)
    RecyclerView mSelfReservationRv;
    @BindView(R.id.self_reservation_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.no_data_common_button)
    Button mNoDataCommonButton;
    @BindView(R.id.no_data_common)
    LinearLayout mNoDataCommon;
    @BindView(R.id.no_data_common_tv)
    TextView mNoDataCommonTv;
    @BindView(R.id.self_reservation_tips_tv)
    TextView mSelfReservationTipsTv;
    @BindView(R.id.self_reservation_tips_btn)
    ImageView mSelfReservationTipsBtn;
    @BindView(R.id.self_reservation_tips)
    LinearLayout mSelfReservationTips;
    @BindView(R.id.self_reservation_cancel_tv)
    TextView mSelfReservationCancelTv;
    @BindView(R.id.self_reservation_cancel_btn)
    ImageView mSelfReservationCancelBtn;
    @BindView(R.id.self_reservation_cancel)
    LinearLayout mSelfReservationCancel;
    @BindView(R.id.self_reservation_subject2)
    TextView mSelfReservationSubject2;
    @BindView(R.id.self_reservation_subject3)
    TextView mSelfReservationSubject3;

    /**
     * Created lazily in initTabs. The tab listener uses it, and so does every list response.
     */
    private SelfSubscribeAdapter reservationAdapter;
    /**
     * Posted after a 200 ms delay on first load, on every tab switch and on result code 2001. It
     * stays null for user type "1", where no refresh is ever scheduled.
     */
    private RefreshStartTask refreshTask;
    /**
     * Posted 200 ms after a refresh response and an append response respectively, so the list
     * content changes before the matching indicator is finished.
     */
    private RefreshDoneTask replaceListTask;
    private LoadMoreDoneTask appendListTask;

    private String phone = "";
    private int lastLoadType = -1;
    private int selectedTab = 0;
    private HashMap<Integer, String> statusValues = new HashMap<Integer, String>() {
        {
            put(0, "");
            put(1, "0");
            put(2, "1");
        }
    };
    /**
     * Copied from the last list response so the banner click handler can recompute visibility
     * without new data.
     */
    private int cancelHours = 0;
    /**
     * One-based page index. Pull-refresh resets it to 1 and each load-more increments it before
     * requesting. For example, a refresh loads page 1 and two load-mores then load pages 2 and 3.
     * onTabSelected sets it to 0 before posting refreshTask.
     */
    private int pageNumber = 1;

    @Override
    public String getPageTitle() {
        return "我的学时预约";
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, and the presenter is later cast to ClassTimePresenter, so
     * whatever is returned must be of that type.
     */
    public ClassTimePresenter newPresenter() {
        return new ClassTimePresenter();
    }

    @Override
    public MvpView createView() {
        return getSelfView();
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
    public void onLeftBtnClick(View btnLeft) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // non-null when the base class's onCreate runs.
        setContentView(R.layout.activity_self_reservation);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        String userType = PrefUtil.getString("user_type", BaseApplication.getInstance());
        // In this branch the tabs, adapter and refresh tasks are never set up, so only the
        // empty-state panel and its button respond.
        if (userType.equals("1")) {
            mNoDataCommon.setVisibility(View.VISIBLE);
            mNoDataCommonTv.setText("您现在还不能" + PrefUtil.getString("hint_prefix", BaseApplication.getInstance()) + "哦~赶快报名学车吧~");
            mNoDataCommonButton.setOnClickListener(SelfReservationClickListener.create(this));
        } else {
            initTabs();

            // 加载学时信息
            ClassTimePresenter presenter = (ClassTimePresenter) this.presenter;
            presenter.loadClassTimeInfo();

            setupRefreshLayout(mSwipeRefresh);
            refreshTask = new RefreshStartTask(mSwipeRefresh, pullRefreshListener);
            // The first list load is posted on the refresh layout after 200 ms rather than started
            // inline.
            mSwipeRefresh.postDelayed(refreshTask, 200);

            replaceListTask = new RefreshDoneTask(mSwipeRefresh, headProgress);
            appendListTask = new LoadMoreDoneTask(mSwipeRefresh, footProgress, footArrow);
        }
    }

    public SubscribeView getSelfView() {
        return this;
    }

    //布局点击跳转首页
    void onHomeClick(View view){
        // Broadcasts the "jump_home" string on the default EventBus for whatever subscriber
        // handles it, then closes this screen.
        EventBus.getDefault().post("jump_home");
        finish();
    }

    /**
     * Tab positions 0 and 1 become selectedTab, which goes to the presenter and to
     * DateCoachActivity as the status.
     */
    private void initTabs() {
        mSelfReservationTab.addTab(mSelfReservationTab.newTab().setText("待上课"), 0);
        mSelfReservationTab.addTab(mSelfReservationTab.newTab().setText("已上课"), 1);
        mSelfReservationTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                pageNumber = 0;
                reservationAdapter.setTabType(selectedTab);
                mSwipeRefresh.postDelayed(refreshTask, 200);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        // 初始化列表
        mSelfReservationRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration
                .VERTICAL);
        mSelfReservationRv.addItemDecoration(divider);
        if (reservationAdapter == null) {
            reservationAdapter = new SelfSubscribeAdapter();
        }
        mSelfReservationRv.setAdapter(reservationAdapter);
        reservationAdapter.setListener(SelfReservationAdapterListener.create(this));
    }

    /**
     * position is not read. The coach screen is started for result with request code 2000.
     */
    void jumpToCoach(int position, Object[] args) {
        Intent intent = new Intent(this, DateCoachActivity.class);
        // args must hold at least one element. Its first entry is passed on as a string.
        intent.putExtra(DateCoachActivity.ExtraKeys.getQueryDateKey(), args[0].toString());
        intent.putExtra(DateCoachActivity.ExtraKeys.getStatusKey(), selectedTab);
        startActivityForResult(intent, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on the result code, not the request code, so any started activity that
        // returns 2001 triggers a list reload.
        switch (resultCode) {
            case 2001:
                mSwipeRefresh.postDelayed(refreshTask, 200);
                break;
        }
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        pageNumber = 1;
        ((ClassTimePresenter)presenter).loadSubscribeList(selectedTab, pageNumber, 10);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        ++pageNumber;
        ((ClassTimePresenter)presenter).loadSubscribeList(selectedTab, pageNumber, 10);
    }

    @Override
    public void showSubscribeList(SubscribeListDateModule data) {
        mSelfReservationTipsTv.setText(data.getBreakTimesTips());
        mSelfReservationCancelTv.setText("必须提前" + data.getCancelHours() + "小时才能取消预约哦！");
        cancelHours = data.getCancelHours();
        updateTipsVisibility(data.getBreakTimesTips(), data.getCancelHours());

        // A short page means the end of the data. For example, 7 rows sets noMoreData to true,
        // while exactly 10 leaves it false, so the next load-more may return an empty page.
        noMoreData = data.getList().size() < 10;
        // 1000: 替换列表，1001: 追加列表
        switch (loadAction) {
            case ACTION_REFRESH:
                mSwipeRefresh.postDelayed(replaceListTask, 200);
                reservationAdapter.setItems(data.getList());
                reservationAdapter.notifyDataSetChanged();
                break;
            case ACTION_LOAD_MORE:
                mSwipeRefresh.postDelayed(appendListTask, 200);
                reservationAdapter.addItems(data.getList());
                reservationAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void updateTipsVisibility(String tips, int cancelHours) {
        // The break-times banner wins. When it is shown, the cancel banner keeps whatever
        // visibility it had. For example, empty tips, cancelHours 24 and notify enabled hide the
        // tips banner and show the cancel banner.
        if (!tips.isEmpty() && AppSettings.INSTANCE.isEnabled()) {
            mSelfReservationTips.setVisibility(View.VISIBLE);
        } else {
            mSelfReservationTips.setVisibility(View.GONE);
            if (cancelHours != 0 && AppSettings.INSTANCE.isNotifyEnabled()) {
                mSelfReservationCancel.setVisibility(View.VISIBLE);
            } else {
                mSelfReservationCancel.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showClassTime(ClassTimeInfoModule data) {
        // Each subject shows three lines: class hours, total time and balance, each followed by
        // the hours suffix.
        mSelfReservationSubject2.setText(
                data.getSubject_two().getClass_hour() + "小时\n" +
                data.getSubject_two().getTotaltime() + "小时\n" +
                data.getSubject_two().getBalance() + "小时");
        mSelfReservationSubject3.setText(
                data.getSubject_three().getClass_hour() + "小时\n" +
                data.getSubject_three().getTotaltime() + "小时\n" +
                data.getSubject_three().getBalance() + "小时");
    }

    @Override
    public void onCallPhoneGranted() {
        super.onCallPhoneGranted();
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // On Marshmallow and newer, CALL_PHONE is checked again before dialing. Older versions
        // grant it at install, so the call starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager
                    .PERMISSION_GRANTED) {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }

    @OnClick({R.id.self_reservation_tips, R.id.self_reservation_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.self_reservation_tips:
                // Clearing a flag and recomputing with the text currently shown and the stored
                // cancelHours lets a dismissed tips banner reveal the cancel banner straight away.
                AppSettings.INSTANCE.setEnabled(false);
                updateTipsVisibility(mSelfReservationTipsTv.getText().toString(), cancelHours);
                break;
            case R.id.self_reservation_cancel:
                AppSettings.INSTANCE.setNotifyEnabled(false);
                updateTipsVisibility(mSelfReservationTipsTv.getText().toString(), cancelHours);
                break;
        }
    }
}
