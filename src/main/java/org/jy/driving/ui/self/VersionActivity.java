/*
 * Screen that shows the app's version name, read from AppUtil, after a fixed prefix. It needs no
 * screen-specific data, so it uses a plain BasePresenter and acts as its own MvpView.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.jy.driving.R;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.AppUtil;

public class VersionActivity extends BaseActivity<MvpView, BasePresenter> implements MvpView
{
    @BindView(R.id.version_name)
    TextView mVersionName;

    @Override
    public String getPageTitle()
    {
        return "版本介绍";
    }

    @Override
    public BasePresenter createPresenter()
    {
        return new BasePresenter<>();
    }

    @Override
    public MvpView createView()
    {
        return this;
    }

    @Override
    protected int getLeftBtnImage()
    {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View v)
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Views are bound before super.onCreate and the text is set after it, the same order
        // UserActivity uses.
        setContentView(R.layout.activity_version);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        String versionName = AppUtil.getVersionName();
        // The prefix and the version are joined with no separator.
        mVersionName.setText("示例驾考" + versionName);
    }
}
