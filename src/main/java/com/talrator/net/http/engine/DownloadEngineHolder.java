/*
 * Lazily created singleton that holds the HttpEngine and forwards requests to it. init must run
 * before request, because only init assigns engine; type is fixed to OK_HTTP, so the OkHttp engine
 * is always chosen.
 */
package com.talrator.net.http.engine;

import android.app.Application;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.request.DownloadRequest;
import com.talrator.net.http.request.DownloadTaskHandle;

/**
 * 单例网络请求引擎持有类
 */
public class DownloadEngineHolder {

    private static DownloadEngineHolder instance;

    private HttpEngine engine;

    public static DownloadEngineHolder getInstance() {
        // Double-checked locking creates the instance once, even when first callers race.
        if (instance == null) {
            synchronized (DownloadEngineHolder.class) {
                if (instance == null) {
                    instance = new DownloadEngineHolder();
                }
            }
        }
        return instance;
    }

    private DownloadEngineHolder() {
    }

    /**
     * 初始化，必须传入Application对象
     */
    public void init(Application context, boolean debug) {
        EngineType type = EngineType.OK_HTTP;
        switch (type) {
            case OK_HTTP:
                engine = OkHttpEngine.getInstance(context);
                engine.init(context, debug);
                break;
            default:
                throw new RuntimeException("not support engine type");
        }
    }

    public <DataType> DownloadTaskHandle request(DownloadRequest request, DownloadCallback<DataType> callback) {
        // Delegates to the engine, which returns the handle and reports to the callback.
        return engine.request(request, callback);
    }


    public enum EngineType {XUTILS, OK_HTTP, OTHER}
}
