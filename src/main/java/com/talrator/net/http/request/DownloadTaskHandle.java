/*
 * Wraps a running request's handle; it can be made empty and filled in later through setHandle.
 */
package com.talrator.net.http.request;

/**
 * 请求返回给调用方的句柄
 */
public class DownloadTaskHandle {

    private DownloadHandle handle;

    public DownloadTaskHandle() {
    }

    public DownloadTaskHandle(DownloadHandle handle) {
        this.handle = handle;
    }

    public void setHandle(DownloadHandle handle) {
        this.handle = handle;
    }
}
