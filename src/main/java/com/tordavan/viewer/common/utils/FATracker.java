/*
 * Sends named analytics events through one FirebaseAnalytics instance created when the class
 * loads, which needs ViewerApplication.getInstance() to be ready by then.
 */
package com.tordavan.viewer.common.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FATracker {

    public static FirebaseAnalytics analytics;


    static {
        analytics = FirebaseAnalytics.getInstance(ViewerApplication.getInstance());
    }

    /**
     * Removes spaces and turns dots into underscores, so "File Open.pdf" becomes "FileOpen_pdf",
     * then passes the name with an empty Bundle to analytics.a. Any exception goes to
     * FabricUtil.logException instead of the caller.
     */
    public static void logEvent(String event) {
        try {
            Bundle params = new Bundle();
            if (!TextUtils.isEmpty(event)) {
                event = event.replace(" ", "");
                event = event.replace(".", "_");
            }
            analytics.a(event, params);
        } catch (Exception e) {
            FabricUtil.logException(e);
        }
    }

}
