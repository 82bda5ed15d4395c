/*
 * Checks how AppUpdateUtil.checkForUpdate on MainActivity chooses between an immediate and a
 * flexible in-app update, and when it shows the alternate-app notice. Each step changes
 * preferences and runs a fresh check, then reads the chosen updateType and the newest dialog.
 * Preferences set in a test stay for its later steps, so each case builds on the one before. The
 * install listener is called directly with a failed InstallState to reach the close-app path.
 */
package com.tordavan.viewer.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateUtilTest {

    /**
     * Past the support stop date the update check shows a free user the blocking
     * alternate-app notice, whose close button ends the app.
     */
    @Test
    public void updateCheckShowsBlockingAltAppNotice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        prefs.setBooleanPref("altAppE", true);
        // A stop date in the past makes the notice blocking: its negative button closes the app
        // instead of putting it off.
        prefs.setStringPref("altSupStopDate", "01/01/2020");

        new AppUpdateUtil().checkForUpdate(main);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.alt_app_des),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's effects are posted, so the looper is run before isFinishing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    /**
     * This build (59) listed in specVerToUpdate, or at or below forceUpdateAllVerEqBelow,
     * updates at once, else flexibly; before the stop date the notice can be put off, and with
     * appUpdateEIfAltAppDiaShown off it ends the check; a failed forced install closes the app.
     */
    @Test
    public void forcedVersionsUpdateImmediately() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        // No forcing preference is set yet, so the update is flexible.
        assertEquals(AppUpdateType.FLEXIBLE, check(main).updateType);
        prefs.setStringPref("specVerToUpdate", "57,59");
        // 59 appears in the comma list "57,59", so the update is immediate.
        assertEquals(AppUpdateType.IMMEDIATE, check(main).updateType);
        prefs.setStringPref("specVerToUpdate", "58");
        // 58 is not this build, and 59 > 58, so neither rule forces the update.
        prefs.setIntPref("forceUpdateAllVerEqBelow", 58);
        assertEquals(AppUpdateType.FLEXIBLE, check(main).updateType);
        // Now 59 <= 59, which forces an immediate update; the steps below rely on this.
        prefs.setIntPref("forceUpdateAllVerEqBelow", 59);

        prefs.setBooleanPref("altAppE", true);
        prefs.setStringPref("altSupStopDate", "01/01/2099");
        prefs.setBooleanPref("appUpdateEIfAltAppDiaShown", false);
        // Although the version rule would force an immediate update, the alternate-app notice with
        // appUpdateEIfAltAppDiaShown off leaves the type flexible.
        assertEquals(AppUpdateType.FLEXIBLE, check(main).updateType);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Before the future stop date the negative button is remind_later, and pressing it does
        // not end the app.
        assertEquals(main.getString(R.string.remind_later), notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(main.isFinishing());

        prefs.setBooleanPref("altAppE", false);
        // With the notice off, the forced rule from above applies again.
        AppUpdateUtil update = check(main);
        assertEquals(AppUpdateType.IMMEDIATE, update.updateType);
        // Only the two methods read here are supplied; -1 is an arbitrary error code.
        update.onInstallStateUpdated(new InstallState() {
            public int installStatus() {
                return InstallStatus.FAILED;
            }

            public int installErrorCode() {
                return -1;
            }
        });
        ShadowLooper.idleMainLooper();
        AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.closeApp), failed.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    /**
     * A new instance per call, so no updateType from an earlier check carries over; it is returned
     * so the caller can read updateType and feed install states.
     */
    static AppUpdateUtil check(MainActivity main) {
        AppUpdateUtil update = new AppUpdateUtil();
        update.checkForUpdate(main);
        return update;
    }
}
