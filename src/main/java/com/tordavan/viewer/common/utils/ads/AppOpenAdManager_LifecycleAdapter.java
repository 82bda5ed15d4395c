/*
 * Routes lifecycle events to the matching AppOpenAdManager method, so that start, resume, stop and
 * pause each call the method of the same name. A non-null logger lets each method run only once
 * for a given logger.
 */
package com.tordavan.viewer.common.utils.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

// @formatter:off
public class AppOpenAdManager_LifecycleAdapter implements GeneratedAdapter {
    public final AppOpenAdManager appOpenAdManager;

    public AppOpenAdManager_LifecycleAdapter(AppOpenAdManager appOpenAdManager) {
        this.appOpenAdManager = appOpenAdManager;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasLogger, MethodCallsLogger logger) {
        // A null logger means no deduplication, so every matching event calls straight through to
        // the manager.
        boolean hasLogger2 = logger != null;
        // When the caller passes hasLogger as true, the whole dispatch is skipped and no manager
        // method runs.
        if (!hasLogger) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger2 || logger.approveCall("onStart", 1)) {
                    this.appOpenAdManager.onStart();
                } else {
                    // An event matches at most one branch, so returning here only ends this
                    // dispatch without calling onStart.
                    return;
                }
            }
            if (event == Lifecycle.Event.ON_RESUME) {
                if (!hasLogger2 || logger.approveCall("onResume", 1)) {
                    this.appOpenAdManager.onResume();
                } else {
                    return;
                }
            }
            if (event == Lifecycle.Event.ON_STOP) {
                if (!hasLogger2 || logger.approveCall("onStop", 1)) {
                    this.appOpenAdManager.onStop();
                } else {
                    return;
                }
            }
            if (event == Lifecycle.Event.ON_PAUSE) {
                if (!hasLogger2 || logger.approveCall("onPause", 1)) {
                    this.appOpenAdManager.onPause();
                }
            }
        }
    }
}
