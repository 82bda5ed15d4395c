package com.tordavan.viewer.framework.view.fragments;

import static com.tordavan.viewer.framework.view.fragments.AllDocsFragmentTest.allowChooser;
import static com.tordavan.viewer.framework.view.fragments.AllDocsFragmentTest.idle;
import static com.tordavan.viewer.framework.view.fragments.AllDocsFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.tordavan.viewer.common.conUtil.ConFileUtil;
import com.tordavan.viewer.framework.view.activity.ConvertedFilesWithinFolderActivity;
import com.tordavan.viewer.framework.view.activity.GlideSwipePrevActivity;
import com.viewer.eps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFilesFragmentTest {

    /** J11: a folder of converted files is listed, previewed, shared, copied to Pictures and deleted. */
    @Test
    public void browsesSharesCopiesAndDeletes() throws Exception {
        File folder = new File(ConFileUtil.PNG_PATH);
        folder.mkdirs();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        Intent intent = new Intent().putExtra("fileObject", folder).putExtra("extToMatch", "PNG");
        ConvertedFilesWithinFolderActivity activity = Robolectric.buildActivity(ConvertedFilesWithinFolderActivity.class, intent).setup().get();
        idle(500);
        MyFilesFragment fragment = (MyFilesFragment) activity.getSupportFragmentManager().findFragmentByTag(MyFilesFragment.TAG);
        assertEquals(2, fragment.filesRecycler.getItems().size());
        fragment.filesRecycler.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(GlideSwipePrevActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        File a = fragment.filesRecycler.getItems().get(0);
        fragment.filesRecycler.getListShareFiles().add(a);
        allowChooser(activity);
        fragment.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Robolectric's MediaStore keeps no files: the inserted image's stream is given here.
        ByteArrayOutputStream copied = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse("content://media/external_primary/images/media/1"), copied);
        fragment.copyButton.performClick();
        tap(activity.getString(R.string.yes));
        idle(500);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("Pictures/EpsViewer/ConFile/PNG"));
        assertTrue(copied.size() > 0);

        fragment.showDeleteConfirmation();
        tap(activity.getString(R.string.yes));
        assertFalse(a.exists());
        assertEquals(1, fragment.filesRecycler.getItems().size());
    }
}
