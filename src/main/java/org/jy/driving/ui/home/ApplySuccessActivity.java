/*
 * Result screen after applying: the apply_status_tag extra picks either the sign-up confirmation
 * or a pending-payment notice, each with its own title, image and button texts. The back button
 * and the hardware back key both post "jump_home" on the default EventBus, open MainActivity and
 * finish, while the other button opens SelfApplyActivity. ButterKnife binds the views in onCreate
 * and they are unbound in onDestroy.
 */
package org.jy.driving.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.ui.self.SelfApplyActivity;

public class ApplySuccessActivity extends BaseActivity<MvpView, BasePresenter> implements MvpView {

    @BindView(R.id.bespeak_back)
    Button mBespeakBack;
    @BindView(R.id.bespeak_subscribe)
    Button mBespeakSubscribe;
    @BindView(R.id.bespeak_text)
    TextView mBespeakText;
    @BindView(R.id.bespeak_img)
    ImageView mBespeakImg;

    private Unbinder mUnbinder;
    private String mTitle = "报名成功";

    /**
     * Status 0 shows the sign-up confirmation; any other value shows the pending-payment notice.
     */
    public static void start(Context context, int status) {
        Intent intent = new Intent(context, ApplySuccessActivity.class);
        intent.putExtra("apply_status_tag", status);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return mTitle;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter calls are made on this screen; a plain BasePresenter only satisfies
        // BaseActivity's type parameters.
        return new BasePresenter<>();
    }

    @Override
    public MvpView createView() {
        return this;
    }

    @Override
    protected boolean showBackBtn() {
        return true;
    }

    @Override
    public void onLeftBtnClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and filled, and mTitle is chosen, before super.onCreate, so getPageTitle
        // already returns the right title when it runs.
        setContentView(R.layout.activity_bespeak_success);
        mUnbinder = ButterKnife.bind(this);
        // A missing extra reads as 0, so the confirmation variant is the default.
        int statusTag = getIntent().getIntExtra("apply_status_tag", 0);
        if (statusTag == 0) {
            mBespeakText.setText("您已报名成功，工作人员将在三个工作日内与您联系，请保持电话畅通哦");
            mBespeakBack.setText("返回首页");
            mBespeakSubscribe.setText("报名详情");
            mTitle = "报名成功";
            mBespeakImg.setImageResource(R.drawable.reservation_success);
        } else {
            mBespeakText.setText("您有订单正在等待付款中哦~");
            mBespeakBack.setText("返回首页");
            mBespeakSubscribe.setText("立即付款");
            mTitle = "订单提示";
            mBespeakImg.setImageResource(R.drawable.no_permission);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * The back button leaves for the main screen without keeping this one; the second button opens
     * SelfApplyActivity and leaves this activity on the stack.
     */
    @OnClick({R.id.bespeak_back, R.id.bespeak_subscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bespeak_back:
                EventBus.getDefault().post("jump_home");
                MainActivity.start(this);
                finish();
                break;
            case R.id.bespeak_subscribe:
                SelfApplyActivity.start(this, SelfApplyActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default back handling never runs and
        // it acts like the back button.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            EventBus.getDefault().post("jump_home");
            MainActivity.start(this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs once per bind; a second unbind on the same binding throws.
        mUnbinder.unbind();
    }


}
