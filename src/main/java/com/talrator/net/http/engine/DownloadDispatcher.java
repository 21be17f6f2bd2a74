/*
 * Checks network availability and the request fields, then starts a FileDownloadTask and returns a
 * handle to it. No network reports -110 to the callback and returns null; an empty URL or save
 * directory reports -1 and returns a handle with no task set.
 */
package com.talrator.net.http.engine;

import android.content.Context;
import android.text.TextUtils;

import com.talrator.net.http.callback.FileDownloadCallback;
import com.talrator.net.http.request.DownloadParams;
import com.talrator.net.http.request.DownloadTaskHandle;
import com.talrator.net.util.NetworkUtils;

public class DownloadDispatcher {

	private Context context;

	public DownloadDispatcher(Context context) {
		// Keeps the application context rather than the one passed in.
		this.context = context.getApplicationContext();
	}

	/**
	 * 下载
	 */
	public DownloadTaskHandle download(DownloadParams request,FileDownloadCallback callback){
		//1、判断网络
		if(!NetworkUtils.isAvailable(context)){
			notifyFailure(-110,"网络不可用",callback);
			return null;
		}
		//2、建下载任务
		DownloadTaskHandle handle = new DownloadTaskHandle();
		// 若请求参数为空直接返回
		if (TextUtils.isEmpty(request.getUrl()) || TextUtils.isEmpty(request.getFileSaveDirPath())) {
			callback.onFailure(-1, "request url or file save path is empty");
			callback.onFinish();
			return handle;
		}
		FileDownloadTask downloadTask = new FileDownloadTask(request, callback);
		// AsyncTask.execute must be called on the main thread, so download must be as well.
		downloadTask.execute();
		handle.setHandle(downloadTask);
		return handle;

	}

	private void notifyFailure(int errorCode, String errorMsg, FileDownloadCallback callback) {
		callback.onFailure(errorCode,errorMsg);
		callback.onFinish();
	}

}
