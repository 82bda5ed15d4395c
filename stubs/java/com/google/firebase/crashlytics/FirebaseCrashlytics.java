package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (not served), keeping the callers' obfuscated names. Reports
 * are only written to the log.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /** [getInstance] */
    public static FirebaseCrashlytics b() {
        return INSTANCE;
    }

    /** [log] */
    public void e(String message) {
        Log.i("FirebaseCrashlytics", message);
    }

    /** [recordException] */
    public void f(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "non-fatal", throwable);
    }
}
