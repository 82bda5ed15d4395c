/*
 * Tests the campaign dialog that MainActivity shows when started with push extras: a title, a type
 * and values for that type. campaign builds the launch intent, checks the dialog title, clears
 * earlier started activities and clicks btn_primary, so each check sees only what that button
 * started. Type "1" opens a store page for otherAppPackageName. Type "2" opens the feature named
 * by featureClassName. Type "3" starts a purchase that ends in the billing error dialog.
 */
package com.tordavan.viewer.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.activity.MyPngsActivity;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CampaignUtilsTest {

    /**
     * Each campaign type's dialog; its primary button opens the other app's store page, the
     * feature, or the purchase (which ends at "billing unavailable" here).
     */
    @Test
    public void primaryButtonDoesWhatTheTypeSays() {
        MainActivity main = campaign(new Intent().putExtra("type", "1").putExtra("otherAppPackageName", "com.other.app"));
        assertEquals("http://play.google.com/store/apps/details?id=com.other.app",
                shadowOf(main).getNextStartedActivity().getDataString());

        // The extra names MyPngActivity while the class expected to start is MyPngsActivity, so
        // the value must match what the campaign code looks up.
        main = campaign(new Intent().putExtra("type", "2").putExtra("featureClassName", "MyPngActivity"));
        assertEquals(MyPngsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main = campaign(new Intent().putExtra("type", "3"));
        // The billing error appears only after posted work runs, so the looper is idled before the
        // latest dialog is read.
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.inapp_pur_clint_err),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** A push tapped while the app runs shows its own campaign, not the one that started it. */
    @Test
    public void newIntentShowsItsOwnCampaign() {
        Intent first = new Intent(ViewerApplication.getInstance(), MainActivity.class).putExtra("title", "First").putExtra("type", "3");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, first).setup();
        // The new intent copies the first one and changes only its title, so a dialog titled
        // Second can only come from the new intent.
        controller.newIntent(new Intent(first).putExtra("title", "Second"));
        assertEquals("Second", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
    }

    static MainActivity campaign(Intent extras) {
        Intent intent = new Intent(ViewerApplication.getInstance(), MainActivity.class)
                .putExtra("title", "Campaign").putExtras(extras);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Campaign", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        // Anything started during setup is dropped here, so getNextStartedActivity returns what
        // the button started.
        shadowOf(main).clearNextStartedActivities();
        dialog.findViewById(R.id.btn_primary).performClick();
        return main;
    }
}
