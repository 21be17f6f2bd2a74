/*
 * Form-encoded POST request that carries the token as a form field, in addition to BaseRequest's
 * token header.
 */
package org.jy.driving.module.http;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.PrefUtil;

public class PostNormalRequest extends BaseRequest {
	private String mUrl;
	private HashMap<String, Object> mParams;
	private Type mType;

	public PostNormalRequest(String url, HashMap<String, Object> map , Type type) {
		mUrl = url;
		mParams = map;
		mType = type;
	}

	@Override
	public String getUrl() {
		return mUrl;
	}

	@Override
	public boolean isJSONParams() {
		return false;
	}

	@Override
	public HashMap<String, Object> getRequestParams() {


		// This writes into the caller's map on every call, so the map must not be null, and it
		// keeps the token entry afterwards.
		mParams.put("token",PrefUtil.getString("token", BaseApplication.getInstance()));

		return   mParams  ;
	}

	@Override
	public Type getResultType() {
		return mType;
	}

	@Override
	public  RequestMethod getRequestMethod() {

		return RequestMethod.POST;
	}
}
