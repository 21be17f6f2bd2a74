package org.jy.driving.module.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one setting that points the app's clients at another server: when the JVM system property
 * "driving.server" holds a base URL (e.g. http://127.0.0.1:8080), what the code addresses to a
 * placeholder host (*.example) goes to that base, path and query kept. Unset, nothing changes.
 */
public class ServerSetting {

    public static final String PROPERTY = "driving.server";

    public static String resolve(String url) {
        String base = System.getProperty(PROPERTY);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (base == null || base.isEmpty() || parsed == null || !parsed.host().endsWith(".example")) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(base);
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /** Added to every OkHttpClient the app builds. */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String url = request.url().toString();
            String resolved = resolve(url);
            return chain.proceed(resolved.equals(url) ? request : request.newBuilder().url(resolved).build());
        }
    };
}
