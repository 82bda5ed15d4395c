/*
 * Robolectric tests of the My PNGs screen. Each test creates an empty page.png in the PNG folder,
 * launches MyPngsActivity, finds FilesViewFragment by its class-name tag and taps the info icon on
 * the first row to open the bottom sheet tagged FileInfo. The first test checks that the sheet
 * names the file and that a confirmed delete removes both the file and its row. The second checks
 * that recreating the screen closes the sheet. The idle and tap helpers come from
 * AllDocsFragmentTest.
 */
package com.tordavan.viewer.framework.view.fragments;

import static com.tordavan.viewer.framework.view.fragments.AllDocsFragmentTest.idle;
import static com.tordavan.viewer.framework.view.fragments.AllDocsFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.tordavan.viewer.framework.helper.views.ViewerBottomSheet;
import com.tordavan.viewer.framework.view.activity.MyPngsActivity;
import com.tordavan.viewer.storagechanges.IPathUtils;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FilesViewFragmentTest {

    /** My PNGs lists a saved page; its info sheet names it and deletes it. */
    @Test
    public void infoSheetShowsAndDeletesFile() throws Exception {
        File png = new File(IPathUtils.INT_CON_PNG_FOL_PATH, "page.png");
        png.getParentFile().mkdirs();
        // Only the file's presence is needed, so it is left empty.
        new FileOutputStream(png).close();
        MyPngsActivity activity = Robolectric.buildActivity(MyPngsActivity.class).setup().get();
        // This gives the list time to load before its items are counted.
        idle(500);
        FilesViewFragment fragment = (FilesViewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FilesViewFragment.class.getName());
        // The count of 1 holds only if the folder contains no other file.
        assertEquals(1, fragment.recyclerWrapper.getItems().size());
        fragment.recyclerWrapper.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.img_info).performClick();
        idle(500);
        ViewerBottomSheet sheet = (ViewerBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("FileInfo");
        assertEquals("page.png", ((TextView) sheet.contentView.findViewById(R.id.txt_file_name)).getText().toString());
        sheet.contentView.findViewById(R.id.img_delete).performClick();
        // Delete asks for confirmation first, and tap presses the button whose text is the yes
        // string.
        tap(activity.getString(R.string.yes));
        assertFalse(png.exists());
        // The row leaves the list as well as the file leaving storage.
        assertEquals(0, fragment.recyclerWrapper.getItems().size());
    }

    /** A screen recreated by the system while the info sheet is up, as on rotation, closes the sheet. */
    @Test
    public void infoSheetClosesWhenScreenIsRecreated() throws Exception {
        File png = new File(IPathUtils.INT_CON_PNG_FOL_PATH, "page.png");
        png.getParentFile().mkdirs();
        new FileOutputStream(png).close();
        ActivityController<MyPngsActivity> controller = Robolectric.buildActivity(MyPngsActivity.class).setup();
        idle(500);
        FilesViewFragment fragment = (FilesViewFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(FilesViewFragment.class.getName());
        fragment.recyclerWrapper.recyclerView.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.img_info).performClick();
        idle(500);

        // The activity is destroyed and rebuilt, and no fragment tagged FileInfo may remain
        // afterwards.
        controller.recreate();
        idle(500);
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("FileInfo"));
    }
}
