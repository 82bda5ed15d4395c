/*
 * Checks how BillingClientWrapper's purchase query callbacks change the paid state kept in Prefs.
 * The activity is set up first, and after that only the application's Prefs and the static wrapper
 * instance are used. The callbacks are called directly with built BillingResults and purchase
 * lists. The steps run in order on the same Prefs, each starting from the state the one before
 * left.
 */
package com.tordavan.viewer.finance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillingClientWrapperTest {

    /**
     * A recorded subscription makes the app paid; a failed purchase query keeps it, one that
     * finds no subscription ends it; a lifetime purchase the store did not sign leaves it free.
     */
    @Test
    public void subscriptionEndsWhenStoreListsNone() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        BillingClientWrapper billing = BillingClientWrapper.instance;
        prefs.setSubPurchased(true);
        assertFalse(prefs.isFreeVersion());
        // An ERROR response gives no answer about the subscription, so the recorded one stays.
        billing.onSubsPurchasesResponse(result(BillingClient.BillingResponseCode.ERROR), Collections.emptyList());
        assertFalse(prefs.isFreeVersion());
        // An OK response with an empty list means no active subscription, which makes the app
        // free.
        billing.onSubsPurchasesResponse(result(BillingClient.BillingResponseCode.OK), Collections.emptyList());
        assertTrue(prefs.isFreeVersion());

        // The second argument is an arbitrary signature string, so the purchase is not one the
        // store signed.
        Purchase lifetime = new Purchase("{\"productId\":\"fullfeatures\",\"purchaseToken\":\"t\"}", "c2ln");
        billing.onInAppPurchasesResponse(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(lifetime));
        assertTrue(prefs.isFreeVersion());
    }

    /**
     * Builds a result with only the response code set.
     */
    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }
}
