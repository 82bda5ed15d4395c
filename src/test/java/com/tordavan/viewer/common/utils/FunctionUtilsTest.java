/*
 * Checks the file size gate MainActivity applies to a picked file, using freeVerFileLimit and
 * paidVerFileLimit from Prefs. A small eps file is written and handed in through onActivityResult
 * by pick, and the test checks which screen or dialog follows. With a free limit of 0 the file is
 * refused and the limit dialog leads to a purchase offer. Once the user is marked paid, the paid
 * limit of 1 lets the same file open in FileConverterActivity.
 */
package com.tordavan.viewer.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.newflow.FileConverterActivity;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FunctionUtilsTest {

    /**
     * A picked file over the free size limit is not opened; the limit dialog's In-app
     * button offers the purchase; under the paid user's own limit the same file opens.
     */
    @Test
    public void fileOverFreeLimitOffersPurchase() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        // Limits of 0 and 1 put the file of a few dozen bytes over the free limit and under the
        // paid one.
        prefs.setIntPref("freeVerFileLimit", 0);
        prefs.setIntPref("paidVerFileLimit", 1);
        File eps = new File(main.getCacheDir(), "big.eps");
        try (FileWriter out = new FileWriter(eps)) {
            out.write("%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 10 10\nshowpage\n");
        }
        Intent picked = new Intent().setData(Uri.fromFile(eps));

        Intent next = pick(main, picked);
        assertNull(next);
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The format gets the free limit 0, the paid limit 1 and the text "0".
        assertEquals(main.getString(R.string.file_size_exceed_msg, 0, 1, "0"),
                ((TextView) limit.findViewById(android.R.id.message)).getText().toString());
        // The limit dialog's negative button leads to the purchase offer, whose positive button
        // reads cool.
        limit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.cool), offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // Same file and same limits; only the paid state changes the result.
        prefs.setFreeVersion(false);
        assertEquals(FileConverterActivity.class.getName(), pick(main, picked).getComponent().getClassName());
    }

    /** Hands the picked file to the main screen and returns the screen it starts, if any. */
    static Intent pick(MainActivity main, Intent picked) throws InterruptedException {
        // Cleared so an intent started by an earlier call is not mistaken for one from this call.
        shadowOf(main).clearNextStartedActivities();
        main.onActivityResult(1299, Activity.RESULT_OK, picked);
        Intent next = null;
        // Up to 20 rounds; null is returned when no screen was started, as for a refused file.
        for (int i = 0; i < 20 && next == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }
}
