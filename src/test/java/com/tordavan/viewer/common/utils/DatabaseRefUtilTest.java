/*
 * Checks that DatabaseRefUtil, listening against a local server started by StandInServer, stores
 * the settings document's URLs and the setup JSON files in Prefs. The test polls until both
 * otherapp.json and adUnitNew.json are stored, then checks that baseUrl and the ng viewer prefix
 * are built from the server's own address.
 */
package com.tordavan.viewer.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRefUtilTest {

    @Test
    public void settingsDocumentAndSetupFilesReachPrefs() throws Exception {
        // Port 0 picks a free port; the returned base address is what the stored URLs must start
        // with.
        String server = StandInServer.start(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        new DatabaseRefUtil(activity).listenToDatabase();
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        // Waits at most 200 rounds of 50 ms plus a main-looper idle; the URL checks below run even
        // if the wait ran out.
        for (int i = 0; i < 200 && (prefs.getFileJson("otherapp.json").isEmpty()
                || prefs.getFileJson("adUnitNew.json").isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(server + "/api/convertor/", prefs.getStringPref("baseUrl", ""));
        assertEquals(server + "/viewerng/viewer?output=json&url=", prefs.getNgViewerUrlPrefix());
        assertFalse(prefs.getFileJson("adUnitNew.json").isEmpty());
        assertFalse(prefs.getFileJson("otherapp.json").isEmpty());
    }
}
