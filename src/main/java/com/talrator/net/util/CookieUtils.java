/*
 * Stores OkHttp cookies per host as text. saveCookies writes each cookie's string form on its own
 * line under the host key, replacing what was stored. loadCookies parses those lines back.
 */
package com.talrator.net.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 按主机保存和读取 Cookie（SharedPreferences "net_cookies"）
 */
public class CookieUtils {

    public static void saveCookies(Context context, String host, List<Cookie> cookies) {
        StringBuilder saved = new StringBuilder();
        for (Cookie cookie : cookies) {
            saved.append(cookie.toString()).append('\n');
        }
        prefs(context).edit().putString(host, saved.toString()).apply();
    }

    public static List<Cookie> loadCookies(Context context, String host) {
        List<Cookie> cookies = new ArrayList<>();
        HttpUrl url = HttpUrl.parse("http://" + host + "/");
        // A host with nothing stored reads as an empty string, whose split gives one empty line;
        // that line is skipped, so the result is an empty list.
        for (String line : prefs(context).getString(host, "").split("\n")) {
            Cookie cookie = url == null || line.isEmpty() ? null : Cookie.parse(url, line);
            // Expired cookies are dropped on load but stay stored until that host is next saved.
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("net_cookies", Context.MODE_PRIVATE);
    }
}
