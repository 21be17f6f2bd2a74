/*
 * Shows one coach's profile and a paged list of that coach's reviews, with a like toggle and a
 * call button. onCreate reads the coach number from the intent, sets up the list and posts a
 * delayed start task instead of loading directly. Pull-refresh and load-more ask the presenter for
 * page 1 or the next page of 10 reviews, and showCoachDetail fills the header, then either
 * replaces or appends the reviews according to the inherited loadAction. The fields page,
 * collected and phone carry state between these callbacks, the like click and the call button.
 */
package org.jy.driving.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrator.img.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.BaseListAdapter;
import org.jy.driving.adapter.SchoolCommentAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.CoachDetailModule;
import org.jy.driving.module.db_module.SchoolCommentModule;
import org.jy.driving.presenter.CoachPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

/**
 * 教练评价详情
 */
public class CoachDetailActivity extends BaseActivity implements CoachDetailView {

    @BindView(R.id.school_coach_head)
    ImageView mSchoolCoachHead;
    @BindView(R.id.school_coach_name)
    TextView mSchoolCoachName;
    @BindView(R.id.school_coach_star)
    RatingBar mSchoolCoachStar;
    @BindView(R.id.reservation_item_phone)
    TextView mReservationItemPhone;
    @BindView(R.id.school_coach_des)
    TextView mSchoolCoachDes;
    @BindView(R.id.school_coach_like)
    ImageView mSchoolCoachLike;
    @BindView(R.id.coach_detail_rv)
    RecyclerView mCoachDetailRv;
    @BindView(R.id.coach_detail_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.reservation_tel)
    LinearLayout mReservationTel;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    @BindView(R.id.no_data)
    LinearLayout mNoData;

    /**
     * Replaced in onCreate by the coach_num extra, which makes it null when the extra is absent.
     */
    private String coachNum = "2615314740180462";
    private boolean collected = false;
    /**
     * Stays empty until showCoachDetail stores the coach's mobile, so a call tap made before the
     * first result does nothing.
     */
    private String phone = "";

    private SchoolCommentAdapter commentAdapter;


    /**
     * Runnables posted on the swipe layout with a 200 ms delay: the start task once from onCreate,
     * and the other two each time a refresh or load-more result arrives.
     */
    private RefreshStartTask startTask;
    private RefreshDoneTask refreshTask;
    private LoadMoreDoneTask loadMoreTask;

    /**
     * One-based page number sent with a page size of 10; it is reset by onPullRefresh and advanced
     * by onLoadMore.
     */
    private int page = 1;

    @Override
    public CoachPresenter createPresenter() {
        return new CoachPresenter();
    }

    @Override
    public CoachDetailView createView() {
        return this;
    }

    @Override
    public String getPageTitle() {
        return "教练评价";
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
     * The extra key must match the one read in onCreate.
     */
    public static void start(Context context, String coach_num) {
        Intent intent = new Intent(context, CoachDetailActivity.class);
        intent.putExtra("coach_num", coach_num);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content view and ButterKnife binding come before super.onCreate, so the bound fields are
        // already set when the base class runs its setup.
        setContentView(R.layout.activity_coach_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);


        coachNum = getIntent().getStringExtra("coach_num");
        initRecycler();

        setupRefreshLayout(mSwipeRefresh);
        // The first load is not requested here; posting the start task with pullRefreshListener
        // 200 ms later begins it as a pull refresh.
        startTask = new RefreshStartTask(mSwipeRefresh, pullRefreshListener);
        mSwipeRefresh.postDelayed(startTask, 200);
        refreshTask = new RefreshDoneTask(mSwipeRefresh, headProgress);
        loadMoreTask = new LoadMoreDoneTask(mSwipeRefresh, footProgress, footArrow);
    }

    private void initRecycler() {
        // The adapter is created only once and then attached to the list.
        if (null == commentAdapter)
            commentAdapter = new SchoolCommentAdapter();

        mCoachDetailRv.setLayoutManager(new LinearLayoutManager(this));
        mCoachDetailRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mCoachDetailRv.setAdapter(commentAdapter);

    }


    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();

        // Going back to page 1 lets showCoachDetail show the no-data view for an empty result.
        page = 1;
        ((CoachPresenter) presenter).loadCoachDetail(coachNum, page, 10);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();

        // Advanced before the request: after a refresh of page 1, the first load-more asks for
        // page 2 with 10 items.
        page++;
        ((CoachPresenter) presenter).loadCoachDetail(coachNum, page, 10);

    }

