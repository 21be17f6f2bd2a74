/*
 * Shows the screen that follows a successful booking, with a way back and a way to book again.
 * start opens it from a Context. onCreate inflates the layout and binds the two buttons before the
 * base class runs, and onDestroy releases that binding. The back button posts an IntHolder of 1 on
 * the default EventBus and closes the screen. The subscribe button opens SelfReservationActivity
 * and leaves this screen open beneath it.
 */
package org.jy.driving.ui.reservation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.holder.IntHolder;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.ui.self.SelfReservationActivity;

public class BespeakSuccessActivity extends BaseActivity<MvpView, BasePresenter> implements MvpView {

    @BindView(R.id.bespeak_back)
    Button mBespeakBack;
    @BindView(R.id.bespeak_subscribe)
    Button mBespeakSubscribe;

    /**
     * Puts no extras on the Intent, so the screen reads nothing from the booking.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BespeakSuccessActivity.class);
        context.startActivity(starter);
    }

    private Unbinder unbinder;

    @Override
    public String getPageTitle() {
        return "在线预约";
    }

    @Override
    public BasePresenter createPresenter() {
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
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    /**
     * The title-bar back icon only closes the screen and, unlike bespeak_back, posts no event.
     */
    @Override
    public void onLeftBtnClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so both bound buttons already exist
        // when the base class's onCreate runs.
        setContentView(R.layout.activity_bespeak_success);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind throws if the bindings were already cleared, so it must run exactly once per
        // bind.
        unbinder.unbind();
    }

    @OnClick({R.id.bespeak_back, R.id.bespeak_subscribe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bespeak_back:
                // Any subscriber to IntHolder on the default bus receives the value 1 before the
                // screen closes.
                IntHolder holder = new IntHolder();
                holder.setValue(1);
                EventBus.getDefault().post(holder);
                finish();
                break;
            case R.id.bespeak_subscribe:
                SelfReservationActivity.start(this, SelfReservationActivity.class);
                break;
        }
    }
}
