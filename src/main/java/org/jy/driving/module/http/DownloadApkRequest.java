/*
 * Download parameters for one file: a URL and a save directory fixed at construction, with
 * auto-resume enabled so the framework may continue a partial download.
 */
package org.jy.driving.module.http;

import com.talrator.net.http.request.DownloadParams;

public class DownloadApkRequest extends DownloadParams {

	private String mURL ;
	private String mFileSavePath ;
	public DownloadApkRequest(String url ,String fileSavePath){
		mURL = url ;
		mFileSavePath = fileSavePath ;
	}
	@Override
	public String getUrl() {
		return mURL;
	}

	@Override
	public boolean isAutoResume() {
		return true;
	}
	@Override
	public String getFileSaveDirPath(){
		return mFileSavePath ;
	}

}
