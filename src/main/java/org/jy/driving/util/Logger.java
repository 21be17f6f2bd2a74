/*
 * Wraps android.util.Log with a global on/off switch and a minimum level. Each call maps its
 * one-letter type to a rank from v=0 to e=4. The call is dropped when logging is off or the rank
 * is below level, and a null tag or message is replaced with an empty string.
 */
package org.jy.driving.util;

import android.util.Log;

/**
 * 日志打印
 */
public class Logger {

    // 是否打印日志
    private static boolean enabled = true ;

    /**
     * Lowest rank that is printed: 0 lets every type through, while 4 would keep only errors.
     */
    private static int level = 0;

    public static void debug(String key , String msg){
        log(key,msg,"d");
    }

    public static void error(String key , String msg){
        log(key,msg,"e");
    }


    public static void log(String tag, String message, String type) {
        // An unknown type keeps rank 0 and passes the level check, but it matches no branch below
        // and so prints nothing.
        int value = 0;
        if ("v".equals(type)) {
            value = 0;
        } else if ("d".equals(type)) {
            value = 1;
        } else if ("i".equals(type)) {
            value = 2;
        } else if ("w".equals(type)) {
            value = 3;
        } else if ("e".equals(type)) {
            value = 4;
        }
        if (!enabled) {
            return;
        }
        if (value < level) {
            return;
        }

        if ("i".equals(type)) {
            Log.i(tag == null ? "" : tag, message == null  ? "" : message);
        } else if ("e".equals(type)) {
            Log.e(tag == null ? "" : tag, message == null ? "" : message);
        } else if ("d".equals(type)) {
            Log.d(tag == null ? "" : tag, message == null ?"" : message);
        } else if ("v".equals(type)) {
            Log.v(tag == null ? "" : tag, message == null ? "" : message);
        } else if ("w".equals(type)) {
            Log.w(tag == null ? "" : tag, message == null ? "" : message);
        }

    }


}
