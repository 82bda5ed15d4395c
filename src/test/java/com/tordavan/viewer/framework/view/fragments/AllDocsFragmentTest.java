/*
 * Tests the all-documents list of MainActivity. Files arriving as an activity result or a VIEW
 * intent are copied into a .rawFiles folder and opened in FileConverterActivity, and non-EPS files
 * are refused. Search switches between the list and the no-result view, and each grid cell's
 * buttons act on its file. The static helpers are shared with the other fragment tests: uri writes
 * a tiny EPS into the cache folder, and waitStarted and idle advance the main looper in 100 ms
 * steps while sleeping so worker threads can run. tap presses a dialog button by its text, and
 * allowChooser makes sharing resolvable.
 */
package com.tordavan.viewer.framework.view.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.conUtil.ConFileUtil;
import com.tordavan.viewer.framework.newflow.FileConverterActivity;
import com.tordavan.viewer.framework.view.activity.MainActivity;
import com.tordavan.viewer.storagechanges.AllFilesAppDocGridRecycler;
import com.tordavan.viewer.storagechanges.IPathUtils;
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
public class AllDocsFragmentTest {

    /**
     * A file picked through "add files" is copied into .rawFiles, listed and opened; a non-EPS
     * file is refused by name and leaves the search box; a search without a match shows the no-result view, a blank one the list.
     */
    @Test
    public void pickedEpsIsImportedListedAndOpened() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AllDocsFragment fragment = main.allDocsFragment;
        Intent picked = new Intent().setData(uri("drawing.eps"));
        // The picked file is delivered by calling onActivityResult directly with request code 1299
        // and RESULT_OK, so no picker activity runs.
        main.onActivityResult(1299, Activity.RESULT_OK, picked);
        Intent next = waitStarted(main);
        assertEquals(FileConverterActivity.class.getName(), next.getComponent().getClassName());
        File imported = (File) next.getSerializableExtra("fileObject");
        assertTrue(imported.getPath().endsWith(".rawFiles/drawing.eps"));
        idle(1000);
        assertEquals(1, fragment.allDocFragStorageChanges.gridRecycler.getItems().size());

        main.onActivityResult(1299, Activity.RESULT_OK, new Intent().setData(uri("notes.txt")));
        idle(1000);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("notes.txt"));
        assertEquals(View.VISIBLE, fragment.searchLayout.getVisibility());

        // A submitted query with no match hides the content and shows the no-result view; a single
        // space counts as blank and restores the list.
        fragment.searchView.setQuery("zzz", true);
        assertEquals(View.VISIBLE, fragment.noSearchResultLayout.getVisibility());
        assertEquals(View.GONE, fragment.contentDetailLayout.getVisibility());
        fragment.searchView.setQuery(" ", true);
        assertEquals(View.GONE, fragment.noSearchResultLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.contentDetailLayout.getVisibility());
    }

    /** A listed file's cell reprocesses it (drops the converted copy), shares it and deletes it. */
    @Test
    public void gridCellReprocessesSharesAndDeletes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onActivityResult(1299, Activity.RESULT_OK, new Intent().setData(uri("cell.eps")));
        File eps = (File) waitStarted(main).getSerializableExtra("fileObject");
        idle(1000);
        File pdf = new File(ViewerApplication.getInstance().getFilesDir(), "cell.pdf");
        pdf.createNewFile();
        // The string preference keyed by the EPS path names its converted PDF; writing it here
        // gives the reprocess action a copy to remove.
        ViewerApplication.getInstance().getPrefs().setStringPref(eps.getPath(), pdf.getPath());
        AllFilesAppDocGridRecycler grid = main.allDocsFragment.allDocFragStorageChanges.gridRecycler;
        // Position 0 holds the only imported file.
        View cell = grid.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        String yes = main.getString(R.string.yes);

        cell.findViewById(R.id.img_recycle).performClick();
        tap(yes);
        assertFalse(pdf.exists());
        assertTrue(eps.exists());

        allowChooser(main);
        cell.findViewById(R.id.img_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // In this test img_info is the cell button that deletes. After the file is confirmed and
        // deleted, the list is empty and the empty-files layout shows.
        cell.findViewById(R.id.img_info).performClick();
        tap(yes);
        idle(1000);
        assertFalse(eps.exists());
        assertEquals(View.VISIBLE, main.allDocsFragment.emptyFilesLayout.getVisibility());
    }

    /** PNGs saved in the older folder are moved into ConFile/PNG when the file list starts. */
    @Test
    public void startMovesSavedPngsIntoConFile() throws Exception {
        // The file is created before MainActivity starts, so the move runs on it during startup.
        // It must end up under ConFileUtil.PNG_PATH with the same name and be gone from here.
        File old = new File(IPathUtils.INT_CON_PNG_FOL_PATH, "saved.png");
        old.getParentFile().mkdirs();
        old.createNewFile();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        assertFalse(old.exists());
        assertTrue(new File(ConFileUtil.PNG_PATH, "saved.png").exists());
    }

    /** An EPS sent by another app (VIEW intent) is copied in and opened. */
    @Test
    public void viewIntentOpensImportedCopy() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, uri("sent.eps"));
        // The VIEW intent is the launch intent, so the import runs during setup without any result
        // call.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        Intent next = waitStarted(main);
        assertEquals(FileConverterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(((File) next.getSerializableExtra("fileObject")).getPath().endsWith(".rawFiles/sent.eps"));
    }

    /**
     * Each call overwrites the cache file of that name with the same three-line EPS, so the
     * notes.txt case differs from an EPS only by its name.
     */
    static Uri uri(String name) throws Exception {
        File file = new File(ViewerApplication.getInstance().getCacheDir(), name);
        try (FileWriter out = new FileWriter(file)) {
            out.write("%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 100 100\nshowpage\n");
        }
        return Uri.fromFile(file);
    }

    /**
     * Polls up to 100 times, each miss advancing 100 ms of looper time (about 10 s in all), then
     * fails with an AssertionError. The first started intent found is returned and taken off the
     * shadow's list.
     */
    static Intent waitStarted(Activity activity) throws Exception {
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            idle(100);
        }
        throw new AssertionError("nothing started");
    }

    /** A device has a share chooser; Robolectric's package manager starts without one. */
    static void allowChooser(Activity activity) throws ReflectiveOperationException {
        // FileProvider keeps its roots in a static cache; each Robolectric test has a new data folder.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        ComponentName chooser = new ComponentName("android", "Chooser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_CHOOSER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The chooser activity and a filter for ACTION_CHOOSER with CATEGORY_DEFAULT are
        // registered so a chooser intent resolves; addActivityIfNotPresent keeps a second call
        // from adding it twice.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(chooser, filter);
    }

    /** Taps the button of the latest dialog that shows the text. */
    static void tap(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // which runs through -3, -2 and -1, the AlertDialog constants BUTTON_NEUTRAL,
        // BUTTON_NEGATIVE and BUTTON_POSITIVE. Each button whose text equals the given text is
        // clicked, and the looper is then idled so posted callbacks run.
        for (int which = -3; which < 0; which++) {
            Button button = dialog.getButton(which);
            if (button != null && text.contentEquals(button.getText())) button.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    static void idle(long ms) throws InterruptedException {
        // Rounds up to whole 100 ms steps: idle(1000) runs ten steps, idle(150) runs two and
        // idle(0) runs none. Each step also sleeps 20 ms of real time for worker threads.
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
