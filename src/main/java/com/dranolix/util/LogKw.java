/*
 * Writes error and debug lines to Logcat, with a default tag for the one-argument e; a null
 * message is logged as "null".
 */
package com.dranolix.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogKw {

    private static final String TAG = "LogKw";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
