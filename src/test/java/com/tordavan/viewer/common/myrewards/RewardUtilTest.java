/*
 * Checks, under Robolectric with native graphics, how the reward settings in Prefs decide whether
 * a free user's PDF export from MainActivity is written or answered with a purchase dialog. The
 * single test changes reward preferences between calls to savePdf, which runs one export and
 * reports whether the PDF file appeared, and message reads the text of the newest dialog. The
 * assertions rely on exports made earlier in the test still counting against later limits, so the
 * order of the steps matters.
 */
package com.tordavan.viewer.common.myrewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.conUtil.ConFileUtil;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.framework.view.fragments.FileToPdfUtil;
import com.tordavan.viewer.framework.view.fragments.ShowEpsViewPagerFragment;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RewardUtilTest {

    /**
     * A free user saves PDFs on a reward weekday or special date up to the day's limit; past it,
     * on another day, or with rewards off, the purchase is offered instead.
     */
    @Test
    public void rewardDayAllowsPdfUpToLimit() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Export works from this static bitmap; the eps file passed to convertToPdf is never
        // created by this test.
        ShowEpsViewPagerFragment.lastBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        // ISO day number, Monday 1 to Sunday 7; it is also used directly as the index into the
        // weekDays array.
        int today = LocalDate.now().getDayOfWeek().getValue();
        prefs.setBooleanPref("rewardFuncE", true);
        prefs.setStringPref("rewardDays", "" + today);
        prefs.setIntPref("rewardFileConLimit", 1);

        assertTrue(savePdf(main));
        // With a limit of 1 the second export of the day is refused, and the dialog names the
        // limit and today's weekday.
        assertFalse(savePdf(main));
        String day = main.getResources().getStringArray(R.array.weekDays)[today];
        assertEquals(main.getString(R.string.inAppRewardAlreadyUsed, 1, day, main.getString(R.string.announcedSoon)), message());

        // today % 7 + 1 is always a different weekday: Sunday 7 becomes 1, Wednesday 3 becomes 4.
        // Today now counts only through the special date, and raising the limit to 2 lets exactly
        // one more export through, since the one made above already counts.
        prefs.setStringPref("rewardDays", "" + (today % 7 + 1));
        prefs.setStringPref("rewardSplDates", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        prefs.setIntPref("rewardFileConLimit", 2);
        assertTrue(savePdf(main));
        assertFalse(savePdf(main));

        // With the special date in the past and today off the weekday list, no export is allowed
        // whatever the limit; the message quotes the limit 9 and the next reward weekday.
        prefs.setStringPref("rewardSplDates", "01/01/2020");
        prefs.setIntPref("rewardFileConLimit", 9);
        assertFalse(savePdf(main));
        String other = main.getResources().getStringArray(R.array.weekDays)[today % 7 + 1];
        assertEquals(main.getString(R.string.inAppPdfMsgReward, 9, other, main.getString(R.string.announcedSoon)), message());
        // Today is a reward day again, but with rewardFuncE off the purchase is offered.
        prefs.setStringPref("rewardDays", "" + today);
        prefs.setBooleanPref("rewardFuncE", false);
        assertFalse(savePdf(main));
    }

    /** Exports the shown page as PDF; true when it was written, false when a purchase was offered. */
    static boolean savePdf(MainActivity main) throws InterruptedException {
        File pdf = new File(ConFileUtil.PDF_PATH, "page.pdf");
        // Removed first so exists() at the end reflects only this call.
        pdf.delete();
        // The dialog shown before the call marks when to stop waiting: the loop ends once a newer
        // dialog appears or after 100 rounds, each sleeping 20 ms for background work and running
        // main-looper tasks due within the next 100 ms.
        Dialog before = ShadowDialog.getLatestDialog();
        new FileToPdfUtil(main).convertToPdf(new File(main.getFilesDir(), "page.eps"), false);
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == before; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return pdf.exists();
    }

    static String message() {
        // Reads android.R.id.message of the newest dialog, where AlertDialog puts its message;
        // throws if no dialog was ever shown.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
