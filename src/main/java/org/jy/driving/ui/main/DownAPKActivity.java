/*
 * Screen that downloads an APK and shows its progress. startDownload puts the URL into the intent;
 * onCreate reads it back and asks an ApkDownloadPresenter to download into the external storage
 * root, giving itself as the MainTabListener. Progress reports arrive in onDownloadProgress, which
 * wraps them in Messages for ProgressHandler, so view updates run on the thread that created the
 * activity; the value -100 also switches the view to its error state.
 */
package org.jy.driving.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pitt.library.fresh.FreshDownloadView;

import java.lang.ref.WeakReference;

import org.jy.driving.R;
import org.jy.driving.presenter.ApkDownloadPresenter;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;

/**
 * 下载app
 */
public class DownAPKActivity extends BaseActivity implements MainTabListener {

    @BindView(R.id.down_progress)
    FreshDownloadView mDownProgress;

    private ProgressHandler handler = new ProgressHandler(this);

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return asView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_down_apk);
        ButterKnife.bind(this);
        // super.onCreate runs after binding, and the presenter field is read only after it
        // returns.
        super.onCreate(savedInstanceState);
        // Null when the activity was started without the down_url extra; it is passed on
        // unchanged.
        String url = getIntent().getStringExtra("down_url");
        ((ApkDownloadPresenter) presenter).downloadApk(this, Environment.getExternalStorageDirectory().getAbsolutePath(), url);

    }

    public static void startDownload(Context context, String down_url) {
        Intent intent = new Intent(context, DownAPKActivity.class);
        intent.putExtra("down_url", down_url);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    public ApkDownloadPresenter newPresenter() {
        return new ApkDownloadPresenter();
    }

    public MainTabListener asView() {
        return this;
    }

    @Override
    public void onDownloadProgress(int progress) {
        Message msg = handler.obtainMessage();
        msg.obj = progress;
        // -100 is the error marker: it also sets what to -100 so the handler shows the error view,
        // while any other value goes out with the default what of 0 as plain progress.
        if (progress == -100) {
            msg.what = -100;
            msg.sendToTarget();
        } else {
            msg.sendToTarget();
        }
    }

    static class ProgressHandler extends Handler {
        /**
         * Weak so that a queued message does not keep a finished activity alive; once it is
         * collected, handleMessage drops the message.
         */
        WeakReference<DownAPKActivity> activityRef;

        public ProgressHandler(DownAPKActivity activity) {
            activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DownAPKActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // obj is always the boxed int set in onDownloadProgress; any other type would fail to unbox.
            int progress = (int) msg.obj;
            // Progress is applied for every message, including -100, before the error view is
            // shown.
            activity.mDownProgress.upDateProgress(progress);
            switch (msg.what) {
                case -100:
                    activity.mDownProgress.showDownloadError();
                    break;
            }
        }
    }

}
