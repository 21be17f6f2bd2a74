/*
 * GET request with no body that takes its URL and result type from the constructor and inherits
 * BaseRequest's headers and JSON envelope parsing.
 */
package org.jy.driving.module.http;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.PrefUtil;

public class GetNormalRequest extends BaseRequest {
    private String mUrl;
	private Type mType;
	public GetNormalRequest(String  url , Type type)
	{
		mUrl = url ;
		mType = type ;
	}

	public static final String QUESTION_MARK = "?" ;
	public static final String AND_MARK = "&" ;
	@Override
	public String getUrl() {

      // The token is appended with no separator, so the given URL must already end in
      // QUESTION_MARK or AND_MARK. For example, "/list?" becomes "/list?token=abc".
      return mUrl+"token="+PrefUtil.getString("token", BaseApplication.getInstance());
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

        return mType;
    }


}
