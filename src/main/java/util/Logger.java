/*
 * Sends warnings and errors to the Android log under one fixed tag shared by every call.
 */
package util;

import android.util.Log;

public abstract class Logger {
    private static final String TAG = "RetailFlow";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
