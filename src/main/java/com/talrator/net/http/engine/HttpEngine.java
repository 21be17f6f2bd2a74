/*
 * Contract for a request engine: init configures it once, and request sends a DownloadRequest,
 * reports through the callback and returns a handle.
 */
package com.talrator.net.http.engine;

import android.app.Application;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.request.DownloadRequest;
import com.talrator.net.http.request.DownloadTaskHandle;

/**
 * 网络请求引擎
 */
interface HttpEngine {

	void init(Application context, boolean debug);

	<DataType> DownloadTaskHandle request(DownloadRequest request, DownloadCallback<DataType> callback);

}
