/*
 * Sends debug, info and error messages to android.util.Log, all under the single tag "framework".
 */
package com.normera.framework.util;

import android.util.Log;

/**
 * App log over android.util.Log with one tag.
 */
public class Logger {
    private static final String TAG = "framework";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
