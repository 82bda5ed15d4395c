/*
 * Checks the purchase flow from MainActivity's navigation menu when billing can't reach a store.
 * Selecting the in-app item shows the purchase dialog, and its buy button, once the main looper
 * has run, leads to the billing client error dialog. The test then feeds BillingClientWrapper an
 * acknowledged subscription purchase with an arbitrary signature, followed by an empty
 * subscription query, and the app must still be free.
 */
package com.tordavan.viewer.framework.helper.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.finance.BillingClientWrapper;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseHelperTest {

    /**
     * The purchase dialog's buy button starts the purchase; with no store on this machine
     * billing is unavailable; a purchase the store did not sign, or no subscription, leaves the
     * app free.
     */
    @Test
    public void purchaseEndsUnpaidWithoutStore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // RoboMenuItem gives onNavigationItemSelected a menu item that carries only the in-app id.
        main.onNavigationItemSelected(new RoboMenuItem(R.id.action_inapp));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted work so the error dialog is shown before it is read.
        ShadowLooper.idleMainLooper();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.inapp_pur_clint_err),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());

        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Marked acknowledged, with an arbitrary signature string.
        Purchase unsigned = new Purchase("{\"productId\":\"subyearly\",\"purchaseToken\":\"t\",\"acknowledged\":true}", "c2ln");
        BillingClientWrapper.instance.onPurchasesUpdated(ok, Collections.singletonList(unsigned));
        // The empty OK subscription query comes after the purchase update, so the free state
        // checked below holds after both callbacks.
        BillingClientWrapper.instance.onSubsPurchasesResponse(ok, Collections.emptyList());
        assertTrue(ViewerApplication.getInstance().getPrefs().isFreeVersion());
    }
}
