/*
 * Walks the converted-files folder screen end to end. Two 4 by 4 PNGs written into
 * ConFileUtil.PNG_PATH are listed by MyFilesFragment inside ConvertedFilesWithinFolderActivity,
 * and a tap previews the first in GlideSwipePrevActivity. The toolbar menu then drives delete,
 * select all, share and copy. The selection lives in the recycler's share-file list, which the
 * test checks holds each file once and is empty after deletion.
 */
package com.tordavan.viewer.framework.view.fragments;

import static com.tordavan.viewer.framework.view.fragments.AllDocsFragmentTest.allowChooser;
import static com.tordavan.viewer.framework.view.fragments.AllDocsFragmentTest.idle;
import static com.tordavan.viewer.framework.view.fragments.AllDocsFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tordavan.viewer.common.conUtil.ConFileUtil;
import com.tordavan.viewer.framework.view.activity.ConvertedFilesWithinFolderActivity;
import com.tordavan.viewer.framework.view.activity.GlideSwipePrevActivity;
import com.tordavan.viewer.framework.view.recyclerviews.ConvertedFilesGridRecycler;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFilesFragmentTest {

    /**
     * A folder of converted files is listed and previewed; "Select all" selects both files once
     * to share, copy to Pictures as PNG data and delete; Delete with nothing selected says so.
     */
    @Test
    public void browsesSharesCopiesAndDeletes() throws Exception {
        File folder = new File(ConFileUtil.PNG_PATH);
        folder.mkdirs();
        for (String name : new String[]{"circle.png", "boxes.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Intent intent = new Intent().putExtra("fileObject", folder).putExtra("extToMatch", "PNG");
        ConvertedFilesWithinFolderActivity activity = Robolectric.buildActivity(ConvertedFilesWithinFolderActivity.class, intent).setup().get();
        idle(500);
        // The lookup is by MyFilesFragment.TAG, so the activity must add the fragment under that
        // tag.
        MyFilesFragment fragment = (MyFilesFragment) activity.getSupportFragmentManager().findFragmentByTag(MyFilesFragment.TAG);
        assertEquals(2, fragment.filesRecycler.getItems().size());
        fragment.filesRecycler.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlideSwipePrevActivity.class.getName(), preview.getComponent().getClassName());
        // Glide decodes the image on its own threads, with androidx.exifinterface for its orientation.
        GlideSwipePrevActivity prev = Robolectric.buildActivity(GlideSwipePrevActivity.class, preview).setup().get();
        // The first page's image is the first child of its R.id.idLinear group; the loop below
        // waits up to fifty 100 ms rounds for Glide to set its drawable.
        ImageView image = (ImageView) ((ViewGroup) prev.viewPager.getChildAt(0).findViewById(R.id.idLinear)).getChildAt(0);
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) idle(100);
        assertNotNull(image.getDrawable());

        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Nothing is ticked yet, so Delete answers with the noFileSelectedDelete message.
        menu.performIdentifierAction(R.id.action_delete, 0);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.noFileSelectedDelete), message.getText().toString());

        // Files ticked by hand before "Select all" are selected once, not twice.
        for (int i = 0; i < 2; i++) {
            ((ConvertedFilesGridRecycler.FoldersHolder) fragment.filesRecycler.recyclerView.findViewHolderForAdapterPosition(i)).checkBox.performClick();
        }
        // Both boxes are already ticked, so select all must not add them again: the list stays at
        // 2, not 4.
        menu.performIdentifierAction(R.id.action_select_all, 0);
        assertEquals(2, fragment.filesRecycler.getListShareFiles().size());
        allowChooser(activity);
        fragment.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The started intent is the chooser; the share intent itself is its EXTRA_INTENT, and it
        // carries several files as ACTION_SEND_MULTIPLE.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Robolectric's MediaStore keeps no files: the inserted images' streams are given here.
        ByteArrayOutputStream copied = new ByteArrayOutputStream();
        // Bytes the copy writes to this media URI land in copied.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse("content://media/external_primary/images/media/1"), copied);
        fragment.copyButton.performClick();
        tap(activity.getString(R.string.yes));
        // The copy runs off the main thread; its result dialog follows the progress dialog.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() instanceof ProgressDialog; i++) idle(100);
        message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("Pictures/EpsViewer/ConFile/PNG"));
        assertEquals("\u0089PNG", new String(copied.toByteArray(), 0, 4, StandardCharsets.ISO_8859_1));

        menu.performIdentifierAction(R.id.action_delete, 0);
        tap(activity.getString(R.string.yes));
        assertEquals(0, folder.listFiles().length);
        assertEquals(0, fragment.filesRecycler.getItems().size());
        assertTrue(fragment.filesRecycler.getListShareFiles().isEmpty());
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.failed_to_delete_file)));
    }
}
