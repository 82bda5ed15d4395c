/*
 * Deletes a file together with the converted file and the cached bitmap linked to it. It logs an
 * analytics event for each outcome, shows a toast with the overall result and posts
 * reloadGridFiles. The converted file's path is read from Prefs, keyed by the source file's
 * absolute path. The cached image path comes from the recent cache, keyed first by the converted
 * path and then by the source path. When isEpsFile is false the source file is kept, and only the
 * linked files are removed.
 */
package com.tordavan.viewer.common.utils;

import static com.tordavan.viewer.common.utils.FileUtils.isPathAvailable;
import static com.tordavan.viewer.common.utils.FunctionUtils.postEvent;
import static com.tordavan.viewer.common.utils.LogUtil.logError;

import android.text.TextUtils;
import android.widget.Toast;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.cache.CacheManager;
import com.tordavan.viewer.common.prefs.Prefs;
import com.viewer.eps.R;

import java.io.File;

import javax.inject.Inject;

public class DelRecycleUtil {

    public static final String TAG = DelRecycleUtil.class.getSimpleName();
    @Inject
    Prefs prefs;

    public DelRecycleUtil() {
        ViewerApplication.getAppComponent().injectDelRecycleUtil(this);
    }

    public void deleteFile(File file, boolean isEpsFile) {
        String epsFilePath = file.getAbsolutePath();

        // An empty string means no converted file was recorded for this path.
        String conSavedFilePath = prefs.getStringPref(epsFilePath, "");
        logError(TAG, "onFileDelRecycle conSavedFilePath:" + conSavedFilePath);

        // conFileDeleted starts as true, so a converted file that is unrecorded or already gone
        // counts as a success. For example, an empty pref with isEpsFile false shows refSuccess.
        boolean isConFileExist, conFileDeleted = true;
        if (!TextUtils.isEmpty(conSavedFilePath)) {
            File convertedFile = new File(conSavedFilePath);
            isConFileExist = convertedFile.exists();
            logError(TAG, "onFileDelRecycle isConFileExist:" + isConFileExist);
            if (isConFileExist) {
                //deleting the file
                conFileDeleted = convertedFile.delete();
                if (conFileDeleted) {
                    LogAnalyticsEvents.logDeleteFile("ConFileDelSuc");

                    //code to write that file is deleted
                    prefs.setStringPref(epsFilePath, "");
                } else {
                    LogAnalyticsEvents.logDeleteFile("ConFileDelFail");
                }
                logError(TAG, " con file deleted :" + conFileDeleted);
            }
        }

        // The lookup uses conSavedFilePath even when it is empty.
        String cachedImageFilePath = CacheManager.getInstance().getRecentCache().getString(conSavedFilePath);
        File cachedBitmapFile = new File(cachedImageFilePath);

        boolean cachedBitmapDeleted;
        if (cachedBitmapFile.exists()) {
            cachedBitmapDeleted = cachedBitmapFile.delete();
            if (cachedBitmapDeleted) {
                LogAnalyticsEvents.logDeleteFile("CachedBitmapDelSuc");
            } else {
                LogAnalyticsEvents.logDeleteFile("CachedBitmapDelFail");
            }
            logError(TAG, " cached file deleted :" + cachedBitmapDeleted);

        } else if (isPathAvailable(epsFilePath)) {
            cachedImageFilePath = CacheManager.getInstance().getRecentCache().getString(epsFilePath);
            cachedBitmapDeleted = new File(cachedImageFilePath).delete();

            if (cachedBitmapDeleted) {
                LogAnalyticsEvents.logDeleteFile("CachedBitmapDelSuc");
            } else {
                LogAnalyticsEvents.logDeleteFile("CachedBitmapDelFail");
            }
            logError(TAG, " cached file deleted :" + cachedBitmapDeleted);
        }

        if (isEpsFile) {
            // A source file that is already missing counts as deleted.
            boolean epsFileDeleted = file.exists() ? file.delete() : true;

            if (epsFileDeleted) {
                LogAnalyticsEvents.logDeleteFile("CopFileDelSuc");
            } else {
                LogAnalyticsEvents.logDeleteFile("CopFileDelFail");
            }
            logError(TAG, "onFileDelRecycle epsFileDeleted:" + epsFileDeleted);

            // Delete operation for file is successful if both file are deleted correctly.
            if ((conFileDeleted) && (epsFileDeleted)) {
                Toast.makeText(ViewerApplication.getInstance(), R.string.file_delete_successfully, Toast.LENGTH_LONG).show();
                LogAnalyticsEvents.logDeleteFile("OperationSuc");
            } else {
                LogAnalyticsEvents.logDeleteFile("OperationFail");
                Toast.makeText(ViewerApplication.getInstance(), R.string.failDelFile, Toast.LENGTH_LONG).show();
            }
        } else {
            if (conFileDeleted) {
                Toast.makeText(ViewerApplication.getInstance(), R.string.refSuccess, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(ViewerApplication.getInstance(), R.string.refFail, Toast.LENGTH_LONG).show();
            }
        }
        // Posted on every path, whatever was deleted.
        postEvent("reloadGridFiles");
    }
}
