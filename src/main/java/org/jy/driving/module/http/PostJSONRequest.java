/*
 * POST request whose parameters the framework sends as a JSON body, with headers and response
 * parsing inherited from BaseRequest.
 */
package org.jy.driving.module.http;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.PrefUtil;

public class PostJSONRequest extends BaseRequest {
	private String mUrl;
	private HashMap<String, Object> mParams;
	private Type mType;

	public PostJSONRequest(String url, HashMap<String, Object> params , Type type) {
		// The token is appended once, at construction, with no separator, so url must end in "?"
		// or "&". A token stored later is not picked up.
		mUrl = url+"token="+PrefUtil.getString("token", BaseApplication.getInstance());
		mParams = params;
		mType = type;
	}

	@Override
	public String getUrl() {

		return mUrl;
	}

	@Override
	public boolean isJSONParams() {
		return true;
	}

	@Override
	public HashMap<String, Object> getRequestParams() {

		return mParams;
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
