package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (not served), keeping the callers' obfuscated names. Events are
 * only written to the log.
 */
public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** [logEvent] */
    public void a(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
