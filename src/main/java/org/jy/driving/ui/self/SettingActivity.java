/*
 * Settings screen with rows for about and version and one button that either logs in or asks to
 * log out. onResume reads the stored token and relabels the button, and the click handler branches
 * on that same cached token. Confirming the logout dialog routes through SettingClickListener to
 * onLogout.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.PrefUtil;

public class SettingActivity extends BaseActivity<MvpView, BasePresenter> implements MvpView {

    @BindView(R.id.setting_about)
    LinearLayout mSettingAbout;
    @BindView(R.id.setting_version)
    LinearLayout mSettingVersion;
    @BindView(R.id.setting_btn)
    Button mSettingBtn;

    /**
     * This is the token cached from preferences in onResume. An empty value means logged out for
     * both the label and the click action.
     */
    String token;

    @Override
    public String getPageTitle() {
        return "设置";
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
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View btnLeft) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound before super.onCreate so the base class sees populated fields.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The token is read on every resume, so logging in or out from here updates the button
        // label and its action.
        token = PrefUtil.getString("token", BaseApplication.getInstance());
        mSettingBtn.setText(token.isEmpty() ? "登录" : "退出登录");
    }

    @OnClick({R.id.setting_about, R.id.setting_version, R.id.setting_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_about:
                // 关于我们
                AboutActivity.start(this, AboutActivity.class);
                break;
            case R.id.setting_version:
                VersionActivity.start(this, VersionActivity.class);
                break;
            case R.id.setting_btn:
                // This uses the value cached at the last onResume, not a fresh read of
                // preferences.
                if (token.isEmpty()) {
                    LoginActivity.start(this);
                } else {
                    // This opens the base class's confirmation dialog, and its confirm action
                    // reaches onLogout through SettingClickListener.
                    showDialog("确认退出？", "退出", 8, Gravity.CENTER, true,
                            SettingClickListener.create(this));
                }
                break;
        }
    }

    /**
     * Dismisses the confirmation dialog, opens the login screen and closes settings. The view
     * argument is not used.
     */
    void onLogout(View ignore) {
        dismissCommonDialog();
        LoginActivity.start(SettingActivity.this);
        finish();
    }
}
