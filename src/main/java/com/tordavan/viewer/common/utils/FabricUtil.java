/*
 * Holds one FirebaseCrashlytics instance, fetched through its b method when the class loads, and
 * forwards exceptions, throwables and text to it. recordMessage wraps its text in a new Exception
 * so it takes the same f path as logException.
 */
package com.tordavan.viewer.common.utils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FabricUtil {

    public static FirebaseCrashlytics crashlytics;

    static {
        crashlytics = FirebaseCrashlytics.b();
    }

    public static void logException(Exception e) {
        crashlytics.f(e);

    }

    public static void recordMessage(String message) {
        crashlytics.f(new Exception(message));

    }

    public static void logThrowable(Throwable throwable) {
        crashlytics.f(throwable);
    }


    public static void logBreadcrumb(String extra) {
        crashlytics.e(extra);
    }
}
