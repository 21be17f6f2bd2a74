/*
 * Lists the sign entries of one category in a vertical list with dividers. start passes the
 * category under "One_One"; onCreate reads it, asks the SignsPresenter from createPresenter for
 * the rows and gives them to LearnIconAdapter, whose taps come back to onItemSelected. Tapping row
 * 11 reopens this screen for category 11, and any other row opens LearnIconMidActivity.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import org.jy.driving.R;
import org.jy.driving.adapter.LearnIconAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.presenter.SignsPresenter;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;

public class LearnIconActivity extends BaseActivity implements TrainModeListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.learn_icon_rv)
    RecyclerView mLearnIconRv;
    private LearnIconAdapter adapter;
    /**
     * Stays -1 when the intent has no "One_One" extra, and that value goes to querySigns
     * unchanged.
     */
    private int category = -1;

    @Override
    public BasePresenter createPresenter() {
        // onCreate casts presenter to SignsPresenter, which matches what newPresenter returns.
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return provideView();
    }

    public static void start(Context context, int category) {
        Intent intent = new Intent(context, LearnIconActivity.class);
        intent.putExtra("One_One", category);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "图标速记";
    }

    public SignsPresenter newPresenter() {
        return new SignsPresenter();
    }

    public TrainModeListener provideView() {
        return this;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_learn_icon);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Glide.get(BaseApplication.getInstance()).clearMemory();
        //清理图片缓存，必须在主线程执行
        Glide.get(this).clearMemory();
        category = getIntent().getIntExtra("One_One", -1);
        if (adapter == null) {
            adapter = new LearnIconAdapter();
        }
        mLearnIconRv.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_decoration));
        mLearnIconRv.addItemDecoration(decoration);
        mLearnIconRv.setAdapter(adapter);
        if (category == 11) {
            adapter.setItems(((SignsPresenter) presenter).querySigns(this, category));
        } else {
            adapter.setItems(((SignsPresenter) presenter).querySigns(this, category));
        }
        adapter.notifyDataSetChanged();
        // Taps report the row index plus the adapter's extra arguments to onItemSelected.
        adapter.setListener(this::onItemSelected);
    }

    /**
     * position is the tapped row index. Row 11 starts another LearnIconActivity with category 11,
     * and any other row starts LearnIconMidActivity with the index and args[0], which must be a
     * String.
     */
    void onItemSelected(int position, Object[] args) {
        switch (position) {
            case 11:
                start(this, position);
                break;
            default:
                LearnIconMidActivity.start(this, position, (String) args[0]);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the category 11 heading is written into mTitle again each time
        // the screen returns.
        if (category == 11) {
            mTitle.setText("交通标志大全");
        }
    }
}
