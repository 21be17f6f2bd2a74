package com.talrator.net.http.callback;

/**
 * Description: HTTP请求的回传
 */
public abstract class DownloadCallback<T> {

    /**
     * Engines call this right after onSuccess or onFailure, so it marks the end of a request.
     */
    public void onFinish() {
    }


    /**
     * 请求成功
     *
     * @param data 转换后的业务数据
     * @param msg  提示信息
     */
    public abstract void onSuccess(T data, String msg);


    /**
     * 请求失败
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    public abstract void onFailure(int errorCode, String errorMsg);




    /**
     * 在请求结果回传到调用层面时是否需要在主线程实现
     */
    public boolean runOnMainThread() {
        // Default true: results delivered from a worker thread are posted to the main thread.
        return true;
    }



}
