/*
 * Describes one file download. Subclasses supply the URL and the save folder; resuming stays off
 * and the name unset unless they are overridden.
 */
package com.talrator.net.http.request;

/**
 * 文件下载参数
 */
public abstract class DownloadParams {

    public abstract String getUrl();

    public abstract String getFileSaveDirPath();

    /**
     * 是否断点续传
     */
    public boolean isAutoResume() {
        return false;
    }

    /**
     * 保存的文件名，为空时取 URL 的最后一段
     */
    public String getFileName() {
        return null;
    }
}
