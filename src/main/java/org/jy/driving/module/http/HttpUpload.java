/*
 * Uploads one file as a multipart form POST with OkHttp and reports the server's JSON reply to a
 * DownloadCallback on the main thread. A single shared instance lazily creates a main-looper
 * Handler, and every result is posted through it. Each call builds its own client with the shared
 * interceptor, long timeouts and cookies kept per host by CookieUtils.
 */
package org.jy.driving.module.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrator.net.util.CookieUtils;
import com.talrator.net.http.callback.DownloadCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.AppUtil;
import org.jy.driving.util.PrefUtil;

public class HttpUpload {
	/**
	 * volatile lets the double-checked lock in getInstance publish a fully built instance.
	 */
	private static volatile HttpUpload instance;
	public static HttpUpload getInstance(){
		if(instance==null){
			synchronized (HttpUpload.class){
				if(instance==null) instance=new HttpUpload();
			}
		}
		return instance;
	}

	private Handler mCallbackHandler;


	//OKhttp post上传文件
	public void post(final Context context, String url, String key, File file, final DownloadCallback myCallback) {

		if(mCallbackHandler == null){
			mCallbackHandler = new Handler(Looper.getMainLooper());
		}

		RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
		MultipartBody multipartBody = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("file", key, requestBody)
				.build();
		Request request = new Request.Builder()
				.url(url)
				.post(multipartBody)
				.addHeader("User-Agent", "parent/" + AppUtil.getVersionName() + " ( Android; " + AppUtil.getDeviceInfo() + " )")
				.addHeader("token",PrefUtil.getString("token", BaseApplication.getInstance()))
				.build();
		// A new client is built per call, allowing up to 300 s to connect and 150 s between reads.
		OkHttpClient client =  new OkHttpClient.Builder()
				.addInterceptor(ServerSetting.INTERCEPTOR)
				.connectTimeout(300L, TimeUnit.SECONDS)
				.readTimeout(150L, TimeUnit.SECONDS)
				.cookieJar(new CookieJar() {

					@Override
					public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
						CookieUtils.saveCookies(context, url.host(), cookies);
					}

					@Override
					public List<Cookie> loadForRequest(HttpUrl url) {
						return CookieUtils.loadCookies(context, url.host());
					}
				})
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				// Network failures arrive here on an OkHttp thread and are reported as code -111.
				mCallbackHandler.post(new Runnable() {
					@Override
					public void run() {
						myCallback.onFailure(-111, "响应数据格式错误");
					}
				});
			}


			@Override
			public void onResponse(Call call, Response response) throws IOException {

				try {
					// The body is read as text once. An IOException here propagates out of
					// onResponse and posts no callback.
					JSONObject jsonObject = new JSONObject(response.body().string());//参数类型String
					if (jsonObject.optInt("status") == 0) {
						// getString throws when data is missing, which lands in the catch below
						// and reports code 0. On success, the raw data text is passed on, not a
						// parsed object.
						String datas =  jsonObject.getString("data");
						mCallbackHandler.post(new Runnable() {
							@Override
							public void run() {
								myCallback.onSuccess(datas,"success");
							}
						});
					} else {
						final int code = jsonObject.optInt("status");
						final String msg = jsonObject.optString("msg");
						mCallbackHandler.post(new Runnable() {
							@Override
							public void run() {
								myCallback.onFailure(code, msg);
							}
						});
					}

				} catch (JSONException  e) {
					// 解析错误
					e.printStackTrace();
					mCallbackHandler.post(new Runnable() {
						@Override
						public void run() {
							myCallback.onFailure(0, "解析错误");
						}
					});
				}

			}
		});

	}



}
