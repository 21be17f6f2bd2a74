/*
 * Singleton that sends a DownloadRequest with OkHttp and hands the outcome to a DownloadCallback.
 * request builds the shared client on first use, adds headers, builds a JSON or form body from the
 * params, picks the method and enqueues the call; the asynchronous callback maps I/O failures to
 * error codes and gives a successful body to request.parseResult. Each delivery to the callback,
 * test data and failures included, ends with onFinish, and moves to the main thread through
 * mainHandler when runOnMainThread is true and the current thread is another.
 */
package com.talrator.net.http.engine;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.request.DownloadHandle;
import com.talrator.net.http.request.DownloadRequest;
import com.talrator.net.http.request.DownloadTaskHandle;
import com.talrator.net.util.CookieUtils;
import com.talrator.net.util.LogUtils;
import com.talrator.net.util.NetworkUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.jy.driving.module.http.ServerSetting;

/**
 * OkHttp的实现
 */
class OkHttpEngine implements HttpEngine{

    private static OkHttpEngine instance;

    private Handler mainHandler;
    private OkHttpClient httpClient;
    private Context context;
    private boolean debugEnabled;

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private OkHttpEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked creation; the context is used only by the first call.
     */
    public static OkHttpEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (OkHttpEngine.class) {
                if (instance == null) {
                    instance = new OkHttpEngine(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Application context, boolean debug) {
        // debugEnabled decides whether request params are logged; the Application argument is not
        // used.
        this.debugEnabled = debug;
        LogUtils.setLevel(debug ? 0 : 3);
    }

    @Override
    public <DataType> DownloadTaskHandle request(final DownloadRequest request, final DownloadCallback<DataType> callback) {
        // The main-thread handler is created on the first request.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        DownloadTaskHandle handle = null;
        // test mode
        if (request.isTestMode() && callback != null) {
            if (callback.runOnMainThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //noinspection unchecked
                        callback.onSuccess((DataType) request.getTestData(), "success");
                        callback.onFinish();
                    }
                });
            } else {
                //noinspection unchecked
                callback.onSuccess((DataType) request.getTestData(), "success");
                callback.onFinish();
            }
            return handle;
        }
        // 判断当前网络
        if (!NetworkUtils.isAvailable(context)) {
            notifyFailure(-110, "网络不可用", callback);
            return handle;
        }

        //### request start
        HashMap<String, Object> params = request.getRequestParams();

        // Built once and reused. The cookie jar saves and loads cookies through CookieUtils, keyed
        // by url.host().
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(ServerSetting.INTERCEPTOR)
                    .connectTimeout(30000, TimeUnit.MILLISECONDS)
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
        }
        Request.Builder builder = new Request.Builder()
                .url(request.getUrl());
        HashMap<String, String> headers = request.getHeaders();
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        // build requestBody
        RequestBody requestBody = null;
        // Without params no body is built here, so the empty body below is used.
        if (params != null && params.size() > 0) {
            if (debugEnabled) {
                logParams(params);
            }
            // JSON mode serializes the map as one JSONObject; form mode sends each value's
            // toString, with null values sent as "".
            if (request.isJSONParams()) {
                JSONObject jsonParams = new JSONObject(params);
                requestBody = RequestBody.create(JSON_MEDIA_TYPE, jsonParams.toString());
            } else {
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    String value = "";
                    if (entry.getValue() != null) {
                        value = entry.getValue().toString();
                    }
                    formBuilder.add(entry.getKey(), value);
                }
                requestBody = formBuilder.build();
            }
        } else {
            LogUtils.debug("OKHttpExecutor", "##no body params");
        }
        // POST, PUT, DELETE and OPTIONS all get a body, empty when no params were given.
        if (requestBody == null) {
            requestBody = RequestBody.create(null, new byte[0]);
        }
        // request method
        switch (request.getRequestMethod()) {
            case POST:
                builder.post(requestBody);
                break;
            case PUT:
                builder.put(requestBody);
                break;
            case DELETE:
                builder.delete(requestBody);
                break;
            case OPTIONS:
                builder.method("OPTIONS", requestBody);
                break;
            // Any other method leaves the builder's default GET, and the body goes unused.
            default:
                break;
        }
        LogUtils.debug("OKHttpExecutor", String.format("##method = %s, URL = %s", request.getRequestMethod(), request.getUrl()));
        Request req = builder.build();
        // create http call
        final Call call = httpClient.newCall(req);
        // enqueue runs the call on OkHttp's own threads, so both callbacks below start off the
        // main thread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (e != null) {
                    e.printStackTrace();
                }
                int errorCode = -1;
                String errorMsg = "请求失败";
                // Only the exception's cause is checked: a cause of ConnectException or
                // SocketException gives -112, SocketTimeoutException gives -113, and anything
                // else, including no cause, gives -1.
                if (e != null && (e.getCause() instanceof ConnectException || e.getCause() instanceof SocketException)) {
                    errorCode = -112;
                    errorMsg = "连接失败";
                } else if (e != null && e.getCause() instanceof SocketTimeoutException) {
                    errorCode = -113;
                    errorMsg = "连接超时";
                }

                notifyFailure(errorCode, errorMsg, callback);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.debug("OKHttpExecutor", "##Response = " + response);
                if (response != null && response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        // The body is read in full on this background thread before any handoff to
                        // the main thread.
                        String result = body != null ? body.string() : "";
                        LogUtils.debug("OKHttpExecutor", "##ResponseBody = " + result);
                        if (callback != null) {
                            if (callback.runOnMainThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                                final String finalResult = result;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //noinspection unchecked
                                        request.parseResult(finalResult, callback);
                                        callback.onFinish();
                                    }
                                });
                            } else {
                                //noinspection unchecked
                                request.parseResult(result, callback);
                                callback.onFinish();
                            }
                        }
                    } catch (Throwable e) {
                        // A parse or callback error raised on this thread is reported as -111;
                        // when the result is posted to the main thread, parseResult runs later,
                        // outside this catch.
                        e.printStackTrace();
                        notifyFailure(-111, "APP内部错误，回调或者解析响应异常", callback);
                    }
                } else {
                    if (response != null) {
                        // A non-2xx response reports its status code and message.
                        notifyFailure(response.code(), response.message(), callback);
                    } else {
                        notifyFailure(-111, "响应对象为空", callback);
                    }
                }
            }
        });
        // The handle wraps the enqueued Call.
        handle = new DownloadTaskHandle(new OkHttpCall(call));
        return handle;
    }

    private void logParams(HashMap<String, Object> params) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            LogUtils.debug("OKHttpExecutor", String.format("##key = %s, value = %s", entry.getKey(), entry.getValue()));
        }
    }

    /**
     * Failures go to onFailure and then onFinish, posted to the main thread when the callback asks
     * for it and this is another thread; a null callback gets nothing.
     */
    private <DataType> void notifyFailure(final int errorCode, final String errorMsg, final DownloadCallback<DataType> callback) {
        if (callback != null) {
            if (callback.runOnMainThread() && Looper.getMainLooper().getThread() != Thread.currentThread()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(errorCode, errorMsg);
                        callback.onFinish();
                    }
                });
            } else {
                callback.onFailure(errorCode, errorMsg);
                callback.onFinish();
            }
        }
    }

    /**
     * Wraps an OkHttp Call so DownloadTaskHandle can hold it as a DownloadHandle.
     */
    public static class OkHttpCall implements DownloadHandle {

        Call call;

        public OkHttpCall(Call call) {
            this.call = call;
        }
    }

}
