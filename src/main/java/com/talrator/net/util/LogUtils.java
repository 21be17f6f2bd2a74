/*
 * Gates Android logging by a static level. debug prints only at level 0 or below and error at 3 or
 * below, so levels 1 to 3 print errors only and 4 up prints nothing. A null msg is logged as
 * "null".
 */
package com.talrator.net.util;

import android.util.Log;

/**
 * 网络库日志，级别 0 debug 起全打，3 起只打 error
 */
public class LogUtils {

    private static int level = 0;

    public static void setLevel(int level) {
        LogUtils.level = level;
    }

    public static void debug(String tag, String msg) {
        if (level <= 0) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        if (level <= 3) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
