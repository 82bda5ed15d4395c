package com.tordavan.viewer.framework.helper.tasks;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.common.utils.FunctionUtils;
import com.tordavan.viewer.finance.BillingClientWrapper;
import com.tordavan.viewer.finance.BillingStream;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;

import javax.inject.Inject;

/**
 * Entry point of the screens to Play Billing: starts the subscription purchase and refreshes owned
 * purchases through BillingClientWrapper.
 */
public class InAppPurchaseHelper {

    @Inject
    Prefs prefs;
    @Inject
    Gson gson;
    @Inject
    RemoteConfig remoteConfig;
    @Inject
    FunctionUtils functionUtils;

    public final BillingClientWrapper billingClientWrapper;

    public InAppPurchaseHelper(BillingClientWrapper billingClientWrapper, BillingStream billingStream) {
        // Fields are injected before anything else in the constructor runs.
        ViewerApplication.getAppComponent().injectInAppPurchaseHelper(this);
        this.billingClientWrapper = billingClientWrapper;
        // The wrapper follows the app process lifecycle, not an activity's. Lifecycle.addObserver
        // must be called on the main thread.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(billingClientWrapper);
    }

    /**
     * Offers the subscription whose price the purchase dialog shows: yearly unless "subYearlyE" is
     * off.
     */
    public void launchPurchase(BaseActivityNew activity) {
        // A missing pref counts as true, so yearly is the default.
        String sku = prefs.getBooleanPref("subYearlyE", true) ? "subyearly" : "subsixmonths";
        billingClientWrapper.launchBillingFlow2(activity, sku);
    }

    /**
     * Connects the billing client if needed, then reloads SKU details and owned purchases.
     */
    public void queryPurchases(BaseActivityNew activity) {
        billingClientWrapper.initBilling(activity);
    }
}
