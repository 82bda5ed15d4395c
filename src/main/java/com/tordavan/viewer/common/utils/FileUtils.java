package com.tordavan.viewer.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tordavan.viewer.common.app.ViewerApplication;
import com.tordavan.viewer.common.cache.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;

public class FileUtils {

    /**
     * The app's private files folder; converted files are kept under it.
     */
    public static final String APP_FOLDER_INTERNAL_STORAGE = ViewerApplication.getInstance().getFilesDir().getAbsolutePath();

    public static boolean isPathAvailable(String path) {
        // A null or empty path returns false without touching the disk.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * True when a bitmap rendered from this file is recorded in the bitmap cache and still on disk.
     */
    public static boolean isFileAvailable(File file) {
        // The cache is keyed by absolute path, so the same file reached by a different path
        // misses.
        return isPathAvailable(CacheManager.getInstance().getRecentCache().getString(file.getAbsolutePath()));
    }

    /**
     * Returns a new, uniquely named file in the ".appCaptured" cache folder, or null if it can't be
     * created.
     */
    public static File createCapturedFile(Context context, String ext) {
        File dir = new File(context.getCacheDir(), ".appCaptured");
        // The result is ignored. If the folder can't be made, createTempFile throws and null is
        // returned.
        dir.mkdirs();
        try {
            // Random digits are inserted between prefix and suffix, e.g.
            // "EPSViewer__<digits>.png", so repeated calls don't clash.
            return File.createTempFile("EPSViewer__", "." + ext, dir);
        } catch (IOException e) {
            FabricUtil.logException(e);
            return null;
        }
    }

    /**
     * Writes the bitmap as PNG and returns the saved path, or null if writing fails.
     */
    public static String saveBitmap(Bitmap bitmap, String fileName, String dirPath) {
        File file = new File(dirPath, fileName);
        // Overwrites any existing file with that name. The stream is closed even if writing
        // throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            FabricUtil.logException(e);
            return null;
        }
    }

    /**
     * Whole megabytes (1048576 bytes), rounded down.
     */
    public static long getFileSizeMb(File file) {
        // For example, 1572864 bytes (1.5 MB) gives 1, and anything under 1048576 bytes gives 0.
        return file.length() / 1048576L;
    }

    /**
     * Only a file URI has a path of its own; for any other URI this returns null.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        return "file".equalsIgnoreCase(uri.getScheme()) ? uri.getPath() : null;
    }

    public static String getFileNameWithoutExtension(File file) {
        // Removes only the last extension, e.g. "plan.v2.eps" gives "plan.v2".
        return FilenameUtils.getBaseName(file.getName());
    }

    /**
     * The file passed to a screen under "fileObject".
     */
    public static File getFileFromBundle(Bundle bundle) {
        // Returns null when the key is absent.
        return (File) bundle.getSerializable("fileObject");
    }
}
