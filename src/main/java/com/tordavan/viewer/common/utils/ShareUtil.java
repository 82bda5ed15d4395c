/*
 * Builds Android share intents for one or several files, turning each File into a content URI
 * through FileProvider and granting read permission on it. Before a share starts, it posts a
 * "pauseBannerAd" event on the default EventBus and sets the "isShareDialogVisible" preference. It
 * then starts the activity with request code 89 so the caller can react to the result. A failure
 * shows a "failed to share" toast. Prefs is injected by Dagger in the constructor.
 */
package com.tordavan.viewer.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.modals.MessageEvent;
import com.tordavan.viewer.common.prefs.Prefs;
import com.tordavan.viewer.framework.helper.views.ViewerBottomSheet;
import com.tordavan.viewer.framework.view.activity.BaseActivityNew;
import com.viewer.eps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ShareUtil {

    /**
     * Package-private so ShareUtil_MembersInjector can assign it; null until the constructor's
     * injection runs.
     */
    @Inject
    Prefs prefs;

    public ShareUtil() {
        ViewerApplication.getAppComponent().injectShareUtil(ShareUtil.this);
    }

    /**
     * The MIME type comes from filePath, not from file. Example: "scan.eps" gives the extension
     * "eps", which is looked up in MimeTypeMap; a path with no dot gives no type and the share
     * stops.
     */
    public void shareFile(String title, File file, String filePath, BaseActivityNew activity, ViewerBottomSheet.IBottomSheet callback) {

        String mimeType = UiUtil.getMimeType(filePath);

        if (TextUtils.isEmpty(mimeType)) {
            LogUtil.logError("tag", "return");
            Toast.makeText(activity, activity.getString(R.string.failedToShareFile),
                    Toast.LENGTH_LONG).show();
            FabricUtil.logBreadcrumb("ShareUtil.java class  : shareFileThroughIntent() : MimeType is null empty");
            return;
        }

        if (file == null) {
            Toast.makeText(activity, activity.getString(R.string.failedToShareFile),
                    Toast.LENGTH_LONG).show();
            FabricUtil.logBreadcrumb("ShareUtil.java class  : shareFileThroughIntent() : File object is  null while sharing file");
            return;
        }

        // getIntent returns the plain send intent, not a chooser, so the system picks how to
        // present the targets.
        Intent shareIntent = ShareCompat.IntentBuilder.from(activity)
                .setChooserTitle(activity.getString(R.string.share) + " " + title)
                .setText(title)
                .getIntent();

        Uri fileUri = toContentUri(file);

        // setFlags replaces any flags set before, leaving only the read grant for the content URI.
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);

        // A null result means no installed app accepts this type and stream, so only a toast is
        // shown.
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            EventBus.getDefault().post(new MessageEvent("pauseBannerAd"));
            prefs.setBooleanPref("isShareDialogVisible", true);
            activity.startActivityForResult(shareIntent, 89);
        } else {
            Toast.makeText(activity, activity.getString(R.string.failedToShareFile), Toast.LENGTH_LONG).show();
        }

        // The callback is dismissed whether or not a share activity started, but not after the
        // early returns above.
        if (callback != null) {
            callback.onDismiss();
        }
    }

    /**
     * Shares the given files through a chooser intent.
     *
     * @param files    List of files to be shared
     * @param activity Activity that starts the chooser
     */
    public void shareFiles(List<File> files, Activity activity) {

        if (files == null || files.size() == 0) {
            Toast.makeText(activity, activity.getString(R.string.failedToShareFile),
                    Toast.LENGTH_LONG).show();
            FabricUtil.recordMessage("ShareUtil.java class  : shareFileThroughIntent() : File object is  null while sharing file");
            logFailure("FileNull");
            return;
        }

        // The analytics label depends only on how many files are shared.
        if (files.size() == 1) {
            LogAnalyticsEvents.logFileShare("singleFileShared");
        } else {
            LogAnalyticsEvents.logFileShare("MultiFileShared");
        }

        // The type of the first file stands for the whole batch. Example: ["a.eps", "b.png"] is
        // sent with the eps type, and an unknown first extension falls back to "application/pdf".
        String mimeType = UiUtil.getMimeType(files.get(0).getAbsolutePath());
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "application/pdf";
        }

        // ACTION_SEND_MULTIPLE is used even for one file, with all URIs in one EXTRA_STREAM list.
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType(mimeType);

        ArrayList<Uri> uris = new ArrayList<>();

        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        for (File file : files) {
            uris.add(toContentUri(file));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

        // The chooser wraps the send intent, and it is the chooser that is checked for a handler.
        Intent chooserIntent = Intent.createChooser(shareIntent, activity.getString(R.string.share));
        if (chooserIntent.resolveActivity(activity.getPackageManager()) != null) {
            prefs.setBooleanPref("isShareDialogVisible", true);
            EventBus.getDefault().post(new MessageEvent("pauseBannerAd"));
            activity.startActivityForResult(chooserIntent, 89);
        } else {
            Toast.makeText(activity, activity.getString(R.string.failedToShareFile), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The authority must match the FileProvider declared for the app; getUriForFile throws
     * IllegalArgumentException for a file outside the provider's configured paths.
     */
    public final Uri toContentUri(File file) {
        return FileProvider.getUriForFile(ViewerApplication.getInstance(),
                "com.viewer.eps",file);
    }

    /**
     * Prefixes the context with "Failed", for example "FileNull" becomes "FailedFileNull".
     */
    public final void logFailure(String failureContext) {
        LogAnalyticsEvents.logFileShare("Failed" + failureContext);
    }
}
