/*
 * Shows a full-screen splash, asks the presenter to check for an update, then leaves for
 * MainActivity or the APK download. onVersionChecked decides by update level: 1 shows a dialog
 * with update and cancel, 2 a dialog with update only, and any other level skips the dialog. Each
 * path ends in proceedWithUrl, run one second later, where updateRequested decides the destination
 * before the splash finishes. Only the update buttons set that flag.
 */
package org.jy.driving.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import org.jy.driving.R;
import org.jy.driving.module.db_module.UpdateVersionModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.UpdateVersionPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.AppSettings;

public class SplashActivity extends BaseActivity implements SplashView {
    /**
     * Bound to the main looper, so the delayed runnables run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean updateRequested = false;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return newView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        // The cast on the next line works only because createPresenter returns an
        // UpdateVersionPresenter from newPresenter.
        requestStoragePermission();
        ((UpdateVersionPresenter) presenter).checkUpdate();

        AppSettings.INSTANCE.setEnabled(true);
        AppSettings.INSTANCE.setNotifyEnabled(true);
    }


    @Override
    protected boolean useStatusBarTint() {
        return false;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    public UpdateVersionPresenter newPresenter() {
        return new UpdateVersionPresenter();
    }

    public SplashView newView() {
        return this;
    }

    @Override
    public void onVersionChecked(final UpdateVersionModule module) {
        if (module.getLevel() == 1) {
            // Literal backslash-n sequences in the update text become real line breaks, and a
            // leading line break is added.
            showDialog("\n" + module.getUpdateContent().replace("\\n", "\n"),
                    "更新",
                    "取消",
                    View.GONE, Gravity.CENTER, true,
                    SplashDownloadClickListener.create(this, module),
                    SplashSkipUpdateListener.create(this, module));
            return;
        }

        if (module.getLevel() == 2) {
            showDialog("\n" + module.getUpdateContent().replace("\\n", "\n"),
                    "更新",
                    View.GONE, Gravity.CENTER, false, SplashUpdateClickListener.create(this, module)
            );
            return;
        }

        // Example: for level 0 no dialog appears. One second later proceedWithUrl finds
        // updateRequested false and opens MainActivity.
        scheduleApkDownload(module.getDownloadUrl());
    }

    void onUpdateDownloadClick(UpdateVersionModule module, View view) {
        updateRequested = true;
        dismissCommonDialog();
        scheduleApkDownload(module.getDownloadUrl());
    }

    /**
     * Unlike the other two handlers, this leaves updateRequested false. The delayed step therefore
     * opens MainActivity rather than the download, even though it is given the URL.
     */
    void onUpdateSkipClick(UpdateVersionModule module, View view) {
        dismissCommonDialog();
        scheduleApkDownload(module.getDownloadUrl());
    }

    void onUpdateConfirmClick(UpdateVersionModule module, View view) {
        updateRequested = true;
        dismissCommonDialog();
        scheduleApkDownload(module.getDownloadUrl());
    }

    @Override
    public void onSplashTimeout() {
        handler.postDelayed(SplashNavigateRunnable.create(this), 1000);
    }

    void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void scheduleApkDownload(String url) {
        handler.postDelayed(SplashDownloadRunnable.create(this, url), 1000);
    }

    void proceedWithUrl(String url) {
        if (updateRequested) {
            DownAPKActivity.startDownload(this, url);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
