package com.talrator.net.http.request;

/**
 * 一个进行中的请求或下载任务
 */
public interface DownloadHandle {
}
