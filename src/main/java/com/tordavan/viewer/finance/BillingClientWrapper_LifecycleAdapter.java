/*
 * Forwards only ON_RESUME lifecycle events to BillingClientWrapper.resume and ignores all other
 * events.
 */
package com.tordavan.viewer.finance;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

// @formatter:off
public class BillingClientWrapper_LifecycleAdapter implements GeneratedAdapter {
    public final BillingClientWrapper billingClientWrapper;

    public BillingClientWrapper_LifecycleAdapter(BillingClientWrapper billingClientWrapper) {
        this.billingClientWrapper = billingClientWrapper;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean hasLogger, MethodCallsLogger logger) {
        boolean hasLogger2 = logger != null;
        // Nothing runs when hasLogger is true; with a null logger, resume is called on every
        // ON_RESUME.
        if (!hasLogger) {
            if (event == Lifecycle.Event.ON_RESUME) {
                // approveCall returns false for a name and call type this logger has already
                // approved, so resume runs once per logger.
                if (!hasLogger2 || logger.approveCall("resume", 1)) {
                    this.billingClientWrapper.resume();
                }
            }
        }
    }
}
