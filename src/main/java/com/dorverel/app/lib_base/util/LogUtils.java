/*
 * Sends debug and error messages to Logcat under one fixed tag, so filtering by that tag shows all
 * output written through this class.
 */
package com.dorverel.app.lib_base.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
    private static final String TAG = "yqjx";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
