/*
 * Finds candidate external storage roots, mainly removable SD cards. getStoragePaths collects
 * roots from the EXTERNAL_STORAGE, EMULATED_STORAGE_TARGET and SECONDARY_STORAGE environment
 * variables, discards them when write permission is granted, then adds readable volume roots
 * derived from getExternalFilesDirs. getStorageFiles, gated by a remote config flag, and
 * getFirstStoragePath both drop a fixed set of primary-storage paths and wrap the rest as File
 * objects. The application instance and the injected RemoteConfig are set in the constructor and
 * used by these methods.
 */
package com.tordavan.viewer.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.tordavan.viewer.common.app.RemoteConfig;
import com.tordavan.viewer.common.app.ViewerApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class SdCardUtils {
    public String tag = SdCardUtils.class.getSimpleName();
    @Inject
    RemoteConfig remoteConfig;
    public ViewerApplication app;

    public SdCardUtils() {
        app = ViewerApplication.getInstance();
        // remoteConfig is null until this injection runs, so getStorageFiles must not be called
        // before the constructor finishes.
        ViewerApplication.getAppComponent().injectSdCardUtils(this);
    }

    /**
     * Returns a list of all available external storage directories in the device.
     *
     * @param context The current context
     * @return A list of external storage directories or an array containing at least
     * the "/storage/sdcard1" path if none is available
     */
    public static String[] getExternalStorageDirs(Context context) {

        // App-specific folders look like "<volume root>/Android/data/<package>/...", so cutting at
        // the last occurrence of this marker gives the volume root, for example "/storage/XXXX".
        final String ANDROID_ROOT = "/Android/data";

        List<String> results = new ArrayList<>();
        // getExternalFilesDirs can return null entries for volumes that are not mounted; those
        // entries are skipped.
        File[] externalFilesDirs = context.getExternalFilesDirs("external");
        for (File file : externalFilesDirs) {
            if (file != null) {
                int index = file.getAbsolutePath().lastIndexOf(ANDROID_ROOT);
                if (index < 0) {
                    Log.w("TAG", "Unexpected external file dir: " + file.getAbsolutePath());
                } else {
                    String path = file.getAbsolutePath().substring(0, index);
                    try {
                        // Canonical paths resolve symbolic links, so the same volume compares
                        // equal in the contains check in getStoragePaths.
                        path = new File(path).getCanonicalPath();
                    } catch (IOException e) {
                        // Keep non-canonical path.
                    }
                    results.add(path);
                }
            }
        }

        // Always returns at least one entry, even when no volume root could be derived.
        if (results.isEmpty()) {
            results.add("/storage/sdcard1");
        }

        return results.toArray(new String[0]);
    }

    public boolean isReadableDirectory(File directory) {
        return directory.canRead() && directory.isDirectory();
    }

    public boolean hasStoragePermission() {
        int permissioncode =
                ContextCompat.checkSelfPermission(app, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissioncode == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns File objects; the list is empty when the remote flag is off, no path survives the
     * filter, or an exception is raised and reported.
     */
    public ArrayList getStorageFiles() {
        ArrayList sdCardFilePaths = new ArrayList();
        try {
            if (remoteConfig.isGetFilesFromSdCard()) {
                LogUtil.logInfo("TAG", " break point for files lenght :: ");
                ArrayList<String> pathsList = getStoragePaths();
                if (pathsList != null && pathsList.size() > 0) {
                    for (String path : pathsList) {
                        if (!TextUtils.isEmpty(path)) {
                            File f = null;
                            // The three listed primary-storage paths are skipped; every other
                            // non-empty path becomes a File.
                            if (!"/storage/emulated/legacy".equals(path) && !"/storage/emulated/0".equals(path) && !"/mnt/sdcard".equals(path) && !"/".equals(null)) {

                                if ("/storage/sdcard1".equals(path)) {
                                    f = new File(path);
                                } else {
                                    f = new File(path);

                                }

                            }
                            if (f != null) {
                                sdCardFilePaths.add(f);
                            }
                        }

                    }

                }
            }
        } catch (Exception e) {
            FabricUtil.logException(e);
        }
        LogUtil.logInfo(tag, "value");
        return sdCardFilePaths;
    }

    /**
     * Applies the same filter as getStorageFiles without the remote flag and returns the absolute
     * path of the first survivor, or an empty string when none remains.
     */
    public String getFirstStoragePath() {
        ArrayList<String> pathsList = getStoragePaths();
        ArrayList sdCardFilePaths = new ArrayList();
        if (pathsList != null && pathsList.size() > 0) {
            for (String path : pathsList) {
                if (!TextUtils.isEmpty(path)) {
                    File f = null;
                    if (!"/storage/emulated/legacy".equals(path) && !"/storage/emulated/0".equals(path) && !"/mnt/sdcard".equals(path) && !"/".equals(null)) {

                        if ("/storage/sdcard1".equals(path)) {
                            f = new File(path);
                        } else {
                            f = new File(path);

                        }

                    }
                    if (f != null) {
                        sdCardFilePaths.add(f);
                    }
                }
            }
            if (sdCardFilePaths.size() > 0) {
                try {
                    File file = (File) sdCardFilePaths.get(0);
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    FabricUtil.logException(e);
                }
            }
        }
        return "";
    }

    /**
     * Builds a new list on each call, so the synchronized lock serializes concurrent callers
     * rather than guarding shared state.
     */
    public synchronized ArrayList<String> getStoragePaths() {
        Pattern DIR_SEPARATOR = Pattern.compile("/");
        // Final set of paths
        ArrayList<String> storagePathsList = new ArrayList<String>();
        // Primary physical SD-CARD (not emulated)
        final String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
        // All Secondary SD-CARDs (all exclude primary) separated by ":"
        final String rawSecondaryStorage = System.getenv("SECONDARY_STORAGE");
        // Primary emulated SD-CARD
        final String rawEmulatedStorageTarget = System
                .getenv("EMULATED_STORAGE_TARGET");
        if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
            // Device has physical external storage; use plain paths.
            if (TextUtils.isEmpty(rawExternalStorage)) {
                // EXTERNAL_STORAGE undefined; falling back to default.
                // Check for actual existence of the directory before adding to list
                if (new File("/storage/sdcard0").exists()) {
                    storagePathsList.add("/storage/sdcard0");
                } else {
                    // We know nothing else, use Environment's fallback
                    storagePathsList.add(Environment
                            .getExternalStorageDirectory().getAbsolutePath());
                }
            } else {
                storagePathsList.add(rawExternalStorage);
            }
        } else {
            // Device has emulated storage; external storage paths should have
            // userId burned into them.
            String path = Environment
                    .getExternalStorageDirectory().getAbsolutePath();
            // Takes the last segment of the primary storage path as the user id. For example,
            // ".../emulated/0" gives "0", which parses as a number, so the entry becomes the
            // target plus "/0"; a non-numeric segment leaves the target alone.
            String pathArr[] = DIR_SEPARATOR.split(path);
            String firstPart = pathArr[pathArr.length - 1];
            boolean idExists = false;
            try {
                Integer.valueOf(firstPart);
                idExists = true;
            } catch (NumberFormatException ignored) {
            }
            String rawUserId = idExists ? firstPart : "";
            // Build up the paths
            if (TextUtils.isEmpty(rawUserId)) {
                storagePathsList.add(rawEmulatedStorageTarget);
            } else {
                storagePathsList.add(rawEmulatedStorageTarget + File.separator
                        + rawUserId);
            }
        }
        // Add all secondary storages
        if (!TextUtils.isEmpty(rawSecondaryStorage)) {
            // All Secondary SD-CARDs split into array
            String rawSecondaryStorages[] = rawSecondaryStorage
                    .split(File.pathSeparator);
            Collections.addAll(storagePathsList, rawSecondaryStorages);
        }

        // With storage permission granted, every environment-variable path is discarded, so only
        // the getExternalFilesDirs roots below remain.
        if (hasStoragePermission()) {
            storagePathsList.clear();
        }

        // use the getExternalFilesDirs trick to find the removable SD card path
        for (String dir : getExternalStorageDirs(app)) {
            File file = new File(dir);
            // Adds each volume root not already listed that is a readable directory; the primary
            // root can appear here too and is removed later by the callers' filters.
            if (!storagePathsList.contains(dir) && isReadableDirectory(file)) {
                storagePathsList.add(dir);
            }
        }

        return storagePathsList;
    }
}
