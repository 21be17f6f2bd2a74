package com.talrator.net.http.callback;

import java.io.File;

/**
 * Progress arrives on the main thread. Speed is bytes per elapsed whole second.
 */
public abstract class FileDownloadCallback extends DownloadCallback<File> {

    /**
     * 回传进度
     * @param total     文件总大小
     * @param current   当前已下载的大小
     * @param speed     当前文件下载速度
     */
    public abstract void onProgress(long total, long current, long speed);
}
