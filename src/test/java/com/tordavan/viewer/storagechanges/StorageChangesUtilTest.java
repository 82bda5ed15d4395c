/*
 * Checks which screen StorageChangesUtil.openFile starts for a file, changing one input at a time
 * on a live MainActivity. The inputs are the converted-copy preference keyed by the EPS path, the
 * issueOnAwsServer flag, the active network, the free-version flag and the recent cache. All steps
 * share one Prefs, one cache and one activity, so each case depends on the state the earlier ones
 * left behind.
 */
package com.tordavan.viewer.storagechanges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.cache.CacheManager;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.newflow.FileConverterActivity;
import com.tordavan.viewer.framework.view.activity.FileContentViewActivity;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.activity.ShowEpsActivity;
import com.tordavan.viewer.framework.view.activity.ShowPagesOfflineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageChangesUtilTest {

    /**
     * A PDF, or an EPS with a converted copy, opens as content, other EPS go to the
     * converter; with issueOnAwsServer to the cloud viewer, offline to the thumbnail preview for a
     * paid user only, and back to the cloud viewer once its render is cached.
     */
    @Test
    public void openFilePicksTheViewer() throws Exception {
        // The set-up activity serves as the Context that openFile starts screens from, and its
        // files dir holds the test files.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        File pdf = file(main, "a.pdf");
        File eps = file(main, "a.eps");
        assertEquals(pdf, open(main, pdf, FileContentViewActivity.class).getSerializableExtra("fileObject"));
        // The preference maps the EPS's absolute path to its converted copy; pointing it at the
        // PDF makes the content viewer receive the PDF instead of the EPS.
        prefs.setStringPref(eps.getAbsolutePath(), pdf.getPath());
        assertEquals(pdf, open(main, eps, FileContentViewActivity.class).getSerializableExtra("fileObject"));
        // Blanking the stored copy path sends the EPS back to the converter.
        prefs.setStringPref(eps.getAbsolutePath(), "");
        open(main, eps, FileConverterActivity.class);

        // The flag stays set for the rest of the test, so every later case takes the cloud-viewer
        // branch.
        prefs.setBooleanPref("issueOnAwsServer", true);
        assertEquals(eps.getPath(), open(main, eps, ShowEpsActivity.class).getStringExtra("filePath"));
        // Null network info makes the device look offline; while the user still counts as free,
        // the EPS still goes to ShowEpsActivity.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(main, eps, ShowEpsActivity.class);
        prefs.setFreeVersion(false);
        open(main, eps, ShowPagesOfflineActivity.class);
        // A recent-cache entry from the EPS path to a PNG path sends the offline paid case back to
        // ShowEpsActivity; the extra defaults to false, so a missing extra fails the assertion.
        CacheManager.getInstance().getRecentCache().putString2(eps.getAbsolutePath(), file(main, "a.png").getPath());
        assertTrue(open(main, eps, ShowEpsActivity.class).getBooleanExtra("isDocCacheContainBitmap", false));
    }

    static File file(MainActivity main, String name) throws Exception {
        File file = new File(main.getFilesDir(), name);
        // The result of createNewFile is ignored, so a file that already exists is reused as it
        // is.
        file.createNewFile();
        return file;
    }

    /** Opens the file and returns the one screen started, which must be of the given class. */
    static Intent open(MainActivity main, File file, Class<?> expected) {
        // Clearing first drops whatever the activity's own setup started, so the poll below sees
        // only what openFile started.
        shadowOf(main).clearNextStartedActivities();
        new StorageChangesUtil().openFile(main, file);
        Intent next = shadowOf(main).getNextStartedActivity();
        // A second poll must come back empty, so openFile may start exactly one screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The started intent must name its component explicitly; an intent without one makes
        // getComponent null and fails here.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
