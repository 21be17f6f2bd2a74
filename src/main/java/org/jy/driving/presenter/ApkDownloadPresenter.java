/*
 * Downloads an APK through one lazily built dispatcher, feeds progress to the attached
 * MainTabListener and, on success, hands the file to AppUtil.installApk. Progress is sent as 100
 * on success and -100 on failure, and each callback does nothing when no view is attached.
 */
package org.jy.driving.presenter;

import android.content.Context;

import java.io.File;

import com.talrator.net.http.callback.FileDownloadCallback;
import com.talrator.net.http.engine.DownloadDispatcher;
import com.talrator.net.http.request.DownloadTaskHandle;
import org.jy.driving.module.http.DownloadApkRequest;
import org.jy.driving.ui.main.MainTabListener;
import org.jy.driving.util.AppUtil;

public class ApkDownloadPresenter extends BasePresenter<MainTabListener> {

    private int progress;

    private DownloadDispatcher downloader;

    public DownloadTaskHandle downloadApk(final Context context, String saveDir, String url) {
        // Built once with the first call's context and reused by later calls.
        if (downloader == null)
            downloader = new DownloadDispatcher(context);
        return downloader.download(new DownloadApkRequest(url, saveDir), new FileDownloadCallback() {
            @Override
            public void onProgress(long total, long current, long speed) {
                if (getView() != null) {
                    // shown progress is shifted by 5 and only reaches 100 once the file is complete
                    if (current * 100 / total + 5 < 100)
                        progress = (int) (100 * current / total + 5);
                    // Example: 40 of 100 bytes sends 45, but at 96 of 100 the test sees 101, so
                    // the last stored value is sent again.
                    getView().onDownloadProgress(progress);
                }
            }

            @Override
            public void onSuccess(File resultFile, String msg) {
                if (getView() != null) {
                    progress = 100;
                    getView().onDownloadProgress(progress);
                    try {
                        // The pause follows the 100 update, and installApk sits in finally so it
                        // runs even if the sleep is interrupted.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        AppUtil.installApk(resultFile, context);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().onDownloadProgress(-100);
                    getView().showToast("下载失败");
                }
            }
        });
    }
}
