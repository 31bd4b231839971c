/*
 * Holds a process-wide debug flag that is set through setDebugEnabled.
 */
package com.selvorio.utils;

public class LogUtils {
    private static boolean debugEnabled;

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
