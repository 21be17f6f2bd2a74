/*
 * Shared base for the app's API requests: subclasses supply the URL, parameters and result type,
 * while this class sets the headers and turns the server's JSON envelope into callback calls.
 * parseResult reads status, msg and data. Status 0 means success, and data is converted with Gson
 * to getResultType(). Any other status goes to onFailure.
 */
package org.jy.driving.module.http;

import com.google.gson.Gson;
import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.request.DownloadRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.AppUtil;
import org.jy.driving.util.Logger;
import org.jy.driving.util.PrefUtil;

public abstract class BaseRequest extends DownloadRequest {

	private HashMap<String, String> headerMap = new HashMap<String, String>();

	@Override
	public final HashMap<String, String> getHeaders() {
		// Subclass headers are added first, so the User-Agent and token written after them
		// overwrite any entries with the same name. The map is reused on every call, so its
		// entries persist.
		addMyHeaders(headerMap);
		headerMap.put("User-Agent", "teacher/" + AppUtil.getVersionName() + " ( Android; " + AppUtil.getDeviceInfo() + " )");
		headerMap.put("token", PrefUtil.getString("token", BaseApplication.getInstance()));
		return headerMap;
	}

	public void addMyHeaders(HashMap<String, String> headerMap){}

	@Override
	public  RequestMethod getRequestMethod() {
		return RequestMethod.POST;
	}

	@Override
	public  <T> void parseResult(String result ,  DownloadCallback<T> callback) {
		if (callback == null) return ;
		Logger.debug("TAG",result);
		try {
			JSONObject jsonObject = new JSONObject(result);

			String msg = jsonObject.optString("msg");
			if (jsonObject.optInt("status") == 0) {

				Type type = getResultType();
				// A null or Void result type means the caller wants no body, so success is
				// reported with a null value.
				if (type == null || type == Void.class) {
					callback.onSuccess(null,msg);
					return;
				}

				Object opt = jsonObject.opt("data");



				Gson gson = new Gson();
				if (opt != null) {
					T t = gson.fromJson(opt.toString(), getResultType());
 					callback.onSuccess(t,msg);
				} else {
 					callback.onSuccess(null,msg);
				}
			} else {
				int status = jsonObject.optInt("status");
				callback.onFailure(status,msg);
				if (status == 1000) // 状态码1000时发送 exit 事件
				{
					EventBus.getDefault().post("exit");
				}


			}
		} catch (JSONException e)
			{
			e.printStackTrace();
			callback.onFailure(-111,"响应数据格式错误");
        }
	}

}
