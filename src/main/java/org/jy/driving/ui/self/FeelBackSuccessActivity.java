/*
 * Confirmation screen with one button that posts the "jump_home" string on the default EventBus
 * and closes; the back icon closes without posting. The ButterKnife binding is kept in unbinder
 * from onCreate and released in onDestroy.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;

public class FeelBackSuccessActivity extends BaseActivity<MvpView, BasePresenter> implements MvpView {

    @BindView(R.id.bespeak_back)
    Button mBespeakBack;
    private Unbinder unbinder;

    @Override
    public String getPageTitle() {
        return "在线预约";
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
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

    @Override
    public void onLeftBtnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feelback_success);
        // bind runs before super.onCreate, and its Unbinder is stored so that onDestroy can
        // release the button reference.
        unbinder=ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This releases the bound button as the activity is destroyed; a second unbind on the same
        // binder would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.bespeak_back})
    public void onViewClicked(View view) {
        // Only bespeak_back is routed here, so any other id falls through the switch without
        // action.
        switch (view.getId()) {
            case R.id.bespeak_back:
                EventBus.getDefault().post("jump_home");
                finish();
                break;
        }
    }


}
