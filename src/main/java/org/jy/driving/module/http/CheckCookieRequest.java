/*
 * Auth check request that sends the stored token as a GET query parameter. It parses the reply
 * itself rather than through BaseRequest, so it sends no User-Agent or token header. Success
 * yields an AuthModule built from the response, with a fixed "success" message.
 */
package org.jy.driving.module.http;

import com.google.gson.Gson;
import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.request.DownloadRequest;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.AuthModule;
import org.jy.driving.util.PrefUtil;

public class CheckCookieRequest extends DownloadRequest {

	private HashMap<String, String> headerMap = new HashMap<String, String>();

	@Override
	public final HashMap<String, String> getHeaders() {
		addMyHeaders(headerMap);
		return headerMap;
	}
	@Override
	public String getUrl() {



      return "http://school-server.example/app/v2/user/login/auth?token="+PrefUtil.getString("token", BaseApplication.getInstance());
    }

	@Override
	public  RequestMethod getRequestMethod() {

         return RequestMethod.GET;
    }
	@Override
	public boolean isJSONParams() {

        return false;
    }
	@Override
	public HashMap<String, Object> getRequestParams() {


        return null;
    }

	@Override
	public Type getResultType() {

        return AuthModule.class;
    }
	@SuppressWarnings("unchecked")
	@Override
	public  <T> void parseResult(String result ,  DownloadCallback<T> callback) {
		// With no callback there is nobody to report to, so the body is not even parsed.
		if (callback == null) return ;
		try {
			JSONObject jsonObject = new JSONObject(result);


			if (jsonObject.optInt("status") == 0) {

				Type type = getResultType();
				if (type == null || type == Void.class) {
					callback.onSuccess(null,"success");
					return;
				}

				Object opt = jsonObject.opt("data");
				Gson gson = new Gson();
				if (opt != null) {

					// Unlike BaseRequest, Gson receives the full response object, including status
					// and msg, not just its data field. The data field only has to be present.
					T t = gson.fromJson(jsonObject.toString(), getResultType());
					callback.onSuccess(t,"success");
				} else {

					callback.onSuccess(null,"success");
				}
			} else {
				// Failure carries the server's status and msg. No exit event is posted for status
				// 1000 here.
				callback.onFailure(jsonObject.optInt("status"),jsonObject.optString("msg"));


			}
		} catch (JSONException e) {

			e.printStackTrace();
			callback.onFailure(-111,"响应数据格式错误");
		}


	}

	public void addMyHeaders(HashMap<String, String> headerMap) {

	}
}
