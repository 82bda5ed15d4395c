/*
 * Wraps android.util.Log with one method per level, and each method writes only while the shared
 * static flag enabled is true. logDisabled ignores its arguments and writes nothing.
 */
package com.tordavan.viewer.common.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Defaults to false, so no output appears until some caller sets it to true. One value is
     * shared by every caller in the process.
     */
    public static boolean enabled;

    /**
     * Throwing here stops any instance being made, even through reflection, because the class is
     * meant to be used only through its static methods.
     */
    private LogUtil() {
        throw new IllegalStateException("Can't create LogUtil object.");
    }

    /**
     * Does nothing with its arguments, whatever enabled is set to.
     */
    public static void logDisabled(String TAG, String MESSAGE) {
    }

    public static void logVerbose(String TAG, String MESSAGE) {
        if (enabled) {
            Log.v(TAG, MESSAGE);
        }
    }

    public static void logDebug(String TAG, String MESSAGE) {
        if (enabled) {
            Log.d(TAG, MESSAGE);
        }
    }

    public static void logDebugWithThrowable(String TAG, String MESSAGE, Throwable throwable) {
        if (enabled) {
            Log.d(TAG, MESSAGE, throwable);
        }
    }

    public static void logInfo(String TAG, String MESSAGE) {
        if (enabled) {
            Log.i(TAG, MESSAGE);
        }
    }

    public static void logInfoWithThrowable(String TAG, String MESSAGE, Throwable throwable) {
        if (enabled) {
            Log.i(TAG, MESSAGE, throwable);
        }
    }

    public static void logWarning(String TAG, String MESSAGE) {
        if (enabled) {
            Log.w(TAG, MESSAGE);
        }
    }

    public static void logError(String TAG, String MESSAGE) {
        if (enabled) {
            Log.e(TAG, MESSAGE);
        }
    }

    public static void logErrorWithThrowable(String TAG, String MESSAGE, Throwable throwable) {
        if (enabled) {
            Log.e(TAG, MESSAGE, throwable);
        }
    }
}
