/*
 * Holds a process-wide debug flag that setDebug writes.
 */
package com.base.common;

/**
 * 调试开关
 */
public class DebugConfig {

    private static boolean debug;

    public static void setDebug(boolean debug) {
        DebugConfig.debug = debug;
    }

}
