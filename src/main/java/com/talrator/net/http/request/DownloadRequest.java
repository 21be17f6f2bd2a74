/*
 * Describes one HTTP call. Subclasses give the URL, parameters, result type, parameter encoding
 * flag and method, and parseResult turns the response text into a callback call.
 */
package com.talrator.net.http.request;

import com.talrator.net.http.callback.DownloadCallback;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * 网络请求：地址、参数、请求头、方法，以及把响应解析后交给回调
 */
public abstract class DownloadRequest {

    public enum RequestMethod {GET, POST, PUT, DELETE, OPTIONS}

    public abstract String getUrl();

    public abstract HashMap<String, Object> getRequestParams();

    public abstract Type getResultType();

    public abstract boolean isJSONParams();

    /**
     * Returns null unless overridden.
     */
    public HashMap<String, String> getHeaders() {
        return null;
    }

    public abstract RequestMethod getRequestMethod();

    /**
     * T is fixed per call, not per request, so one request can report to callbacks of any type.
     */
    public abstract <T> void parseResult(String result, DownloadCallback<T> callback);

    /**
     * 测试模式下不发请求，直接把 getTestData 作为结果
     */
    public boolean isTestMode() {
        return false;
    }

    public Object getTestData() {
        return null;
    }
}
