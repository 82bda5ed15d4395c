/*
 * Checks that ShowPagesOfflineActivity shows the thumbnail stored in an EPS file's XMP packet and
 * refuses files without one. open writes a minimal EPS header, the given XMP text and showpage
 * into the app's files folder. It passes the file by data URI and by the filePath extra, then
 * waits for the page image to become visible. The test embeds a red 8 by 4 PNG as Base64 and reads
 * the shown bitmap back.
 */
package com.tordavan.viewer.framework.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

/**
 * Native graphics mode makes Bitmap compress, decode and getPixel work on real pixels, which the
 * size and colour checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowPagesOfflineActivityTest {

    /** The thumbnail embedded in the EPS's XMP is shown; a file without one is refused. */
    @Test
    public void showsEmbeddedThumbnail() throws Exception {
        Bitmap thumb = Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 text on a single line inside the image element.
        String xmp = "<x:xmpmeta><rdf:RDF><rdf:Description><xmp:CreateDate>2020-01-01</xmp:CreateDate>"
                + "<xmp:Thumbnails><xmpGImg:image>" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
                + "</xmpGImg:image></xmp:Thumbnails></rdf:Description></rdf:RDF></x:xmpmeta>\n";
        ShowPagesOfflineActivity activity = open("thumb.eps", xmp);
        Bitmap shown = ((BitmapDrawable) activity.pageImageView.getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(1, 1));

        // A file without a thumbnail, and an empty file, are each refused with a dialog of their own.
        for (String xmpOrNone : new String[]{"", null}) {
            // Comparing against the dialog from before each open proves that every refusal shows a
            // new dialog rather than leaving the earlier one in place.
            Dialog before = ShadowDialog.getLatestDialog();
            open(xmpOrNone == null ? "empty.eps" : "plain.eps", xmpOrNone);
            assertNotSame(before, ShadowDialog.getLatestDialog());
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertEquals(activity.getString(R.string.fileNotSupOfflineMode), message.getText().toString());
        }
    }

    /** Opens an EPS holding the given XMP, or an empty file for null. */
    static ShowPagesOfflineActivity open(String name, String xmp) throws Exception {
        File file = new File(ViewerApplication.getInstance().getFilesDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            if (xmp != null) {
                out.write("%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 8 4\n" + xmp + "showpage\n");
            }
        }
        Intent intent = new Intent().setData(Uri.fromFile(file)).putExtra("filePath", file.getPath());
        ShowPagesOfflineActivity activity = Robolectric.buildActivity(ShowPagesOfflineActivity.class, intent).setup().get();
        // Polls up to 50 times, each pass advancing the looper 100 ms and sleeping 20 ms so
        // background decoding can finish. A refused file never shows the image, so that case runs
        // the whole loop, about 5 s of looper time, before returning.
        for (int i = 0; i < 50 && activity.pageImageView.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return activity;
    }
}
