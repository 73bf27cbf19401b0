/*
 * Writes debug lines, and error lines with a throwable's stack trace, to logcat under one fixed
 * tag.
 */
package app.util;

import android.util.Log;

public class DebugLog {
    public static final String TAG = "rewind";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logWithThrowable(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
