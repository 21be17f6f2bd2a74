/*
 * Shows a list of signs as a horizontal zooming carousel, starting at a chosen index. start packs
 * the index, the total and the list into the intent, and onCreate reads them, builds the carousel
 * and fills BigIconAdapter. Each item the carousel selects goes to showPosition, which keeps
 * position and the "n/total" header in step.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.adapter.BigIconAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.sqlite_module.SignsDetailModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.Logger;

public class LearnIconBigActivity extends BaseActivity {
    @BindView(R.id.big_icon_rv)
    RecyclerView mBigIconRv;
    @BindView(R.id.title)
    TextView mTitle;
    private ArrayList<SignsDetailModule> signs;
    private BigIconAdapter adapter;
    /**
     * Zero-based index of the selected sign; showPosition updates it and the fling handler scrolls
     * back to it.
     */
    private int position = 0;
    private int total = 0;

    /**
     * The list travels as a Serializable extra, so every SignsDetailModule in it must be
     * serializable for the intent to be sent.
     */
    public static void start(Context context, int position, int total, ArrayList<SignsDetailModule> signs) {
        Intent intent = new Intent(context, LearnIconBigActivity.class);
        intent.putExtra("Big_Pos", position);
        intent.putExtra("Big_Total", total);
        intent.putExtra("Big_data", signs);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        // The numbers add before the string is joined, so position 0 and total 20 give "1/20".
        return position + 1 + "/" + total;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only finishes the screen, like the header's back button, and the key press
        // is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_learn_icon_big);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Logs the Glide bitmap pool size before and after the memory caches are cleared.
        Logger.debug("memory0", "" + Glide.get(this).getBitmapPool().getMaxSize());
        Glide.get(BaseApplication.getInstance()).clearMemory();
        //清理图片缓存，必须在主线程执行
        Glide.get(this).clearMemory();
        Logger.debug("memory1", "" + Glide.get(this).getBitmapPool().getMaxSize());
        // Missing extras fall back to index 0 and total 0, and a missing list leaves signs null.
        position = getIntent().getIntExtra("Big_Pos", 0);
        total = getIntent().getIntExtra("Big_Total", 0);
        signs = (ArrayList<SignsDetailModule>) getIntent().getSerializableExtra("Big_data");
        if (adapter == null) {
            adapter = new BigIconAdapter();
        }
        // The carousel runs horizontally without wrap-around, and the zoom listener scales items
        // after each layout.
        CarouselLayoutManager manager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false);
        manager.setMaxVisibleItems(3);
        manager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        // Selection events keep position and the header current while the user swipes.
        manager.addOnItemSelectionListener(this::showPosition);
        mBigIconRv.setLayoutManager(manager);
        mBigIconRv.setHasFixedSize(true);
        mBigIconRv.setAdapter(adapter);
        mBigIconRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a fling starts settling, a smooth scroll to position replaces it, so the
                // fling ends on the last index showPosition reported instead of travelling on.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mBigIconRv.smoothScrollToPosition(position);
                }
            }
        });
        // Opens the carousel on the index that was passed to start.
        mBigIconRv.scrollToPosition(position);
        adapter.setItems(signs);
        adapter.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field; for example, index 4 with total 20 sets the header to
     * "5/20".
     */
    void showPosition(int position) {
        this.position = position;
        mTitle.setText(position + 1 + "/" + total);
    }
}
