/*
 * Checks the export of a shown page. FileToImgConActivity saves
 * ShowEpsViewPagerFragment.lastBitmap, a red 40 by 20 bitmap set by the test, as JPG, PNG and WEBP
 * under ConFileUtil's folders. FileToPdfUtil writes a PDF only once the free-version flag is
 * cleared. A second test writes a two-page PDF and expects one PNG per page, with the suffixes _1
 * and _2.
 */
package com.tordavan.viewer.framework.view.fragments;

import static com.tordavan.viewer.framework.view.fragments.AllDocsFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.conUtil.ConFileUtil;
import com.tordavan.viewer.framework.view.activity.ConvertedFilesWithinFolderActivity;
import com.tordavan.viewer.framework.view.activity.FileToImgConActivity;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {

    /** The page shown is saved as JPG, PNG and WEBP, "Locate" opens their folder; PDF only for a paid user. */
    @Test
    public void savesPageInEachFormat() throws Exception {
        // The saved image is the static lastBitmap. page.eps is never created here, yet the
        // outputs still take their name from it: page.jpg, page.png and page.webp.
        ShowEpsViewPagerFragment.lastBitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ShowEpsViewPagerFragment.lastBitmap.eraseColor(Color.RED);
        File eps = new File(ViewerApplication.getInstance().getFilesDir(), "page.eps");
        FileToImgConActivity activity = null;
        for (String ext : new String[]{"JPG", "PNG", "WEBP"}) {
            Intent intent = new Intent().putExtra("fileObject", eps)
                    .putExtra("isFromFileContentFrag", false).putExtra("extToConvertIn", ext);
            activity = Robolectric.buildActivity(FileToImgConActivity.class, intent).setup().get();
            idle(2000);
            // For WEBP the path is the root folder + "WEBP/page.webp": the folder keeps the
            // upper-case name and the file extension is lower-cased.
            Bitmap saved = BitmapFactory.decodeFile(ConFileUtil.CON_FILES_ROOT_FOLDER_PATH_INT_STORAGE
                    + ext + "/page." + ext.toLowerCase());
            assertEquals(40, saved.getWidth());
            assertTrue(red(saved.getPixel(5, 5)));
        }
        activity.findViewById(R.id.idBtnLocate).performClick();
        Intent locate = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConvertedFilesWithinFolderActivity.class.getName(), locate.getComponent().getClassName());

        File pdf = new File(ConFileUtil.PDF_PATH, "page.pdf");
        // With the preferences as a new test starts them, the user counts as free and no PDF
        // appears; setFreeVersion(false) then lets the same call write it.
        new FileToPdfUtil(activity).convertToPdf(eps, false);
        idle(1000);
        assertFalse(pdf.exists());
        ViewerApplication.getInstance().getPrefs().setFreeVersion(false);
        new FileToPdfUtil(activity).convertToPdf(eps, false);
        idle(1000);
        // The first page is rendered at 40 by 20 and its centre must be red, so the PDF page
        // carries the bitmap.
        PdfRenderer.Page page = new PdfRenderer(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY)).openPage(0);
        Bitmap rendered = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        page.render(rendered, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        assertTrue(red(rendered.getPixel(20, 10)));
    }

    /** Converting a PDF of two pages from the content view keeps an image of each page. */
    @Test
    public void savesEachPageOfAPdf() throws Exception {
        File pdf = new File(ViewerApplication.getInstance().getFilesDir(), "two.pdf");
        PdfDocument document = new PdfDocument();
        for (int i = 1; i <= 2; i++) {
            // Page numbers 1 and 2 give two blank 40 by 20 pages.
            document.finishPage(document.startPage(new PdfDocument.PageInfo.Builder(40, 20, i).create()));
        }
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            document.writeTo(out);
        }
        Intent intent = new Intent().putExtra("fileObject", pdf).putExtra("extToConvertIn", "PNG");
        Robolectric.buildActivity(FileToImgConActivity.class, intent).setup();
        File second = new File(ConFileUtil.PNG_PATH, "two_2.png");
        // Waits up to 50 rounds of 100 ms for the second page's PNG, then checks both files.
        for (int i = 0; i < 50 && !second.exists(); i++) idle(100);
        assertTrue(new File(ConFileUtil.PNG_PATH, "two_1.png").exists());
        assertTrue(second.exists());
    }

    static boolean red(int pixel) {
        // Red above 240 with green and blue below 16 still accepts a pure red pixel shifted
        // slightly by JPG or WEBP compression.
        return Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16;
    }
}
