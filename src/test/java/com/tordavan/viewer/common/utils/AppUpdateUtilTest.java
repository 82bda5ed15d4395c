package com.tordavan.viewer.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.activity.MainActivity;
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
     * J19: past the support stop date the update check shows a free user the blocking
     * alternate-app notice, whose close button ends the app.
     */
    @Test
    public void updateCheckShowsBlockingAltAppNotice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        prefs.setBooleanPref("altAppE", true);
        prefs.setStringPref("altSupStopDate", "01/01/2020");

        new AppUpdateUtil().checkForUpdate(main);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.alt_app_des),
                ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }
}
