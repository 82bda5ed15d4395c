/*
 * Drives ShowEpsActivity end to end under Robolectric: it writes a one-rectangle EPS, points the
 * viewer service at a server from StandInServer, opens the file, and checks the rendered page, the
 * cached render, Save as PNG, both print paths and a system recreation. The static
 * ShowEpsViewPagerFragment.lastBitmap is the shared signal that a page has been rendered, so it is
 * cleared before each new open to make waitFor see the new page and not the previous one. Results
 * arrive asynchronously, so each step polls with waitFor, which interleaves sleeps with
 * main-looper idling.
 */
package com.tordavan.viewer.framework.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.cache.CacheManager;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.fragments.ShowEpsViewPagerFragment;
import com.tordavan.viewer.storagechanges.IPathUtils;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowEpsActivityTest {

    /**
     * The EPS is uploaded and its page shown; a second open uses the cached render; Save
     * as PNG writes that page; Print offers the purchase to a free user and prints for a paid one.
     */
    @Test
    public void viewSavePngAndPrint() throws Exception {
        // Both the viewer URL and the JSON viewer prefix point at the same server, so the upload
        // and the page image requests go to it.
        String server = StandInServer.start();
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        prefs.setViewerUrl(server + "/viewerng/");
        prefs.setNgViewerUrlPrefix(server + "/viewerng/viewer?output=json&url=");
        File eps = new File(ViewerApplication.getInstance().getFilesDir(), "box.eps");
        try (FileWriter writer = new FileWriter(eps)) {
            // The bounding box is 200 by 100 and the rectangle fills it with RGB 0 0 1, so the
            // centre pixel of any render of the page is pure blue.
            writer.write("%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 200 100\n0 0 1 setrgbcolor 0 0 200 100 rectfill showpage\n");
        }

        ShowEpsActivity first = open(eps);
        // No render is cached yet, so this open has to upload the file.
        assertNotNull(first.uploadTask);
        Bitmap page = ShowEpsViewPagerFragment.lastBitmap;
        assertEquals(Color.BLUE, page.getPixel(page.getWidth() / 2, page.getHeight() / 2));
        // The cache key is the file's absolute path, the key onPageLoaded uses when the file was
        // not deep-linked, so the second open can find this render.
        waitFor(() -> !CacheManager.getInstance().getRecentCache().getString(eps.getAbsolutePath()).isEmpty());

        shadowOf(ViewerApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The current dialog is recorded so the wait ends only when a new one appears after the
        // save.
        Dialog before = ShadowDialog.getLatestDialog();
        first.saveBitmapAsPngOrPrint(true);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        // The PNG takes the EPS base name (box.eps gives box.png), and an equal width shows the
        // page was saved without scaling.
        Bitmap png = BitmapFactory.decodeFile(IPathUtils.INT_CON_PNG_FOL_PATH + "/box.png");
        assertEquals(page.getWidth(), png.getWidth());
        assertEquals(Color.BLUE, png.getPixel(png.getWidth() / 2, png.getHeight() / 2));

        first.findViewById(R.id.txt_print).performClick();
        // The user is free by default, so Print shows the paid-feature offer instead of printing.
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(first.getString(R.string.paidAppFeature), ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotSame(offer, ShadowDialog.getLatestDialog());

        // The second open can then only pass its wait by rendering its own page.
        ShowEpsViewPagerFragment.lastBitmap = null;
        ShowEpsActivity second = open(eps);
        assertNull(second.uploadTask);
        // This render comes from the cache, so there is no upload task.
        assertTrue(second.bitmapAlreadyExists);

        prefs.setFreeVersion(false);
        ShadowLog.clear();
        // With the paid flag set, printing reaches the platform print service, which is detected
        // by its log tag.
        second.findViewById(R.id.txt_print).performClick();
        assertFalse(ShadowLog.getLogsForTag("PrintManager").isEmpty());

        // Recreated by the system, as on a change of language or theme, the screen shows the page again.
        ShowEpsViewPagerFragment.lastBitmap = null;
        // Built from the second intent, the screen hits the cache again; recreate then rebuilds
        // it, and the new pager fragment must end up with a bitmap.
        ActivityController<ShowEpsActivity> third = Robolectric.buildActivity(ShowEpsActivity.class, second.getIntent()).setup();
        waitFor(() -> ShowEpsViewPagerFragment.lastBitmap != null);
        third.recreate();
        waitFor(() -> ShowEpsViewPagerFragment.lastBitmap != null);
        assertNotNull(third.get().viewPagerFragment.getBitmap());
    }

    static ShowEpsActivity open(File eps) throws InterruptedException {
        Intent intent = new Intent(ViewerApplication.getInstance(), ShowEpsActivity.class).setData(Uri.fromFile(eps));
        ShowEpsActivity activity = Robolectric.buildActivity(ShowEpsActivity.class, intent).setup().get();
        waitFor(() -> ShowEpsViewPagerFragment.lastBitmap != null);
        assertNotNull(activity.viewPagerFragment.getBitmap());
        return activity;
    }

    /**
     * Runs at most 1200 rounds of a 50 ms sleep plus 100 ms of looper time, which is about a
     * minute of real sleep. It returns quietly on timeout, so the assertion that follows is what
     * reports the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