    @Override
    public void showCoachDetail(CoachDetailModule coachDetailModule) {
        // With no photo URL the avatar is not loaded, so the view keeps whatever image it already
        // shows.
        if (coachDetailModule.getCoach().getPhoto() != null)
            ImageLoaderProxy.loadImage(BaseApplication.getInstance(), mSchoolCoachHead, coachDetailModule.getCoach().getPhoto(),
                    R.drawable.coach_avatar_default);
        mSchoolCoachName.setText(coachDetailModule.getCoach().getName());
        mSchoolCoachStar.setRating(coachDetailModule.getCoach().getOverall());
        mReservationItemPhone.setText(coachDetailModule.getCoach().getMobile());
        // Saved for onCallPhoneGranted, which builds the tel: URI from it.
        phone = coachDetailModule.getCoach().getMobile();
        // Puts teachPermitted on one line and teachDate followed by the year suffix on the next.
        mSchoolCoachDes.setText(coachDetailModule.getCoach().getTeachPermitted() + "\n" + coachDetailModule.getCoach().getTeachDate() + "年");
        mSchoolCoachLike.setImageResource(coachDetailModule.isCollectd() ? R.drawable.coach_like_on : R.drawable.coach_like_off);
        mSchoolCoachLike.setBackgroundResource(coachDetailModule.isCollectd() ? R.drawable.white_blue_radius : R.drawable.white_grey_radius);
        // Local like state starts from the server value and afterwards only changes in
        // onLikeToggled.
        collected = coachDetailModule.isCollectd();
        // The like listener is attached again on every result; setting it replaces the previous
        // one.
        mSchoolCoachLike.setOnClickListener(this::onLikeClick);
        // An empty first page shows the no-data view and ends the refresh; an empty later page
        // is handled below as the last page.
        if (coachDetailModule.getEvaluates().size() < 1 && page == 1) {
            hideLoading();
            mNoData.setVisibility(View.VISIBLE);
            mNoDataTv.setText("暂无评价~");
        } else {
            // A short page marks the end: 7 reviews set noMoreData to true, while exactly 10 leave
            // it false, so one more load-more can still be asked for.
            if (coachDetailModule.getEvaluates().size() < 10) {
                noMoreData = true;
            } else {
                noMoreData = false;
            }
            // Any other loadAction changes nothing in the list, though noMoreData has already been
            // updated.
            switch (loadAction) {
                // 下拉刷新
                case ACTION_REFRESH:
                    mSwipeRefresh.postDelayed(refreshTask, 200);
                    // The diff is computed against the adapter's current items before setItems
                    // replaces them, so it compares the old list with the new one.
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                            new BaseListAdapter.DiffCallback(commentAdapter.getItems(), coachDetailModule.getEvaluates()), true);
                    commentAdapter.setItems(coachDetailModule.getEvaluates());
                    result.dispatchUpdatesTo(commentAdapter);
                    break;
                // 加载更多
                case ACTION_LOAD_MORE:
                    mSwipeRefresh.postDelayed(loadMoreTask, 200);
                    // The current items are copied before the new page is appended, so the diff
                    // sees old versus combined; 10 shown plus 4 received gives 14, with 4
                    // insertions at the end.
                    List<SchoolCommentModule> dataList = new ArrayList<>(commentAdapter.getItems());
                    dataList.addAll(coachDetailModule.getEvaluates());
                    DiffUtil.DiffResult result2 = DiffUtil.calculateDiff(
                            new BaseListAdapter.DiffCallback(commentAdapter.getItems(), dataList), true);
                    commentAdapter.setItems(dataList);
                    result2.dispatchUpdatesTo(commentAdapter);
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Sends 1 when the coach is currently liked and 0 otherwise. The icon is not flipped here but
     * in onLikeToggled.
     */
    void onLikeClick(View view) {
        ((CoachPresenter) presenter).postLike(coachNum, 2, collected ? 1 : 0);
    }

    /**
     * Inverts the local like state and redraws the icon and background with the same drawables
     * that showCoachDetail uses.
     */
    @Override
    public void onLikeToggled() {
        collected = !collected;
        mSchoolCoachLike.setImageResource(collected ? R.drawable.coach_like_on : R.drawable.coach_like_off);
        mSchoolCoachLike.setBackgroundResource(collected ? R.drawable.white_blue_radius : R.drawable.white_grey_radius);
    }

    @OnClick(R.id.reservation_tel)
    public void onViewClicked() {
        // With no number yet the tap is ignored; otherwise the permission request leads to
        // onCallPhoneGranted.
        if (!phone.isEmpty()) {
            requestCallPhonePermission();
        }
    }

    @Override
    public void onCallPhoneGranted() {
        super.onCallPhoneGranted();
        // ACTION_CALL places the call directly instead of opening the dialer.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);


        // From Android M on, CALL_PHONE is checked again and nothing starts unless it is granted;
        // below M the permission is granted at install time, so the call starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (permissionState == PackageManager.PERMISSION_GRANTED) {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }
}
