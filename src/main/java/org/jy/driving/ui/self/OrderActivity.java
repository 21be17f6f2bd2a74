/*
 * Shows the user's orders as a paged list with pull-to-refresh, or a sign-up prompt when the
 * stored user type is "1". In the list path, the base class's refresh and load-more hooks ask the
 * presenter for a page of 10. showOrders then uses DiffUtil to update the adapter in place, so
 * rows animate instead of redrawing. In the prompt path, the refresh tasks are never created, and
 * the button posts a "jump_home" event on the default EventBus before closing the screen. The
 * empty-state view is decided from the adapter's total items after each merge.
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
import org.jy.driving.adapter.OrderAdapter;
import org.jy.driving.adapter.BaseListAdapter.DiffCallback;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.OrderModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.OrderListPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.PrefUtil;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;

public class OrderActivity extends BaseActivity implements OrderView {
    @BindView(R.id.order_swipe)
    SuperSwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.order_rv)
    RecyclerView mOrderRv;
    @BindView(R.id.no_data_tv)
    TextView mNoDataTv;
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(R.id.no_data_common)
    LinearLayout mNoDataCommon;
    @BindView(R.id.no_data_common_tv)
    TextView mNoDataCommonTv;
    @BindView(R.id.no_data_common_button)
    Button mNoDataCommonButton;


    private RefreshStartTask refreshTask;
    private RefreshDoneTask refreshDoneTask;
    private LoadMoreDoneTask loadMoreDoneTask;

    /**
     * Created when the object is built, so the adapter exists before initRecyclerView attaches it.
     */
    private OrderAdapter orderAdapter = new OrderAdapter();
    private int page = 1;

    @Override
    public BasePresenter createPresenter() {
        return createOrderListPresenter();
    }

    @Override
    public MvpView createView() {
        return asView();
    }

    @Override
    public String getPageTitle() {
        return "我的订单";
    }

    public OrderListPresenter createOrderListPresenter() {
        return new OrderListPresenter();
    }

    public OrderView asView() {
        return this;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // 判断是否需要要展示页面
        String type = PrefUtil.getString("user_type", BaseApplication.getInstance());
        // A stored user type of "1" shows the prompt in place of the list. None of the list setup
        // below runs in that case, so refreshTask and the done tasks stay null.
        if (type.equals("1")) {
            mNoDataCommon.setVisibility(View.VISIBLE);
            // The prompt text inserts the stored hint_prefix value into the sentence.
            mNoDataCommonTv.setText("您现在还不能" + PrefUtil.getString("hint_prefix", BaseApplication.getInstance()) + "哦~赶快报名学车吧~");
            mNoDataCommonButton.setOnClickListener(this::onJumpHomeClick);
        } else {
            initRecyclerView();
            setupRefreshLayout(mSwipeRefresh);
            refreshTask = new RefreshStartTask(mSwipeRefresh, pullRefreshListener);
            mSwipeRefresh.postDelayed(refreshTask, 200);
            refreshDoneTask = new RefreshDoneTask(mSwipeRefresh, headProgress);
            loadMoreDoneTask = new LoadMoreDoneTask(mSwipeRefresh, footProgress, footArrow);
        }
    }

    @Override
    public void onLeftBtnClick(View view) {
        finish();
    }

    void onJumpHomeClick(View view) {
        // The plain string is the event. A subscriber elsewhere that takes String events receives
        // it before this screen closes.
        EventBus.getDefault().post("jump_home");
        finish();
    }

    private void initRecyclerView() {
        if (orderAdapter == null) {
            orderAdapter = new OrderAdapter();
        }
        // A vertical, non-reversed list with a divider under each order.
        mOrderRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mOrderRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mOrderRv.setAdapter(orderAdapter);
        orderAdapter.setListener(this::onSubmitCommentClick);
    }

    void onSubmitCommentClick(int position, Object[] args) {
        // The adapter puts the order id in args[0]. Its string form opens the comment screen for
        // that order.
        SubmitCommentActivity.start(this, args[0].toString());
    }

    @Override
    protected void onPullRefresh() {
        super.onPullRefresh();
        page = 1;
        ((OrderListPresenter )presenter).loadOrders(page, 10);
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        page += 1;
        ((OrderListPresenter )presenter).loadOrders(page, 10);
    }

    @Override
    public void showOrders(List<OrderModule> orders) {
        // Fewer than 10 results means this was the last page, and the flag stops further
        // load-more.
        if (orders.size() < 10) {
            noMoreData = true;
        } else {
            noMoreData = false;
        }

        switch (loadAction) {
            case ACTION_REFRESH:
                mSwipeRefresh.postDelayed(refreshDoneTask, 200);
                // The diff is computed from the adapter's current items against the fresh page
                // before the items are swapped, so the dispatched changes describe the move from
                // old to new.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(orderAdapter.getItems(), orders), true);
                orderAdapter.setItems(orders);
                diffResult.dispatchUpdatesTo(orderAdapter);
                break;
            case ACTION_LOAD_MORE:
                mSwipeRefresh.postDelayed(loadMoreDoneTask, 200);
                // The merged list is a new copy, so the adapter's current list stays unchanged as
                // the diff's old side. For example, 10 old items plus 4 new ones produce an insert
                // of 4 at position 10.
                List<OrderModule> newOrderList = new ArrayList<>(orderAdapter.getItems());
                newOrderList.addAll(orders);
                DiffUtil.DiffResult loadMoreDiffResult = DiffUtil.calculateDiff(new DiffCallback(
                        orderAdapter.getItems(),
                        newOrderList
                ), true);
                orderAdapter.setItems(newOrderList);
                loadMoreDiffResult.dispatchUpdatesTo(orderAdapter);
                break;
        }
        // The empty view depends on the adapter's total after the merge, not on the page size, so
        // an empty load-more page does not hide orders already shown.
        if (orderAdapter.getItems().size() < 1) {
            mNoData.setVisibility(View.VISIBLE);
            mNoDataTv.setText("您还没有订单~");
        } else {
            mNoData.setVisibility(View.GONE);
        }
    }
}
