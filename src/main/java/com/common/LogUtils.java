/*
 * Thin wrappers over android.util.Log that send debug, info and error lines under one shared tag.
 */
package com.common;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "Weather";

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, throwable.toString(), throwable);
    }
}
