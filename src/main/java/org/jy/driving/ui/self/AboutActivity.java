/*
 * Static about screen: it inflates a fixed layout, uses the plain BasePresenter with itself as the
 * view, and shows a back icon whose click closes the activity.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.view.View;

import org.jy.driving.R;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;

/**
 * 关于我们界面
 */
public class AboutActivity extends BaseActivity<MvpView, BasePresenter> implements MvpView {
    @Override
    public String getPageTitle() {
        return "关于我们";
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
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the content view already exists when the
        // base class's onCreate runs.
        setContentView(R.layout.activity_about);
        super.onCreate(savedInstanceState);
    }
}
